/*
 * Runs remote-code matching between a chosen type and brand and the infrared device. On every
 * resume it sends the get_version_number command and disables the match button. The version comes
 * back asynchronously as an EventBus event with code 10105 for this device; that event stores the
 * version and re-enables the button. Pressing match sends code_group_match with the type and
 * version, changes the image and hint and starts a 30-second countdown. A later event whose
 * code_group_match result is "00" opens MatchSuccessActivity.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.InfraredResultBean;
import com.altabex.smarthome.utils.EventBusUtil;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 智能匹配
 */

public class InfraredMatchActivity extends BaseActivity {
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_match)
    TextView tvMatch;
    private DeviceVO deviceVo;
    private String type;
    private String brand;
    private String version;
    /**
     * Runs for 30 s and ticks every second; onTick shows whole seconds left, so 29500 ms shows
     * "29s", and onFinish turns the button back on for another attempt.
     */
    private CountDownTimer downTimer = new CountDownTimer(1000 * 30, 1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            tvMatch.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvMatch.setEnabled(true);
            tvMatch.setText(R.string.match);
        }
    };
    public static final String GET_VERSION_INFRARED = "get_version_number";
    public static final String MATCH_INFRARED = "code_group_match";
    /**
     * Filled with type and version, so type "01" and version "v2" give
     * {"device_name":"01","version":"v2"}.
     */
    private String matchValue = "{\"device_name\":\"%s\",\"version\":\"%s\"}";

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        deviceVo = (DeviceVO) extras.getSerializable("device_vo");
        type = extras.getString("device_type");
        brand = extras.getString("device_brand");
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Registering here lets version and match events reach onBaseMessageEvent; onDestroy
        // undoes it.
        EventBusUtil.register(this);
        topBar.setToolBarTitle(mContext.getString(R.string.smart_match));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_infrared_match;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getInfraredVersion();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching views after the screen is gone.
        downTimer.cancel();
        EventBusUtil.unRegister(this);
    }

    private void getInfraredVersion() {
        tvMatch.setEnabled(false);
        tvMatch.setText(R.string.get_version_ing);
        // Addresses only the device's first endpoint; the reply is ignored because the version
        // comes back through the 10105 event.
        App.getApiService().controlDevice(deviceVo.homeDeviceId, deviceVo.deviceEndpoints.get(0).endpoint, GET_VERSION_INFRARED, "01")
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object data) {
            }
        }, new ErrorConsumer());
    }

    @OnClick(R.id.tv_match)
    public void onViewClicked() {
        startMatch();
    }

    private void startMatch() {
        // Uses whatever version the last event stored, so matching works only after the version
        // event has arrived.
        App.getApiService().controlDevice(deviceVo.homeDeviceId, deviceVo.deviceEndpoints.get(0).endpoint, MATCH_INFRARED, String.format(matchValue, type, version))
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object data) {
                img.setImageDrawable(getResources().getDrawable(R.drawable.icon_match2));
                tvHint.setText(R.string.infrared_match_hint2);
                tvMatch.setEnabled(false);
                // The button stays disabled during the countdown; onFinish enables it again.
                downTimer.start();
            }
        }, new ErrorConsumer());
    }

    private void matchSuccess() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_vo", deviceVo);
        bundle.putString("device_type", type);
        bundle.putString("device_brand", brand);
        bundle.putString("device_version", version);
        Start.start(this, MatchSuccessActivity.class, bundle);
        // Finishing takes the match screen off the back stack once the success screen is open.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessageEvent(BaseEventBusBean messageEvent) {
        switch (messageEvent.getEventCode()) {
            // Only the first changed device is checked, and only when its deviceId equals this
            // screen's device.
            case 10105:
                ChangeDevices changeDevices = (ChangeDevices) messageEvent.getData();
                if (changeDevices != null && changeDevices.changeHomeDevices != null && changeDevices.changeHomeDevices.size() > 0) {
                    List<DeviceVO> changeHomeDevices = changeDevices.changeHomeDevices;
                    if (deviceVo.deviceId.equals(changeHomeDevices.get(0).deviceId)) {
                        // Only the first endpoint's functions are scanned for the version and
                        // match results.
                        List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> productFunctions = changeDevices.changeHomeDevices.get(0).deviceEndpoints.get(0).productFunctions;
                        for (int i = 0; i < productFunctions.size(); i++) {
                            // A non-empty version is stored and the button is enabled with the
                            // blue background, ready for startMatch.
                            if (productFunctions.get(i).identifier.equals("version") && !TextUtils.isEmpty(productFunctions.get(i).value)) {
                                version = productFunctions.get(i).value;
                                tvMatch.setText(R.string.match);
                                tvMatch.setEnabled(true);
                                tvMatch.setBackground(getDrawable(R.drawable.circle_blue36));
                            }
                            if (productFunctions.get(i).identifier.equals("code_group_match") && !TextUtils.isEmpty(productFunctions.get(i).value)) {
                                String s = productFunctions.get(i).value;
                                // Backslashes are removed before parsing, so a value holding
                                // escaped quotes becomes plain JSON that Gson can read.
                                InfraredResultBean infraredResultBean = new Gson().fromJson(s.replace("\\", ""), InfraredResultBean.class);
                                // 结果 "00" 表示匹配成功
                                if (infraredResultBean.getResult().equals("00")) {
                                    // Any other result does nothing here; the countdown keeps
                                    // running until it re-enables the button.
                                    matchSuccess();
                                }
                            }
                        }
                    }
                }
                break;
        }
    }

}
