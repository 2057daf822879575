/*
 * Shows an alarm-type sensor's state (alarming or not, when, battery level and percentage) and
 * lets the user clear the alarm or open its event log. The base activity passes a DeviceVO to
 * setDetail, which caches the first endpoint's functions and the device type. setAlarmMsg then
 * scans those functions to set alarmOn, the time line, the battery views, the icon and the clear
 * button. setTime picks the time line's wording and colour from the type and the flag. A
 * successful clear request replays the list with alarmOn forced to false.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.detail.SOSRecordActivity;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceStatus;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.utils.UIUtil;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SOSAlarmNewActivity extends BaseDeviceActivity {
    @BindView(R.id.tv_log)
    TextView tvLog;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.btn_remove_alarm)
    Button btnRemoveAlarm;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * Functions of the first endpoint only, set in setDetail; setAlarmMsg and the clear callback
     * both read it, so it must be set before either runs.
     */
    private List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> productFunctionsBeans;
    private DeviceType devType;
    /**
     * Keeps its earlier value when the list has no ALARM_ON entry; starts false.
     */
    boolean alarmOn;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void setDetail(DeviceVO vo) {
        // Cached before the type check, so the list is set even when the method returns early; a
        // device with no endpoints throws here.
        productFunctionsBeans = this.deviceVO.deviceEndpoints.get(0).productFunctions;
        // With no device type nothing on screen changes and devType keeps its earlier value.
        if (TextUtils.isEmpty(vo.deviceType)) {
            return;
        }
        devType = DeviceVoUtils.getDeviceType(deviceVO);
        if (!DeviceVoUtils.isOnLine(deviceVO)) {
            btnRemoveAlarm.setVisibility(View.GONE);
        }
        setAlarmMsg();
    }

    /**
     * Motion sensors show the time plus a walk text, door contacts a fixed open or closed text,
     * and other types an alarm label with the time or a no-alarm text. A null time becomes empty,
     * so an alarming siren-type device with no timestamp shows the alarm label and a trailing
     * space.
     */
    private void setTime(String time, boolean isAlarm) {
        if (time == null) {
            time = "";
        }
        if (isAlarm) {
            if (devType == DeviceType.MOTION_SENSOR || devType == DeviceType.CONTACTSWITCH_SENSOR) {
                if (devType == DeviceType.MOTION_SENSOR)
                    tvDeviceTime.setText(time + " " + UIUtil.getString(R.string.has_walk));
                else {
                    tvDeviceTime.setText(R.string.door_open);
                }
                tvDeviceTime.setTextColor(UIUtil.getColor(R.color.login_btn_n));
            } else {
                tvDeviceTime.setText(UIUtil.getString(R.string.alarm) + " " + time);
                tvDeviceTime.setTextColor(UIUtil.getColor(R.color.alarm_time_text_color));
            }
        } else {
            if (devType == DeviceType.MOTION_SENSOR || devType == DeviceType.CONTACTSWITCH_SENSOR) {
                if (devType == DeviceType.MOTION_SENSOR)
                    tvDeviceTime.setText(UIUtil.getString(R.string.no_walk));
                else tvDeviceTime.setText(R.string.door_close);
            } else if (devType == DeviceType.SOS) {
                // Only the SOS type swaps the icon here; in the other cases setAlarmMsg sets it.
                imgDeviceImg.setImageResource(R.drawable.icon_sos_off);
                tvDeviceTime.setText(R.string.non_alertor);
            } else
                tvDeviceTime.setText(R.string.non_alertor);
            tvDeviceTime.setTextColor(UIUtil.getColor(R.color.mine_right_text_color));
        }
        tvDeviceTime.setVisibility(View.VISIBLE);
    }


    /**
     * ALARM_ON sets alarmOn from the noticeTime text and redraws the time line, BATTERY_LEVEL
     * picks the low or normal tip and icon, and PERCENTAGE_OF_BATTERY_POWER fills the battery
     * text. If ALARM_ON appears twice, the last entry wins.
     */
    private void setAlarmMsg() {
        // Still null if setDetail has never seen a device type.
        if (devType == null) {
            return;
        }
        for (int i = 0; i < productFunctionsBeans.size(); i++) {
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean bean = productFunctionsBeans.get(i);
            if (devType == DeviceType.CONTACTSWITCH_SENSOR) {   //门磁警报
                if (bean.identifier.equals(DeviceProperty.ALARM_ON.getValue())) {
                    // parseBoolean is true only for "true" in any letter case; null or other text
                    // means no alarm.
                    alarmOn = Boolean.parseBoolean(bean.noticeTime);
                    setTime(bean.timestamp, alarmOn);
                }
            } else {
                if (bean.identifier.equals(DeviceProperty.ALARM_ON.getValue())) {
                    alarmOn = Boolean.parseBoolean(bean.noticeTime);
                    setTime(bean.timestamp, alarmOn);
                }
            }
            if (bean.identifier.equals(DeviceProperty.BATTERY_LEVEL.getValue())) {
                // A level equal to the OFF status value means low battery; any other value, null
                // included, counts as normal.
                if (DeviceStatus.OFF.getValue().equals(bean.value)) {
                    //低电量
                    tvTips.setText(R.string.battery_low);
                    tvBattery.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_dianliang_di, 0, 0);
                } else {
                    tvTips.setText(R.string.battery_normal);
                    tvBattery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
            }
            if (bean.identifier.equals(DeviceProperty.PERCENTAGE_OF_BATTERY_POWER.getValue())) {
                //电量
                if (bean.value != null) {
                    tvBattery.setText(bean.value);
                }
            }
        }
        if (alarmOn) {
            // Door contacts never show the clear button, even while alarming.
            if (devType != DeviceType.CONTACTSWITCH_SENSOR) {
                btnRemoveAlarm.setVisibility(View.VISIBLE);
            }
            int onIcon = devType.getOnIcon();
            // A zero id means the type has no icon of its own, so the generic alarm icon is used;
            // the off branch below does the same.
            if (onIcon == 0) {
                onIcon = R.drawable.icon_jingbao_on;
            }
            imgDeviceImg.setImageResource(onIcon);
        } else {
            btnRemoveAlarm.setVisibility(View.GONE);
            int offIcon = devType.getOffIcon();
            if (offIcon == 0) {
                offIcon = R.drawable.icon_jingbao_off;
            }
            imgDeviceImg.setImageResource(offIcon);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so bus events reach the activity only between
        // the two.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_sos_alarm_new;
    }


    @OnClick({R.id.btn_remove_alarm, R.id.tv_battery, R.id.tv_log})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_remove_alarm:
                removeAlarm();
                break;
            case R.id.tv_log:
                //日志
                Bundle bundle = new Bundle();
                // The log screen gets the whole device object under the "device_vo" key.
                bundle.putSerializable("device_vo", deviceVO);
                Start.start(this, SOSRecordActivity.class, bundle);
                break;
            case R.id.tv_battery:
                //低电量
                tvTips.setVisibility(tvTips.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE);
                break;
        }
    }

    /**
     * Only a non-null response with code 0 counts as success; a null response, any other code or a
     * stream error each shows the failure text.
     */
    private void removeAlarm() {
        App.getApiService().allClear(deviceVO.deviceId)
                .compose(RxUtil.applyObservableAsync()).
                subscribe(new Consumer<ResponseData>() {
                    @Override
                    public void accept(ResponseData responseData) throws Exception {
                        if (responseData != null) {
                            if (responseData.getCode() == 0) {
                                ToastUtils.showShort(getResources().getString(R.string.operate_successfully));
                                //移除警报 界面改变alarmOn和时间
                                for (int i = 0; i < productFunctionsBeans.size(); i++) {
                                    DeviceVO.DeviceEndpointsBean.ProductFunctionsBean bean = productFunctionsBeans.get(i);
                                    if (bean.identifier.equals(DeviceProperty.ALARM_ON.getValue())) {
                                        alarmOn = false;
                                        btnRemoveAlarm.setVisibility(View.GONE);
                                        setTime(bean.timestamp, alarmOn);
                                    }
                                }
                            } else {
                                ToastUtils.showShort(getResources().getString(R.string.operate_failure));
                            }
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.operate_failure));
                        }
                    }
                }, new ErrorConsumer(R.string.operate_failure));

    }
}
