/*
 * Shows each scene as a circular icon with its name, in a list backed by BaseQuickAdapter. convert
 * loads iconPath through Glide with a circle crop into the bound image and registers that image as
 * a child click target. MainSceneViewHolder binds its fields with ButterKnife when it is
 * constructed.
 */
package com.altabex.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.SceneListBean;

import java.util.List;

public class MainSceneListAdapter extends BaseQuickAdapter<SceneListBean, MainSceneListAdapter.MainSceneViewHolder> {


    public MainSceneListAdapter(List<SceneListBean> list) {
        super(R.layout.item_main_scene, list);
    }

    @Override
    protected void convert(MainSceneViewHolder helper, SceneListBean item) {
        Glide.with(mContext).load(item.iconPath)
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(helper.img);
        helper.tv.setText(item.sceneName);
        // Only the image is registered, so taps on the name text do not trigger the child-click
        // listener.
        helper.addOnClickListener(R.id.item_img);
    }

    public class MainSceneViewHolder extends BaseViewHolder {
        @BindView(R.id.item_img)
        ImageView img;
        @BindView(R.id.item_tv)
        TextView tv;

        public MainSceneViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
