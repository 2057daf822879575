/*
 * Shows and controls a dimmable light switch on endpoint 0 of the device: an on/off button and a
 * brightness bar. setDetail reads the current switch state and brightness from the device's
 * function list into the views. Tapping the button sends the opposite state and flips the local
 * state only after the server confirms. Dragging the bar sends the new brightness once the finger
 * lifts, offset by 5 so the bar's 0–249 range maps to device values 5–254.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.comomlib.utils.ParseUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;

import java.util.List;

/**
 * 调光开关
 */
public class DimmerSwitchActivity extends BaseDeviceActivity implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.sb_luminance)
    SeekBar sbLuminance;
    @BindView(R.id.layout_header)
    ViewGroup layoutHeader;

    private List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> functionsBeanList;

    /**
     * Last known switch state; setSwitchStatus draws the button and device image from it.
     */
    private boolean ison;
    /**
     * Device brightness derived from the bar, i.e. progress + 5; for example, progress 100 gives
     * 105.
     */
    private int luminance;
    /**
     * Set when a drag starts so onStopTrackingTouch sends a command only after a real touch.
     */
    private boolean isTouch;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_dimmer_switch;
    }

    @Override
    public void initView() {
        super.initView();
        // With max 249 and the +5 offset, the sent values range from 5 at progress 0 to 254 at
        // progress 249.
        sbLuminance.setMax(249);
        sbLuminance.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        functionsBeanList = deviceVO.deviceEndpoints.get(0).productFunctions;
        for (int i = 0; i < functionsBeanList.size(); i++) {
            switch (DeviceVoUtils.getDeviceProperty(functionsBeanList.get(i).identifier)) {
                case SWITCH_STATUS:
                    ison = DeviceVoUtils.isOn(functionsBeanList.get(i).value);
                    setSwitchStatus();
                    break;
                case BRIGHTNESS:
                    // Unparseable values count as 0. Values of 5 and above drop by 5 to undo the
                    // offset, so 105 shows as progress 100. Values 0–4 are used unchanged, so 3
                    // shows as progress 3.
                    int value = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    if (value >= 5) {
                        value -= 5;
                    }
                    // Setting progress here also fires onProgressChanged, which updates luminance,
                    // but no command is sent because isTouch is still false.
                    sbLuminance.setProgress(value);
                    break;
            }
        }
    }

    private void setSwitchStatus() {
        btnSwitch.setImageResource(ison ? R.drawable.icon_device_on : R.drawable.icon_device_off);
        if (ison) {
            imgDeviceImg.setImageResource(R.drawable.icon_deng_1);
        } else {
            imgDeviceImg.setImageResource(R.drawable.icon_deng);
        }
    }



    @OnClick({R.id.btn_switch})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_switch) {
            // Sends the opposite of the current state; the displayed state only changes in
            // onSuccess, so a failed call leaves the button as it was.
            Operation operation = ison ? Operation.OFF : Operation.ON;
            Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), operation.getValue(), new ResponseConsumer() {
                @Override
                public void onSuccess(Object o) {
                    ison = !ison;
                    setSwitchStatus();
                }

                @Override
                public void onFailed(int code, String message) {
                    super.onFailed(code, message);
                }
            }, new ErrorConsumer(R.string.operate_failure) {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    super.accept(throwable);
                }
            });
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getId() == R.id.sb_luminance) {
            // Tracks every change, including ones made in code, but only onStopTrackingTouch sends
            // the value.
            luminance = progress + 5;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!isTouch) return;
        isTouch = false;
        if (seekBar.getId() == R.id.sb_luminance) {
            setLightBrightness();
        }
    }

    private void setLightBrightness() {
        Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.BRIGHTNESS.getValue(), luminance + "");

    }
}
