/*
 * Shows a sleep belt's heart rate and respiratory rate. setDetail greys the device name while the
 * device is off, hides the device image, and reads both rates from a JSON value in the
 * SLEEP_REAL_TIME function. While the screen is resumed, a timer asks the server once a minute to
 * push fresh realtime data. The response is ignored, and in this class the rates change only when
 * setDetail runs again.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SleepRealTimeBean;
import com.altabex.smarthome.enums.DeviceProperty;

import java.util.Timer;
import java.util.TimerTask;

//睡眠带
public class SleepBeltActivity extends BaseDeviceActivity {

    @BindView(R.id.tv_heart_rate)
    TextView tvHeartRate;
    @BindView(R.id.tv_respiratory_rate)
    TextView tvRespiratoryRate;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Captured on the first setDetail call, so the on state can restore the original colours after
     * the grey off colour.
     */
    private ColorStateList defaultNameColors;

    @Override
    protected void setDetail(DeviceVO vo) {
        if (defaultNameColors == null) {
            defaultNameColors = tvDeviceName.getTextColors();
        }
        if (!DeviceVoUtils.isOn(deviceVO)){
            tvDeviceName.setTextColor(getResources().getColor(R.color.bg_line_color));
        } else {
            tvDeviceName.setTextColor(defaultNameColors);
        }
        tvDeviceName.setVisibility(View.VISIBLE);
        imgDeviceImg.setVisibility(View.GONE);
        for (int i = 0; i < vo.deviceEndpoints.get(0).productFunctions.size(); i++) {
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean bean = vo.deviceEndpoints.get(0).productFunctions.get(i);
            //心率呼吸率
            if (bean.identifier.equals(DeviceProperty.SLEEP_REAL_TIME.getValue())) {
                if (!TextUtils.isEmpty(bean.value)) {
                    // Backslashes are stripped first, so a value sent as escaped JSON such as
                    // {\"a\":1} parses as {"a":1}; text that is still not valid JSON makes Gson
                    // throw.
                    SleepRealTimeBean bean1 = new Gson().fromJson(bean.value.replace("\\", ""), SleepRealTimeBean.class);
                    // Appending "" turns the number into text for setText.
                    tvHeartRate.setText(bean1.getHeartRate() + "");
                    tvRespiratoryRate.setText(bean1.getBreathRate() + "");
                }
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A new Timer is built on each resume because onPause cancels the old one, and a cancelled
        // Timer cannot be scheduled again.
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                //先发指令，把传感器的实时数据刷新上来

                getSleepData(deviceVO.sn, deviceVO.deviceType);

            }
        };
        // First request after 60,000 ms, then every 60,000 ms, run on the timer's own background
        // thread.
        timer.schedule(timerTask, 1000 * 60, 1000 * 60);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling both ends the timer thread while the screen is not in front.
        timerTask.cancel();
        timer.cancel();

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_sleep_belt;
    }

    private void getSleepData(String sn, String deviceType) {
        // Sends the device type and serial number with fixed arguments; both success callbacks do
        // nothing, and errors go to ErrorConsumer with the fetch-failure text.
        App.getApiService().controlSleepDevice(deviceType, sn, "0", "view_realtime_data")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                               @Override
                               public void accept(Object o) throws Exception {
                               }

                               @Override
                               public void onSuccess(Object responseData) {
                               }
                           },
                        new ErrorConsumer(R.string.get_real_data_fail));
    }
}
