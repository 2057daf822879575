/*
 * Shows a single-channel socket with metering: switch state, power as voltage times current, and
 * energy used, and toggles the switch. setDetail reads endpoint 0's functions into ison, voltage,
 * electric_current and the energy text, then initState redraws. On the first pass only, initState
 * requests energy at once, voltage after 500 ms and current after 1000 ms. A click sends the
 * opposite of ison and sets isClick; the next 10103 event then flips ison and redraws, which
 * clears isClick.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.utils.UIUtil;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开关一路 + 电量统计
 */
public class SocketPowerActivity extends BaseDeviceActivity {

    @BindView(R.id.tv_power)
    TextView tvPower;
    @BindView(R.id.tv_electric_quantity)
    TextView tvElectricQuantity;
    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.ll_root)
    LinearLayout llRoot;

    /**
     * Functions of endpoint 0 only; replaced on each setDetail call.
     */
    private List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> functionsBeans;

    private boolean ison;
    private float voltage;
    private float electric_current;

    private boolean isInit;
    /**
     * Set by a click and cleared by every initState; 10103 events are ignored while false, so only
     * the first such event after a click flips the state.
     */
    private boolean isClick;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_socket_power;
    }

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        functionsBeans = deviceVO.deviceEndpoints.get(0).productFunctions;

        // The root layout becomes visible only once device data arrives.
        llRoot.setVisibility(View.VISIBLE);
        for (DeviceVO.DeviceEndpointsBean.ProductFunctionsBean functionsBean:functionsBeans) {
            if (DeviceProperty.SWITCH_STATUS.getValue().equals(functionsBean.identifier)) {
                ison = DeviceVoUtils.isOn(functionsBean.value);
            } else if (DeviceProperty.ELECTRICITY_CONSUMPTION.getValue().equals(functionsBean.identifier)) {
                // An empty value counts as 0 and "kwh" is stripped, e.g. "3.456kwh" shows as 3.46;
                // other non-numeric text makes parseFloat throw.
                String s = TextUtils.isEmpty(functionsBean.value) ? "0" : functionsBean.value;
                s = s.replace("kwh", "");
                float temp= Float.parseFloat(s);
                String format = String.format("%.2f", temp);
                tvElectricQuantity.setText(format);
            }else if (DeviceProperty.VOLTAGE.getValue().equals(functionsBean.identifier)) {
                String s = TextUtils.isEmpty(functionsBean.value) ? "0" : functionsBean.value;
                voltage = Float.parseFloat(s.replace("V", ""));
            } else if (DeviceProperty.ELECTRIC_CURRENT.getValue().equals(functionsBean.identifier)) {
                String s = TextUtils.isEmpty(functionsBean.value) ? "0" : functionsBean.value;
                electric_current = Float.parseFloat(s.replace("A", ""));
            }
        }
        initState();
    }

    //刷新状态
    private void initState() {
        // Unlike SocketNewActivity, the image ignores online state.
        imgDeviceImg.setImageResource(ison? R.drawable.socket_on : R.drawable.socket_off);
        imgDeviceImg.setVisibility(View.VISIBLE);

        btnSwitch.setImageResource(ison ? R.drawable.icon_device_on : R.drawable.icon_device_off);
        btnSwitch.setVisibility(View.VISIBLE);

        // 220 V and 0.5 A show as 110.00; a missing reading keeps its previous value.
        float temp = voltage * electric_current;
        String format = String.format("%.2f", temp);
        this.tvPower.setText(format);

        // Any redraw, including one from setDetail, cancels a pending click, so a 10103 event
        // arriving after such a refresh is ignored.
        isClick = false;
        if (!isInit) {

            // The three requests are staggered at 0, 500 and 1000 ms.
            Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.ELECTRICITY_CONSUMPTION.getValue(), "00");

            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.VOLTAGE.getValue(), "00");
                }
            },500); //请求电压
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.ELECTRIC_CURRENT.getValue(), "00");
                }
            },1000); //请求电流
        }

        isInit = true;
    }

    @OnClick(R.id.btn_switch)
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_switch:

                isClick = true;
                // ison is not changed here; the display changes only when the matching event
                // arrives.
                String operation = (!ison ? Operation.ON : Operation.OFF).getValue();
                Api.controlDevice(deviceVO.homeDeviceId,deviceVO.deviceEndpoints.get(0).endpoint,DeviceProperty.SWITCH_STATUS.getValue(),operation);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UIUtil.removeMessages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean<String> bean) {
        if (bean.getEventCode() == 10103 && isClick) {
            ison = !ison;
            initState();
        }
    }


}
