/*
 * Fresh-air panel screen with four fan speeds shown as radio buttons. setDetail finds the
 * new_wind_speed function on the first endpoint, checks the matching button and records it in
 * oldId. A tap on a different speed sends a NEW_WIND_SPEED command. The group is then updated from
 * event-bus messages: code 10103 checks the tapped button, and code 10104 clears the selection.
 * oldId and clickId are the state that the click handler and the event handler share.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新风面板
 */
public class NewWindPanelActivity extends BaseDeviceActivity {


    @BindView(R.id.rb_off)
    RadioButton rbOff;
    @BindView(R.id.rb_low)
    RadioButton rbLow;
    @BindView(R.id.rb_mid)
    RadioButton rbMid;
    @BindView(R.id.rb_high)
    RadioButton rbHigh;
    @BindView(R.id.rg_group)
    RadioGroup rgGroup;

    private List<DeviceVO.DeviceEndpointsBean> deviceVOs;
    private List<RadioButton> listBox;
    /**
     * Checked button id at the last sync, or -1 when none is checked; a tap matching it sends
     * nothing.
     */
    private Integer oldId;
    /**
     * Id of the most recent tap, applied by event 10103.
     */
    private Integer clickId;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_new_wind_panel;
    }

    @Override
    public void initView() {
        super.initView();
        listBox = new ArrayList<>();
        listBox.add(rbOff);
        listBox.add(rbLow);
        listBox.add(rbMid);
        listBox.add(rbHigh);
    }

    @Override
    protected void setDetail(DeviceVO vo) {
        deviceVOs = vo.deviceEndpoints;
        initSwitch();
    }

    private void initSwitch() {
        imgDeviceImg.setImageResource(R.drawable.icon_xfmb);
        DeviceVoUtils.isOnLine(deviceVO);

        // At least one endpoint is needed, and each function's identifier must be non-null for the
        // equals call below.
        List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> productFunctions = deviceVOs.get(0).productFunctions;
        DeviceVO.DeviceEndpointsBean.ProductFunctionsBean funsBean = new DeviceVO.DeviceEndpointsBean.ProductFunctionsBean();
        // If several functions match, the last one wins.
        for (int i = 0; i < productFunctions.size(); i++) {
            if (productFunctions.get(i).identifier.equals("new_wind_speed")) {
                funsBean = productFunctions.get(i);
            }
        }
        String status = funsBean.value;
        // The comparison runs on the constant's value, so a null status matches no branch and the
        // group is left as it was.
        if (Operation.OFF.getValue().equals(status)) {
            rgGroup.check(R.id.rb_off);
        } else if (Operation.LOW.getValue().equals(status)) {
            rgGroup.check(R.id.rb_low);

        } else if (Operation.MEDIUM.getValue().equals(status)) {
            rgGroup.check(R.id.rb_mid);

        } else if (Operation.HIGH.getValue().equals(status)) {
            rgGroup.check(R.id.rb_high);
        }
        // Must be set before any tap, since the comparison in onViewClicked unboxes it.
        oldId = rgGroup.getCheckedRadioButtonId();
    }


    @OnClick({R.id.rb_off, R.id.rb_low, R.id.rb_mid, R.id.rb_high})
    public void onViewClicked(View view) {
        String status = "";
        clickId = view.getId();
        switch (view.getId()) {
            case R.id.rb_off:
                status = Operation.OFF.getValue();
                break;
            case R.id.rb_low:
                status = Operation.LOW.getValue();
                break;
            case R.id.rb_mid:
                status = Operation.MEDIUM.getValue();
                break;
            case R.id.rb_high:
                status = Operation.HIGH.getValue();
                break;
        }
        // Guards against an id outside the four buttons.
        if (TextUtils.isEmpty(status)) return;
        // Compares by value after unboxing; for example, oldId rb_low and a tap on rb_low sends no
        // request.
        if (oldId != view.getId()) {
            Api.controlDevice(deviceVO.homeDeviceId,
                    deviceVO.deviceEndpoints.get(0).endpoint,
                    DeviceProperty.NEW_WIND_SPEED.getValue(),
                    status);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean msgEvent) {
        switch (msgEvent.getEventCode()) {
            case 10103:
                // Records the currently checked id first, then checks the tapped button.
                oldId = rgGroup.getCheckedRadioButtonId();
                rgGroup.check(clickId);
                break;
            case 10104:
                rgGroup.clearCheck();
                // After clearCheck this is -1, so the next tap on any button sends a command.
                oldId = rgGroup.getCheckedRadioButtonId();
                break;
        }
    }
}
