/*
 * Lists the devices attached to a new scene switch in item_add_scene_item rows. Each row shows an
 * icon and a name-endpoint title, and its delete label can be tapped. The ViewHolder constructor
 * fills the annotated fields through ButterKnife, and convert writes each NewSceneSwitchDeviceBean
 * into them without null checks.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.NewSceneSwitchDeviceBean;
import com.altabex.smarthome.glide.GlideUtil;

import java.util.List;

public class SwitchDeviceAdapter extends BaseQuickAdapter<NewSceneSwitchDeviceBean, SwitchDeviceAdapter.ViewHolder> {


    @Override
    protected void convert(ViewHolder helper, NewSceneSwitchDeviceBean item) {
        // The title joins name and endpoint with a hyphen, so name Fan and endpoint 3 give Fan-3.
        // A null part prints as null.
        helper.tvTitle.setText(item.name+"-"+item.endpoint);
        GlideUtil.loadIcon(mContext, helper.ivLeftIcon,item.iconPath);
        // The right-hand text in the shared layout is hidden on every bind, including recycled
        // holders.
        helper.tvRight.setVisibility(View.GONE);
        // Only the delete label is reported to the item-child click listener. Taps on rlContent or
        // the title are not registered here.
        helper.addOnClickListener(R.id.tv_delete);
    }

    public SwitchDeviceAdapter(@Nullable List<NewSceneSwitchDeviceBean> data) {
        super(R.layout.item_add_scene_item, data);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_left_icon)
        ImageView ivLeftIcon;
        @BindView(R.id.tv_right)
        TextView tvRight;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        View view;

        public ViewHolder(android.view.View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

}
