/*
 * Shows a curtain device with one or two motors, each with open, stop and close buttons that send
 * commands through Api.controlDevice to endpoint 0 or endpoint 1 of deviceVO.deviceEndpoints.
 * setDetail records the endpoint list and its size, and initState shows the second button row when
 * the size is not 1. initState then greys or restores the device name by DeviceVoUtils.isOn.
 * Clicks set curtainFlag and curtainState and run the shared Lottie animation backwards for open
 * or forwards for close. An event with code 10103 on the main thread sets the name text from
 * curtainState, while handleMessage resets one row's icons and clears that text.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.content.res.ColorStateList;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CurtainNewActivity extends BaseDeviceActivity implements MyHandler.HandlerCallBack{


    @BindView(R.id.img_open1)
    ImageView imgOpen1;
    @BindView(R.id.img_stop1)
    ImageView imgStop1;
    @BindView(R.id.img_close1)
    ImageView imgClose1;
    @BindView(R.id.img_open2)
    ImageView imgOpen2;
    @BindView(R.id.img_stop2)
    ImageView imgStop2;
    @BindView(R.id.img_close2)
    ImageView imgClose2;
    @BindView(R.id.ll_bottom_1)
    LinearLayout llBottom1;
    @BindView(R.id.ll_bottom_2)
    LinearLayout llBottom2;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;

    @BindView(R.id.lottieview)
    LottieAnimationView lottieAnimationView;

    private int curtainFlag;//0：初状态，1：第一路电机，2；第二路电机
    private int curtainState;//0:停止，1：正在开启,2：正在关闭
    /**
     * Endpoint count from the last setDetail; 1 gives one button row, and any other value, 0
     * included, gives two.
     */
    private int curtainNum;
    /**
     * Message codes for handleMessage: RECOVER1 resets the row 1 icons and RECOVER2 resets the row
     * 2 icons.
     */
    private static final int RECOVER1 = 1;
    private static final int RECOVER2 = 2;

    private List<DeviceVO.DeviceEndpointsBean> endPoints;
    private ColorStateList defaultNameColors;


    /**
     * Built with this activity as its HandlerCallBack.
     */
    MyHandler myHandler = new MyHandler(this);



    @Override
    protected void setDetail(DeviceVO vo) {
        endPoints = vo.deviceEndpoints;
        // Read from the same list that the click handlers index through deviceVO.deviceEndpoints.
        curtainNum = endPoints.size();
        initState();
    }

    private void initState() {

        boolean isOn = DeviceVoUtils.isOn(deviceVO);

        // Rows are only ever made visible here, so a row shown by an earlier call stays shown.
        if (curtainNum == 1) {
            llBottom1.setVisibility(View.VISIBLE);
        }else {
            llBottom1.setVisibility(View.VISIBLE);
            llBottom2.setVisibility(View.VISIBLE);
        }

        // Captured on the first call only, before any greying, so later calls restore the layout's
        // own colours.
        if (defaultNameColors == null) {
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

    @OnClick({R.id.img_open1, R.id.img_stop1, R.id.img_close1, R.id.img_open2, R.id.img_stop2, R.id.img_close2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_open1:
                curtainFlag = 1;
                curtainState = 1;
                // A negative speed plays the clip backwards; open and close share one animation in
                // opposite directions.
                lottieAnimationView.setSpeed(-1);
                lottieAnimationView.playAnimation();

                // Row 1 targets endpoint index 0, so the list must not be empty or get(0) throws
                // IndexOutOfBoundsException.
                Api.controlDevice(deviceVO.homeDeviceId,deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), Operation.ON.getValue());
                  break;
            case R.id.img_stop1:
                curtainFlag = 1;
                curtainState = 0;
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
            case R.id.img_open2:
                curtainFlag = 2;
                curtainState = 1;
                lottieAnimationView.setSpeed(-1);
                lottieAnimationView.playAnimation();

                // Row 2 targets endpoint index 1, so it needs at least two endpoints, or get(1)
                // throws IndexOutOfBoundsException.
                Api.controlDevice(deviceVO.homeDeviceId,deviceVO.deviceEndpoints.get(1).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), Operation.ON.getValue());

                break;
            case R.id.img_stop2:
                curtainFlag = 2;
                curtainState = 0;
                // Pauses and keeps the current frame; both rows drive this one animation view, so
                // a stop on either row freezes it.
                if (lottieAnimationView.isAnimating()) lottieAnimationView.pauseAnimation();

                Api.controlDevice(deviceVO.homeDeviceId,deviceVO.deviceEndpoints.get(1).endpoint,DeviceProperty.SWITCH_STATUS.getValue(),Operation.STOP.getValue());

                break;
            case R.id.img_close2:
                curtainFlag = 2;
                curtainState = 2;
                lottieAnimationView.setSpeed(1);
                lottieAnimationView.playAnimation();

                Api.controlDevice(deviceVO.homeDeviceId,deviceVO.deviceEndpoints.get(1).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), Operation.OFF.getValue());


                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Codes other than RECOVER1 and RECOVER2 are ignored.
        switch (msg.what) {
            case RECOVER1:
                setSwitch1State();
                break;

            case RECOVER2:
                setSwitch2State();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean<String> eventBusBean) {
        // Only code 10103 is handled; the text follows the direction of the last pressed button,
        // and after a stop (state 0) it is left as it was.
        if (eventBusBean.getEventCode() == 10103) {
            if (curtainFlag == 1){
                if (curtainState == 1) tvDeviceName.setText(R.string.windowcurtains_on);
                else if(curtainState == 2) tvDeviceName.setText(R.string.windowcurtains_off);
            }else {
                if (curtainState == 1) tvDeviceName.setText(R.string.windowcurtains_on);
                else if(curtainState == 2) tvDeviceName.setText(R.string.windowcurtains_off);
            }
        }
    }

    private void setSwitch1State(){
        // Skipped once the activity is finishing, so a late message does not touch views being
        // torn down.
        if (!isFinishing()){
            imgOpen1.setImageResource(R.drawable.icon_open);
            imgStop1.setImageResource(R.drawable.icon_stop);
            imgClose1.setImageResource(R.drawable.icon_close);
            // Clears the direction text that onMessageEvent set.
            tvDeviceName.setText("");
        }
    }

    private void setSwitch2State(){
        if (!isFinishing()){
            imgOpen2.setImageResource(R.drawable.icon_open);
            imgStop2.setImageResource(R.drawable.icon_stop);
            imgClose2.setImageResource(R.drawable.icon_close);
            tvDeviceName.setText("");
        }
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_curtain_new;
    }
}
