/*
 * Shows scenes to choose from in item_add_scene_item rows. convert works on the plain
 * BaseViewHolder and looks up each view by id, so the nested ViewHolder's fields are not involved
 * in binding.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.glide.GlideUtil;

import java.util.List;

public class SelectSceneAdapter extends BaseQuickAdapter<SceneListBean, BaseViewHolder> {

    public SelectSceneAdapter(@Nullable List<SceneListBean> data) {
        super(R.layout.item_add_scene_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneListBean item) {
        helper.setText(R.id.tv_title,item.sceneName);
        GlideUtil.loadIcon(mContext,(ImageView) helper.getView(R.id.iv_left_icon),item.iconPath);
        helper.addOnClickListener(R.id.rl_content);
        // The shared row layout includes a delete label, which this list hides in every row. Only
        // taps on rl_content reach the item-child click listener.
        helper.getView(R.id.tv_delete).setVisibility(View.GONE);
    }

    public class ViewHolder extends BaseViewHolder{
        View view;
        public ViewHolder(android.view.View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }

    }

}
