/*
 * Shows and controls an RGB light. setDetail reads the first endpoint's product functions into the
 * on/off flag and the red, green and blue fields, and refreshes the switch icon and the picker's
 * starting color as each value is read. A color picked by the user is sent as a JSON string of its
 * three channels through Api.controlDevice. A tap on the switch button sends the opposite of the
 * stored on state. Both controls read the inherited deviceVO and target only endpoint 0.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.comomlib.utils.ListUtils;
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

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

public class TianGongRgbActivity extends BaseDeviceActivity {

    @BindView(R.id.color_picker)
    ColorPickerView colorPicker;
    @BindView(R.id.btn_switch)
    ImageView btnSwitch;

    /**
     * Template for the RGB_COLOR command, with the slots filled in the order red, green, blue;
     * color 0xFF8040 becomes {"red":"255","green":"128","blue":"64"}.
     */
    String value = "{\"red\":\"%s\",\"green\":\"%s\",\"blue\":\"%s\"}";
    /**
     * Product functions of endpoint 0, assigned only when the device has an endpoint and that
     * endpoint has functions.
     */
    private List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> functionsBeanList;
    /**
     * Recomputed on each setDetail call; setSwitchStatus uses it to show or hide both controls.
     */
    private boolean isOnLine;
    /**
     * The red, green and blue fields hold the channel values last read from the device and start
     * at 0 before the first read.
     */
    private int red;
    private int green;
    private int blue;
    /**
     * Last switch state read from the device; onViewClicked requests its opposite.
     */
    private boolean ison;

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        ll.setVisibility(View.GONE);
        isOnLine = DeviceVoUtils.isOnLine(deviceVO);
        // On a null device only the online flag has been refreshed, and the other fields and views
        // keep their previous values.
        if (deviceVO == null) return;
        List<DeviceVO.DeviceEndpointsBean> deviceEndpoints = deviceVO.deviceEndpoints;
        // Stops when there is no endpoint or endpoint 0 has no functions, so the get(0) calls
        // below stay in range; functionsBeanList then keeps its old value.
        if (ListUtils.isEmpty(deviceVO.deviceEndpoints) || ListUtils.isEmpty(deviceVO.deviceEndpoints.get(0).productFunctions))
            return;
        functionsBeanList = deviceEndpoints.get(0).productFunctions;
        for (int i = 0; i < functionsBeanList.size(); i++) {
            // Each identifier is mapped to a DeviceProperty, and properties other than the four
            // handled below fall to default and are ignored.
            DeviceProperty deviceProperty = DeviceVoUtils.getDeviceProperty(functionsBeanList.get(i).identifier);
            switch (deviceProperty) {
                case SWITCH_STATUS:
                    ison = DeviceVoUtils.isOn(functionsBeanList.get(i).value);
                    Log.i(TAG, "setDetail: " + ison);
                    setSwitchStatus();
                    break;
                case RED:
                    red = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    // The picker is seeded again after each channel, so within one pass a channel
                    // not yet read still holds its earlier value.
                    setImgColor();
                    break;
                case GREEN:
                    green = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    setImgColor();
                    break;
                case BLUE:
                    blue = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    setImgColor();
                    break;
                default:
                    break;
            }
        }
    }

    private void setImgColor() {
        // Color.rgb packs the channels into an opaque ARGB int; (255, 128, 64) gives 0xFFFF8040.
        int color = Color.rgb(red, green, blue);
        colorPicker.setInitialColor(color);

    }

    private void setSwitchStatus() {
        // When offline, both controls are hidden, but the icon below still follows ison.
        colorPicker.setVisibility(isOnLine ? View.VISIBLE : View.GONE);
        btnSwitch.setVisibility(isOnLine ? View.VISIBLE : View.GONE);
        btnSwitch.setImageResource(ison ? R.drawable.icon_device_on : R.drawable.icon_device_off);
    }

    @Override
    public void initView() {
        super.initView();
        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                // Only changes that the picker flags as coming from the user are sent, so color
                // changes reported as not from the user produce no command.
                if (fromUser) {
                    setColor(color);
                }
            }
        });
    }

    /**
     * Sends to the first endpoint, and sends nothing when deviceVO has no endpoint.
     */
    private void setColor(int color) {
        if (ListUtils.isEmpty(deviceVO.deviceEndpoints)) {
            return;
        }
        // The color is split with Color.red, green and blue into the template. This overload is
        // given no response or error consumer.
        Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.RGB_COLOR.getValue(), String.format(value, Color.red(color), Color.green(color), Color.blue(color)));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_tiangong_rgb;
    }

    @OnClick(R.id.btn_switch)
    public void onViewClicked() {
        if (ListUtils.isEmpty(deviceVO.deviceEndpoints)) {
            return;
        }
        // Requests the reverse of the stored state: ON when ison is false, OFF when it is true.
        Operation operation = !ison ? Operation.ON : Operation.OFF;
        String value = operation.getValue();
        Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), value, new ResponseConsumer() {
            @Override
            public void onSuccess(Object result) {
                // On success the icon shows the state just requested, computed from !ison. ison
                // itself is not updated here.
                btnSwitch.setImageResource(!ison ? R.drawable.icon_device_on : R.drawable.icon_device_off);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // Failure goes to ResponseConsumer's own handling; the ErrorConsumer passed below
                // is the error handler for the call.
                super.onFailed(errorCode, errorMessage);
            }
        }, new ErrorConsumer(R.string.operate_failure));

    }
}
