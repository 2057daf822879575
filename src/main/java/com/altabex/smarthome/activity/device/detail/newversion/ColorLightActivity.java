/*
 * Detail screen for a colour light. It reads the switch state from the device's first endpoint,
 * shows either an off header or a frame that hosts one of two control fragments, and toggles the
 * light through the control API. setDetail fills ison and isOnLine, setSwitchStatus turns them
 * into visibility, and setChoseItem swaps between the colour fragment (index 0) and the white
 * fragment (index 1), which the two checkboxes also select. A switch tap flips ison locally only
 * after the API reports success.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.comomlib.utils.ListUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.fragment.device.ColorLightFragment;
import com.altabex.smarthome.fragment.device.ColorWhiteFragment;

import java.util.List;

/**
 * 放光灯
 */
public class ColorLightActivity extends BaseDeviceActivity implements SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener {

    private boolean isMqtt = false;

    private DeviceVO vo;
    private List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> functionsBeanList;
    /**
     * Counts setDetail calls; only the first two update the screen, so later refreshes and change
     * events are ignored.
     */
    private int response_time = 0;
    /**
     * Index of the fragment last chosen by setChoseItem, 0 or 1.
     */
    private int whichFragment;
    private FragmentTransaction fragmentTransaction;//用于对Fragment进行管理
    //colorLightFragment  调色界面
    private ColorLightFragment lightFragment;
    //单色温
    private ColorWhiteFragment colorWhiteFragment;

    private boolean isOnLine;

    @BindView(R.id.framelayout)
    FrameLayout framelayout;

    //单色温
    @BindView(R.id.light_white_rb)
    CheckBox lightWhiteRb;
    //调色
    @BindView(R.id.light_rb)
    CheckBox lightRb;
    @BindView(R.id.device_switch)
    ImageView deviceSwitch;

    /**
     * Current on/off state, set from SWITCH_STATUS and flipped after a successful toggle.
     */
    private boolean ison;


    @Override
    public void initView() {
        super.initView();
        // Both checkboxes share one listener, which tells them apart by view id.
        lightRb.setOnCheckedChangeListener(this);
        lightWhiteRb.setOnCheckedChangeListener(this);

    }

    @Override
    protected void setDetail(DeviceVO data) {
        Log.i(TAG, "setDetail: light touch");
        // The count rises before any other check, so a null or endpoint-less response still uses
        // one of the two allowed calls: calls 1 and 2 run, and call 3 returns at once.
        response_time++;
        if (response_time > 2) {
            return;
        }
        isOnLine = DeviceVoUtils.isOnLine(data);
        if (data == null)
            return;
        vo = data;

        List<DeviceVO.DeviceEndpointsBean> deviceEndpoints = data.deviceEndpoints;

        // With no endpoints, or no functions on the first endpoint, nothing else runs and the
        // switch view keeps its state.
        if (ListUtils.isEmpty(data.deviceEndpoints) || ListUtils.isEmpty(data.deviceEndpoints.get(0).productFunctions))
            return;
        functionsBeanList = deviceEndpoints.get(0).productFunctions;
        for (int i = 0; i < functionsBeanList.size(); i++) {
            DeviceProperty deviceProperty = DeviceVoUtils.getDeviceProperty(functionsBeanList.get(i).identifier);
            // Only SWITCH_STATUS is read, and each matching function reapplies the view state.
            switch (deviceProperty) {
                case SWITCH_STATUS:
                    ison = DeviceVoUtils.isOn(functionsBeanList.get(i).value);
                    Log.i(TAG, "setDetail: " + ison);
                    setSwitchStatus();
                    break;
                default:
                    break;
            }
        }
        // Offline devices get the colour fragment prepared; online devices get the switch enabled.
        if (!isOnLine) {
            setChoseItem(0);
        } else {
            deviceSwitch.setEnabled(true);
        }

    }

    private void setSwitchStatus() {
        // Offline shows the header and hides the control frame. Online shows the header, image and
        // closed text only while off, and the frame only while on. These base-class views are
        // optional but are used unchecked here, so this screen's layout must contain them.
        layoutHeader.setVisibility(!isOnLine ? View.VISIBLE : View.GONE);
        if (isOnLine) {
            layoutHeader.setVisibility(!ison ? View.VISIBLE : View.GONE);
            imgDeviceImg.setVisibility(!ison ? View.VISIBLE : View.GONE);
            imgDeviceImg.setImageResource(R.drawable.dev_pic_rgblight_off);
            tvDeviceName.setVisibility(!ison ? View.VISIBLE : View.GONE);
            tvDeviceName.setText(R.string.device_close);
            framelayout.setVisibility(ison ? View.VISIBLE : View.GONE);
        } else {
            framelayout.setVisibility(View.GONE);
            imgDeviceImg.setImageResource(R.drawable.dev_pic_rgblight_off);
        }
        lightRb.setEnabled(true);
        lightWhiteRb.setEnabled(true);
        deviceSwitch.setImageResource(ison ? R.drawable.icon_device_on : R.drawable.icon_device_off);
        // While the light is on, the colour fragment is shown if it was never created or is
        // already visible, so a visible white fragment is left in place.
        if (ison) {
            if (lightFragment == null || lightFragment.isVisible()) {
                setChoseItem(0);
            }
        }

    }

    private void setChoseItem(int index) {
        whichFragment = index;
        // A fresh transaction hides both existing fragments before the chosen one is added or
        // shown.
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        clearChoice();
        hideFragment(fragmentTransaction);
        // Both fragments receive the latest vo under device_vo, which stays null until setDetail
        // has stored a device.
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_vo", vo);
        switch (index) {
            case 0:
                lightRb.setChecked(true);
                if (lightFragment == null) {
                    lightFragment = new ColorLightFragment();
                    fragmentTransaction.add(R.id.framelayout, lightFragment);
                } else {
                    fragmentTransaction.show(lightFragment);
                }
                // After the add or show is committed, a second transaction replaces the frame's
                // content with the same fragment.
                fragmentTransaction.commit();
                lightFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, lightFragment).commit();
                break;
            //单色温
            case 1:
                lightWhiteRb.setChecked(true);
                if (colorWhiteFragment == null) {
                    colorWhiteFragment = new ColorWhiteFragment();
                    fragmentTransaction.add(R.id.framelayout, colorWhiteFragment);
                } else {
                    fragmentTransaction.show(colorWhiteFragment);
                }
                fragmentTransaction.commit();
                colorWhiteFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, colorWhiteFragment).commit();
                break;
        }
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (lightFragment != null)
            transaction.hide(lightFragment);
        if (colorWhiteFragment != null)
            transaction.hide(colorWhiteFragment);
    }

    private void clearChoice() {
        lightRb.setChecked(false);
        lightWhiteRb.setChecked(false);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Reacting only to pressed buttons stops the setChecked calls in clearChoice and
        // setChoseItem from re-entering setChoseItem.
        if (!buttonView.isPressed())
            return;
        switch (buttonView.getId()) {
            case R.id.light_rb:
                // Unchecking the active box does nothing, so the current fragment stays.
                if (lightRb.isChecked()) {
                    setChoseItem(0);
                }
                break;
            //单色温
            case R.id.light_white_rb:
                if (lightWhiteRb.isChecked()) {
                    setChoseItem(1);
                }
                break;
            default:
                break;

        }
    }

    @OnClick({R.id.device_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.device_switch:
                // The operation is the opposite of the current ison: while on, it sends OFF.
                Operation switchV = ison ? Operation.OFF : Operation.ON;
                String s = switchV.getValue();
                // Uses the first endpoint of the base deviceVO, and sends nothing when it has none.
                if (ListUtils.isEmpty(deviceVO.deviceEndpoints)) {
                    return;
                }
                Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), s, new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        // State flips only on success; turning off clears both tab checks before
                        // setSwitchStatus hides the frame.
                        ison = !ison;
                        deviceSwitch.setImageResource(ison ? R.drawable.icon_device_on : R.drawable.icon_device_off);
                        if (!ison)
                            clearChoice();
                        setSwitchStatus();

                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        super.onFailed(errorCode, message);

                    }
                }, new ErrorConsumer(R.string.operate_failure) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        super.accept(throwable);

                    }
                });
                break;
        }
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public int getContentViewResId() {
        // Layout whose views both binding classes look up.
        return R.layout.activity_color_light;
    }

}
