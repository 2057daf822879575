/*
 * Renders the device grid. Each DeviceVO becomes a card sized from half the shorter screen side,
 * showing the name, the icon, the online state and a status line chosen by the device type's
 * category. Category 1 devices get a switch that is set from the item without firing events.
 * Category 2 sensors read an alarm flag from the first endpoint's product functions, and all other
 * types show only online or offline. Tapping the switch sends a request through Api.controlDevice,
 * and a failure flips the switch back. The adapter is built on the library's draggable adapter
 * base.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.glide.GlideUtil;
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.utils.UIUtil;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

public class DeviceGridAdapter extends BaseItemDraggableAdapter<DeviceVO, DeviceGridAdapter.ViewHolder> {

    public DeviceGridAdapter(@Nullable List<DeviceVO> data) {
        super(R.layout.item_device_grid, data);
    }

    @Override
    protected void convert(ViewHolder holder, DeviceVO item) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemDeviceCardView.getLayoutParams();
        // The width is half the shorter screen dimension minus dip2px(12). For example, with a
        // shorter side of 1080 and dip2px(12) = 36, the width is 540 - 36 = 504, and the height is
        // 504 * 9 / 16 = 283 after integer division, close to 16:9.
        layoutParams.width = CommonUtils.getScreenShorterDimen() / 2 - CommonUtils.dip2px(12);
        layoutParams.height = layoutParams.width * 9 / 16;
        // Even positions get 8dp on the left and 4dp on the right, and odd positions the reverse.
        // With cards at half the screen width, this gives 8dp outer edges and 4 + 4dp between
        // neighbouring cards.
        if (holder.getPosition() % 2 == 0){
            layoutParams.leftMargin = CommonUtils.dip2px(8);
            layoutParams.rightMargin = CommonUtils.dip2px(4);
        }else{
            layoutParams.leftMargin = CommonUtils.dip2px(4);
            layoutParams.rightMargin = CommonUtils.dip2px(8);
        }
        holder.itemDeviceCardView.setLayoutParams(layoutParams);
        holder.tvDeviceName.setText(item.deviceNick);
        GlideUtil.loadIcon(mContext, holder.ivDeviceIcon, item.iconPath);
        if (DeviceVoUtils.isOnLine(item)) {
            holder.ivDeviceState.setImageResource(R.drawable.icon_online);
            holder.tvDeviceName.setTextColor(UIUtil.getColor(R.color.login_text_color));
        } else {
            holder.ivDeviceState.setImageResource(R.drawable.icon_offline);
            holder.tvDeviceName.setTextColor(UIUtil.getColor(R.color.mine_right_text_color));
        }
        DeviceType deviceType = DeviceVoUtils.getDeviceType(item);
        int type = deviceType.getType();
        // Every branch sets the visibility of both the switch and the alarm icon, the latter
        // inside initWarning for sensors. Holders are recycled, so a row would otherwise keep the
        // previous device's state.
        if(type == 1){
            //可控设备
            holder.ivDeviceAlarm.setVisibility(View.GONE);
            holder.tvDeviceState.setText(DeviceVoUtils.isOnLine(item) ? R.string.on_line : R.string.off_line);
            holder.sbSwitch.setVisibility(View.VISIBLE);
            initSwitch(holder, item);
        }else if(deviceType.getType() == 2){
            //传感器
            initWarning(holder, item, deviceType);
            holder.sbSwitch.setVisibility(View.GONE);
        }else{
            //环境监测
            holder.tvDeviceState.setText(DeviceVoUtils.isOnLine(item) ? R.string.on_line : R.string.off_line);
            holder.sbSwitch.setVisibility(View.GONE);
            holder.ivDeviceAlarm.setVisibility(View.GONE);
        }
        holder.tvDeviceName.setText(item.deviceNick);
        // A new listener is attached on each bind so that it captures this row's item. It reads
        // isChecked() at click time to choose the value to send.
        holder.sbSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v instanceof SwitchButton){
                    final SwitchButton button = (SwitchButton) v;
                    String value = (button.isChecked() ? Operation.ON : Operation.OFF).getValue();
                    String prop = DeviceProperty.SWITCH_STATUS.getValue();
                    //暖通控制
                    if(DeviceVoUtils.getDeviceType(item.deviceType) == DeviceType.THERMOSTAT){
                        // Thermostats are driven through the wind-type property instead of the
                        // switch-status property, with AUTO standing for the checked state.
                        value = (button.isChecked() ? Operation.AUTO : Operation.OFF).getValue();
                        prop = "thermostat_wind_type";
                    }
                    // Only failure is handled; on success the switch stays where the user put it.
                    Api.controlDevice(item.homeDeviceId, "-1", prop, value, null, new ErrorConsumer(R.string.operate_failure){
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // The checked-change listener is cleared before toggle, so the
                            // rollback does not trigger change handling. The error is then handed
                            // to ErrorConsumer, which was built with operate_failure.
                            button.setOnCheckedChangeListener(null);
                            button.toggle();
                            super.accept(e);
                        }
                    });
                }
            }
        });
    }

    /**
     * Scans every product function of the first endpoint, so the item needs at least one endpoint.
     * The last function whose identifier equals ALARM_ON sets isAlarm from its noticeTime string,
     * and only a case-insensitive "true" yields true.
     */
    private void initWarning(ViewHolder holder, DeviceVO item, DeviceType deviceType) {
        boolean isAlarm = false;
        for (int i = 0; i < item.deviceEndpoints.get(0).productFunctions.size(); i++) {
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean bean =item.deviceEndpoints.get(0).productFunctions.get(i);
            if(bean.identifier.equals(DeviceProperty.ALARM_ON.getValue())){
                isAlarm = Boolean.parseBoolean(bean.noticeTime);
            }
        }
        // Alarm-type sensors show the icon and a warning text when isAlarm is set. The door
        // contact and motion sensors hide the icon and reuse the flag as open/closed or movement
        // text. Any other sensor shows the icon when alarmed, but its status text reads online.
        switch (deviceType){
            case SOS://SOS紧急按钮
            case CARBON_SENSOR://一氧化碳报警传感器
            case SMOKE_SENSOR://无线烟雾传感器
            case WATER_SENSOR://无线地浸传感器
            case GAS_SENSOR://可燃气体报警传感器
                holder.ivDeviceAlarm.setVisibility(isAlarm ? View.VISIBLE : View.GONE);
                holder.tvDeviceState.setText(isAlarm ? R.string.has_waring : R.string.no_waring);
                break;
            case CONTACTSWITCH_SENSOR://防盗门磁开关传感器
                holder.ivDeviceAlarm.setVisibility(View.GONE);
                holder.tvDeviceState.setText(isAlarm ? R.string.door_open : R.string.door_close);
                break;
            case MOTION_SENSOR://人体红外报警传感器
                holder.ivDeviceAlarm.setVisibility(View.GONE);
                holder.tvDeviceState.setText(isAlarm ? R.string.has_walk : R.string.no_walk);
                break;
            default:
                holder.ivDeviceAlarm.setVisibility(isAlarm ? View.VISIBLE : View.GONE);
                holder.tvDeviceState.setText(R.string.on_line);
                break;
        }
    }

    /**
     * Sets the switch without firing its events, so binding a row never sends a control request.
     * When the item or its endpoints are null, the switch keeps whatever state the recycled view
     * had.
     */
    private void initSwitch(DeviceGridAdapter.ViewHolder holder, DeviceVO item) {
        if(item != null && item.deviceEndpoints != null){
            holder.sbSwitch.setCheckedImmediatelyNoEvent(DeviceVoUtils.isOn(item));
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.iv_device_state)ImageView ivDeviceState;
        @BindView(R.id.iv_device_icon)ImageView ivDeviceIcon;
        @BindView(R.id.tv_device_name)TextView tvDeviceName;
        @BindView(R.id.tv_device_state)TextView tvDeviceState;
        @BindView(R.id.iv_device_alarm)ImageView ivDeviceAlarm;
        @BindView(R.id.sb_switch)SwitchButton sbSwitch;
        @BindView(R.id.item_device_cardView)CardView itemDeviceCardView;
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            // Fills the @BindView fields through the matching ViewBinding class, which throws if
            // any id is missing from the row layout.
            ButterKnife.bind(this, view);
        }
    }
}
