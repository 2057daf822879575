/*
 * Lists the devices of a room, with each row showing the device icon loaded from iconPath through
 * GlideUtil, its nickname and a delete control. convert registers the delete text as a child click
 * target, so the click listener set on this adapter receives taps on it for that row. ViewHolder
 * binds its views with ButterKnife and also keeps the whole row view in its view field.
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
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.dialog.HintDialog;
import com.altabex.smarthome.glide.GlideUtil;

import java.util.List;

public class RoomDeviceAdapter extends BaseQuickAdapter<DeviceVO, RoomDeviceAdapter.ViewHolder> {

    HintDialog dialog;

    public RoomDeviceAdapter(@Nullable List<DeviceVO> data) {
        super(R.layout.item_family_room_device, data);

    }

    @Override
    protected void convert(ViewHolder helper, DeviceVO item) {
        GlideUtil.loadIcon(mContext, helper.ivDeviceIcon, item.iconPath);
        helper.tvDeviceName.setText(item.deviceNick);
        helper.addOnClickListener(R.id.tv_delete);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_device_icon)
        ImageView ivDeviceIcon;
        @BindView(R.id.tv_device_name)
        TextView tvDeviceName;
        @BindView(R.id.tv_delete)
        TextView tvDelete;

        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
