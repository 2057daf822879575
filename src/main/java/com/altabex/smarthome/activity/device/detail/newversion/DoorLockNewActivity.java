/*
 * Shows a door lock's detail screen: an open button, the battery state and entries to the alarm
 * and unlock records. setDetail walks the functions of endpoint 0, switching the battery icon and
 * tip between low and normal and showing the battery percentage as text. The normal battery icons
 * are captured in initView so a later normal reading can restore them after a low one. Both record
 * entries open SOSRecordActivity with the device, and tapping the battery toggles the tip text.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.detail.SOSRecordActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.dialog.OpenDoorDialog;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceStatus;

public class DoorLockNewActivity extends BaseDeviceActivity {
    @BindView(R.id.layout_header)
    ViewGroup layoutHeader;
    @BindView(R.id.btn_open)
    Button btnOpen;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;
    @BindView(R.id.tv_log)
    TextView tvLog;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    private OpenDoorDialog doorDialog;
    /**
     * Compound drawables of the battery label as set by the layout, in left, top, right, bottom
     * order, kept so the normal state can be redrawn.
     */
    private Drawable[] batteryNormalIcons;
    public static int DELAY_MILLIS = 3 * 1000;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_door_lock_new;
    }

    @Override
    public void initView() {
        super.initView();
        imgDeviceImg.setImageResource(R.drawable.icon_door_lock);
        // This has to run before setDetail applies a low-battery icon; otherwise the low icon
        // would be captured as the normal one.
        batteryNormalIcons = tvBattery.getCompoundDrawables();
    }

    @OnClick({R.id.btn_open, R.id.tv_alarm, R.id.tv_log, R.id.tv_battery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_open:
                showDoorDialog();
                break;
            case R.id.tv_alarm:
            // Alarm and log share one handler, so both open the same record screen with the same
            // device.
            case R.id.tv_log:
                Bundle bundle = new Bundle();
                bundle.putSerializable("device_vo", deviceVO);
                Start.start(this, SOSRecordActivity.class, bundle);
                break;
            case R.id.tv_battery:
                // Each tap flips the tip between shown and hidden.
                tvTips.setVisibility(tvTips.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards, so it keeps the deviceVO passed on
     * its first creation.
     */
    private void showDoorDialog() {
        if (null == doorDialog) {
            doorDialog = new OpenDoorDialog(this, deviceVO);
        }
        doorDialog.show();
    }


    @Override
    protected void setDetail(DeviceVO deviceVO) {
        for (int i = 0; i < deviceVO.deviceEndpoints.get(0).productFunctions.size(); i++) {
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean productFunctionsBean = deviceVO.deviceEndpoints.get(0).productFunctions.get(i);
            if (productFunctionsBean.identifier.equals(DeviceProperty.BATTERY_LEVEL.getValue())) {
                // Only a battery value equal to the OFF status counts as low; any other value,
                // including null, shows the normal state.
                if (DeviceStatus.OFF.getValue().equals(productFunctionsBean.value)) {
                    //电量不足
                    tvTips.setText(R.string.battery_low);
                    tvBattery.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_dianliang_di, 0, 0);
                } else {
                    tvTips.setText(R.string.battery_normal);
                    tvBattery.setCompoundDrawablesWithIntrinsicBounds(batteryNormalIcons[0], batteryNormalIcons[1], batteryNormalIcons[2], batteryNormalIcons[3]);
                }
            }
            if (productFunctionsBean.identifier.equals(DeviceProperty.PERCENTAGE_OF_BATTERY_POWER.getValue())) {
                // A null percentage leaves the previous text in place.
                if (productFunctionsBean.value != null) {
                    tvBattery.setText(productFunctionsBean.value);
                }
            }
            // Set on each pass, so the open button appears only when endpoint 0 lists at least one
            // function.
            btnOpen.setVisibility(View.VISIBLE);
        }
    }

}
