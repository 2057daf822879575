/*
 * Lists device endpoints attached to a scene switch. Each row shows the endpoint's icon and a
 * label made of the device nickname and endpoint. The holder constructor fills the view fields
 * through ButterKnife before convert reads them, and convert registers no child click listeners.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.SceneSwitchDeviceBean;
import com.altabex.smarthome.glide.GlideUtil;

import java.util.List;

public class SwitchBindDeviceAdapter extends BaseQuickAdapter<SceneSwitchDeviceBean.HomeDeviceEndpointsBean, SwitchBindDeviceAdapter.ViewHolder> {


    @Override
    protected void convert(ViewHolder helper, SceneSwitchDeviceBean.HomeDeviceEndpointsBean item) {
        // A nickname of Lamp and endpoint 1 give the label Lamp-1. Through string concatenation, a
        // null value appears as the text null.
        helper.tvDeviceName.setText(item.deviceNick+"-"+item.endpoint);
        GlideUtil.loadIcon(mContext, helper.ivDeviceIcon,item.iconPath);
        // The arrow is set to GONE on every bind, so a recycled holder also stays without it.
        helper.ivRight.setVisibility(View.GONE);
    }

    public SwitchBindDeviceAdapter(@Nullable List<SceneSwitchDeviceBean.HomeDeviceEndpointsBean> data) {
        super(R.layout.item_scene_switch_add_device, data);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_device_icon)
        ImageView ivDeviceIcon;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.iv_right)
        ImageView ivRight;
        View view;

        public ViewHolder(android.view.View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }

}
