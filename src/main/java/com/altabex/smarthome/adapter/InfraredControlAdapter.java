/*
 * Renders a list of infrared control devices, where a row whose name is the marker "add_remote"
 * becomes an add-remote button instead of a device tile. convert switches one row view between
 * these two looks. It toggles visibility, swaps the background drawable and registers the click
 * targets that the adapter's child-click listener receives. ViewHolder binds its views through
 * ButterKnife in its constructor, so convert can use the fields directly.
 */
package com.altabex.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.DeviceVO;

import java.util.List;

public class InfraredControlAdapter extends BaseQuickAdapter<DeviceVO.ControlDeviceBean, InfraredControlAdapter.ViewHolder> {


    public InfraredControlAdapter(List<DeviceVO.ControlDeviceBean> list) {
        super(R.layout.item_infrared_control_list,list);
    }

    @Override
    protected void convert(ViewHolder helper, DeviceVO.ControlDeviceBean item) {

        // controlDeviceName must not be null, since equals is called on it. For device rows
        // controlDeviceType below has the same requirement.
        if (!item.controlDeviceName.equals("add_remote")){
            helper.name.setVisibility(View.VISIBLE);
            helper.icon.setVisibility(View.VISIBLE);
            helper.edit.setVisibility(View.VISIBLE);
            helper.addRemote.setVisibility(View.GONE);

            helper.itemRl.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.circle_gray_small));
            helper.name.setText(item.controlDeviceName);
            // Type "01" shows the air conditioning icon and "02" the TV icon. Any other value shows
            // the TV box icon.
            if (item.controlDeviceType.equals("01")){
                helper.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_air_conditioning));
            }else if (item.controlDeviceType.equals("02")){
                helper.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tv));
            }else {
                helper.icon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_tvbox));
            }
            // Device rows expose the edit icon and the whole tile as click targets, while the add
            // row exposes only its text, so a listener can tell the two apart by view id.
            helper.addOnClickListener(R.id.iv_name_edit);
            helper.addOnClickListener(R.id.itemRl);
        }else {
            // Rows are recycled, so every view that the device branch shows or hides is set back
            // here. Skipping one would leave a stale name or icon from an earlier device row.
            helper.name.setVisibility(View.GONE);
            helper.icon.setVisibility(View.GONE);
            helper.edit.setVisibility(View.GONE);
            helper.addRemote.setVisibility(View.VISIBLE);

            helper.itemRl.setBackground(mContext.getResources()
                    .getDrawable(R.drawable.circle_black_small));
            helper.addOnClickListener(R.id.tv_add_remote);
        }
    }


    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_device_icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.iv_name_edit)
        ImageView edit;
        @BindView(R.id.tv_add_remote)
        TextView addRemote;
        @BindView(R.id.itemRl)
        RelativeLayout itemRl;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
