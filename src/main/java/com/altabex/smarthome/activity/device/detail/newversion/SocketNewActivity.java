/*
 * Shows a single-channel socket's on/off and online state and toggles it. setDetail takes the
 * endpoint list and the switch state from a DeviceVO, and initState paints the name text, image
 * and button from ison and the online flag. A button click sends the opposite of ison to each
 * endpoint named "10"; the local state flips only when an EventBus event with code 10103 arrives
 * on the main thread.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 开关一路,新版布局
 */
public class SocketNewActivity extends BaseDeviceActivity {

    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.layout_header)
    ViewGroup layoutHeader;

    /**
     * Local switch state; set by setDetail and flipped by each 10103 event.
     */
    private boolean ison;

    /**
     * Kept for the click handler, which searches it for endpoint "10".
     */
    private List<DeviceVO.DeviceEndpointsBean> deviceVOs;

    private boolean online;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_socket_new;
    }

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        deviceVOs = deviceVO.deviceEndpoints;
        //获取是否打开状态
        ison = DeviceVoUtils.isOn(deviceVO);
        initState();
    }

    private void initState() {
        //先获取在线状态,如果不在线，那么字体显示成灰色
        online = DeviceVoUtils.isOnLine(deviceVO);

        // The text reads as on only when the device is both online and on; offline shows off even
        // if ison is true.
        tvDeviceName.setText(getString(online && ison ? R.string.switch_is_on : R.string.switch_is_off));
        tvDeviceName.setTextColor(getResources().getColor(online ? R.color.white : R.color.device_offline));

        imgDeviceImg.setImageResource(online && ison ? R.drawable.socket_on : R.drawable.socket_off);
        imgDeviceImg.setVisibility(View.VISIBLE);

        // Unlike the text and image, the button follows ison alone, regardless of online state.
        btnSwitch.setImageResource(ison ? R.drawable.icon_device_on : R.drawable.icon_device_off);
        btnSwitch.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_switch)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_switch:

                int size = deviceVOs.size();
                // One command goes to each endpoint equal to "10"; if none matches, nothing is
                // sent.
                for (int i = 0; i < size; i++) {
                    if ("10".equals(deviceVOs.get(i).endpoint)) {//service_id设置为10时
                        String operation = (!ison ? Operation.ON : Operation.OFF).getValue();
                        Api.controlDevice(deviceVO.homeDeviceId,deviceVOs.get(i).endpoint,DeviceProperty.SWITCH_STATUS.getValue(),operation);
                    }
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean<String> bean) {
        if (bean.getEventCode() == 10103) {
            // Every 10103 event flips the state; the handler does not look at the event's payload.
            ison = !ison;
            initState();
        }
    }
}
