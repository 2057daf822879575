/*
 * Shows a single-endpoint curtain motor, whose open, stop and close buttons and seek bar each send
 * a command through Api.controlDevice to the first entry of deviceVO.deviceEndpoints. setDetail is
 * called with a device record and hands off to initState, which greys the name when
 * DeviceVoUtils.isOn reports the device off. Button clicks also run the Lottie animation backwards
 * for open and forwards for close, and record the direction in curtainState. onMessageEvent later
 * reads curtainState to set the name text when an event with code 10103 arrives on the main
 * thread. The seek bar sends a LOCATION value when a drag on it ends.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.utils.MyHandler;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurtainMotorActivity extends BaseDeviceActivity implements MyHandler.HandlerCallBack, SeekBar.OnSeekBarChangeListener {


    @BindView(R.id.img_open1)
    ImageView imgOpen1;
    @BindView(R.id.img_stop1)
    ImageView imgStop1;
    @BindView(R.id.img_close1)
    ImageView imgClose1;
    @BindView(R.id.ll_bottom_1)
    LinearLayout llBottom1;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @BindView(R.id.lottieview)
    LottieAnimationView lottieAnimationView;

    @BindView(R.id.seekbar)
    SeekBar seekBar;


    private int curtainFlag;//0：初状态，1：第一路电机，2；第二路电机
    private int curtainState;//0:停止，1：正在开启,2：正在关闭

    /**
     * Set in onStartTrackingTouch and cleared in onStopTrackingTouch, so a position is sent once
     * per drag that started on this bar.
     */
    private boolean isTouch;
    /**
     * Name colours captured from tvDeviceName before any greying, so switching back on restores
     * the layout's own colours rather than the grey.
     */
    private ColorStateList defaultNameColors;




    @Override
    public void initView() {
        super.initView();

        // The bar runs 0 to 254, and its progress is sent as the LOCATION value unchanged except
        // that 0 becomes 1, so the values sent range from 1 to 254.
        seekBar.setMax(254);
        seekBar.setOnSeekBarChangeListener(this);

    }

    @Override
    protected void setDetail(DeviceVO vo) {

        // The passed vo is not read here; initState works from the deviceVO field.
        initState();
    }

    private void initState() {

        boolean isOn = DeviceVoUtils.isOn(deviceVO);

        // The name is greyed when the device is off; when on, its default colour is restored.
        if (defaultNameColors == null) {
            // Captured on the first call only, because a later call could run after greying and
            // would record the grey as the default.
            defaultNameColors = tvDeviceName.getTextColors();
        }
        if (!isOn){
            tvDeviceName.setTextColor(getResources().getColor(R.color.bg_line_color));
        } else {
            tvDeviceName.setTextColor(defaultNameColors);
        }

        tvDeviceName.setVisibility(View.VISIBLE);
        rl_root.setVisibility(View.VISIBLE);
        imgDeviceImg.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_open1, R.id.img_stop1, R.id.img_close1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_open1:
                curtainFlag = 1;
                curtainState = 1;
                // A negative speed plays the clip backwards, so open and close show opposite
                // motions of the same animation.
                lottieAnimationView.setSpeed(-1);
                lottieAnimationView.playAnimation();
                // Every button here targets endpoint index 0, so the endpoint list must not be
                // empty, or get(0) throws IndexOutOfBoundsException.
                Api.controlDevice(deviceVO.homeDeviceId,deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), Operation.ON.getValue());
                  break;
            case R.id.img_stop1:
                curtainFlag = 1;
                curtainState = 0;
                // Pausing keeps the current frame on screen, so the picture stays where the motion
                // was stopped.
                if (lottieAnimationView.isAnimating()) lottieAnimationView.pauseAnimation();
                Api.controlDevice(deviceVO.homeDeviceId,deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), Operation.STOP.getValue());

                break;
            case R.id.img_close1:
                curtainFlag = 1;
                curtainState = 2;
                lottieAnimationView.setSpeed(1);
                lottieAnimationView.playAnimation();
                Api.controlDevice(deviceVO.homeDeviceId,deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), Operation.OFF.getValue());


                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean<String> eventBusBean) {
        // Only event code 10103 is handled; after a stop, curtainState is 0 and the text is left
        // as it was.
        if (eventBusBean.getEventCode() == 10103) {
            if (curtainState == 1) tvDeviceName.setText(R.string.windowcurtains_on);
            else if(curtainState == 2) tvDeviceName.setText(R.string.windowcurtains_off);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_curtain_motor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Ignores a stop that did not follow a start on this listener.
        if (!isTouch) return;
        isTouch = false;
        // a position of 0 is sent as 1
        if (seekBar.getProgress() == 0) setLocation(1);
        else setLocation(seekBar.getProgress());
    }

    private void setLocation(int location){
        // The position is sent as a decimal string: progress 127 is sent as "127".
        Api.controlDevice(deviceVO.homeDeviceId,deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.LOCATION.getValue(), String.valueOf(location));
    }
    
}
