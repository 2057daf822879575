/*
 * Shows a wall switch with up to four fixed on/off buttons, one per device endpoint, and toggles
 * an endpoint when its button is tapped. initView collects the four buttons into listBox in order,
 * so index i matches endpoint i. setDetail then shows as many buttons as there are endpoints and
 * marks each one with its state. Each button's tag holds the Boolean state last shown;
 * onViewClicked reads it to choose the opposite command, and the success callback overwrites it.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.LogUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;

import java.util.ArrayList;
import java.util.List;

public class SwitchDetailNewActivity extends BaseDeviceActivity {

    @BindView(R.id.btn_switch_1)
    ImageView btnSwitch1;
    @BindView(R.id.btn_switch_2)
    ImageView btnSwitch2;
    @BindView(R.id.btn_switch_3)
    ImageView btnSwitch3;
    @BindView(R.id.btn_switch_4)
    ImageView btnSwitch4;

    private List<DeviceVO.DeviceEndpointsBean> deviceVOs;
    private int switchNum;

    private Resources res;
    /**
     * Buttons 1 to 4 in order, so a list index equals an endpoint position.
     */
    private List<ImageView> listBox;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_switch_detail_new;
    }

    @Override
    public void initView() {
        super.initView();
        res = getResources();
        listBox = new ArrayList<>();
        listBox.add(btnSwitch1);
        listBox.add(btnSwitch2);
        listBox.add(btnSwitch3);
        listBox.add(btnSwitch4);
    }

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        deviceVOs = deviceVO.deviceEndpoints;
        switchNum = deviceVOs.size();
        initSwitch();
    }

    private void initSwitch() {
        // Counts 1 to 4 show that many buttons and the matching device picture; any other count
        // returns before states are drawn, leaving buttons and image unchanged.
        switch (switchNum) {
            case 1:
                btnSwitch1.setVisibility(View.VISIBLE);
                imgDeviceImg.setImageResource(R.drawable.icon_switch1);
                break;
            case 2:
                btnSwitch1.setVisibility(View.VISIBLE);
                btnSwitch2.setVisibility(View.VISIBLE);
                imgDeviceImg.setImageResource(R.drawable.icon_switch2);
                break;
            case 3:
                btnSwitch1.setVisibility(View.VISIBLE);
                btnSwitch2.setVisibility(View.VISIBLE);
                btnSwitch3.setVisibility(View.VISIBLE);
                imgDeviceImg.setImageResource(R.drawable.icon_switch3);
                break;
            case 4:
                btnSwitch1.setVisibility(View.VISIBLE);
                btnSwitch2.setVisibility(View.VISIBLE);
                btnSwitch3.setVisibility(View.VISIBLE);
                btnSwitch4.setVisibility(View.VISIBLE);
                imgDeviceImg.setImageResource(R.drawable.icon_switch4);
                break;
            default:
                return;
        }
        DeviceVoUtils.isOnLine(deviceVO);
        if (ListUtils.isEmpty(deviceVOs)) {
            return;
        }
        // The tag set here is the state that onViewClicked flips, e.g. endpoints [on, off] give
        // button 1 the on icon with tag true and button 2 the off icon with tag false.
        for (int position = 0; position < deviceVOs.size(); position++) {
            ImageView view = listBox.get(position);
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean status = deviceVOs.get(position).productFunctions.get(0);
            boolean isOn = DeviceVoUtils.isOn(status);
            view.setImageResource(isOn ? R.drawable.icon_device_on: R.drawable.icon_device_off);
            view.setTag(isOn);
        }
    }

    @OnClick({R.id.btn_switch_1, R.id.btn_switch_2, R.id.btn_switch_3, R.id.btn_switch_4})
    public void onViewClicked(View view) {
        if (ListUtils.isEmpty(deviceVOs)) {
            return;
        }
        // Maps the tapped button id to its endpoint index; position stays 0 for any other id.
        int position = 0;
        switch (view.getId()) {
            case R.id.btn_switch_1:
                position = 0;
                break;
            case R.id.btn_switch_2:
                position = 1;
                break;
            case R.id.btn_switch_3:
                position = 2;
                break;
            case R.id.btn_switch_4:
                position = 3;
                break;
        }

        // Tag true sends OFF and tag false sends ON.
        Operation op = ((Boolean) listBox.get(position).getTag()) ? Operation.OFF : Operation.ON;
        String value = op.getValue();

        // Logs the tap time and device id; the success callback logs the reply time the same way,
        // so the two can be compared.
        LogUtil.i(TAG, "点击时间：" + System.currentTimeMillis() + "ID:" + deviceVO.homeDeviceId);

        // Copied into an effectively final local so the anonymous callback can use it.
        int finalPosition = position;
        Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(position).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), value, new ResponseConsumer() {
            @Override
            public void onSuccess(Object o) {
                LogUtil.i(TAG, "接口调用成功时间：" + System.currentTimeMillis() + "ID:" + deviceVO.homeDeviceId);
                // Stores the sent state only once the server accepts, so a failed call leaves both
                // icon and tag unchanged, and a second tap before this answer can't flip it back.
                boolean isOn = op == Operation.ON;
                listBox.get(finalPosition).setTag(isOn);
                listBox.get(finalPosition).setImageResource(isOn? R.drawable.icon_device_on: R.drawable.icon_device_off);
            }

            // Both failure hooks only defer to the base handling and leave the button's icon and
            // tag unchanged.
            @Override
            public void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        }, new ErrorConsumer(R.string.operate_failure){
            @Override
            public void accept(Throwable e) throws Exception {
                super.accept(e);
            }
        });
    }
}
