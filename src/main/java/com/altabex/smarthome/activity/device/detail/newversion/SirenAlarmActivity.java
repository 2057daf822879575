/*
 * Shows a siren's battery state and sends commands to start or stop its alarm. setDetail scans the
 * first endpoint's functions for the battery level and switches the battery icon and tip. Each of
 * the two buttons sends one SIREN control call with an on or off value, and tapping the battery
 * text toggles the tip while the device is online.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceStatus;
import com.altabex.smarthome.enums.Operation;

public class SirenAlarmActivity extends BaseDeviceActivity {

    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_start_alarm)
    Button btnStartAlarm;
    @BindView(R.id.btn_close_alarm)
    Button btnCloseAlarm;

    /**
     * The battery text's original compound drawables, captured in initView so the normal state can
     * restore them after the low-battery icon replaced them; initView must run before setDetail.
     */
    private Drawable[] batteryNormalDrawables;

    @Override
    public void initView() {
        super.initView();
        imgDeviceImg.setImageResource(R.drawable.icon_siren);
        batteryNormalDrawables = tvBattery.getCompoundDrawables();
    }

    @Override
    protected void setDetail(DeviceVO vo) {
        // Each access goes to the first endpoint; a device with no endpoints throws here.
        for (int i = 0; i < vo.deviceEndpoints.get(0).productFunctions.size(); i++) {   //电量
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean bean = vo.deviceEndpoints.get(0).productFunctions.get(i);
            if (bean.identifier.equals(DeviceProperty.BATTERY_LEVEL.getValue())) {
                //电量
                if (DeviceStatus.OFF.getValue().equals(bean.value)) {
                    //低电量
                    tvTips.setText(R.string.battery_low);
                    tvBattery.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_dianliang_di, 0, 0);
                } else {
                    tvTips.setText(R.string.battery_normal);
                    // Restores the four saved drawables in left, top, right, bottom order instead
                    // of clearing them.
                    tvBattery.setCompoundDrawables(batteryNormalDrawables[0], batteryNormalDrawables[1],
                            batteryNormalDrawables[2], batteryNormalDrawables[3]);
                }
            }
        }
        DeviceVoUtils.isOn(vo);


        DeviceVoUtils.isOnLine(vo);

    }

    @OnClick(R.id.btn_start_alarm)
    public void onStartAlarm(View view) {
        //开始警报
        controlDevice(true);
    }

    @OnClick(R.id.btn_close_alarm)
    public void onCloseAlarm(View view) {
        //关闭警报
        controlDevice(false);
    }

    private void controlDevice(boolean on) {
        String value = on ? Operation.ON.getValue() : Operation.OFF.getValue();
        // Targets only the first endpoint; the call's result is not used, so the screen shows no
        // outcome of the command.
        Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.SIREN.getValue(), value);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_siren_alarm;
    }

    @OnClick(R.id.tv_battery)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_battery:
                // Offline devices ignore the tap, leaving the tip as it is.
                if (!DeviceVoUtils.isOnLine(deviceVO)) {
                    return;
                }
                //低电量
                tvTips.setVisibility(tvTips.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                break;
        }
    }
}
