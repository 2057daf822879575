/*
 * Shows a metering switch's online state, on/off state, instantaneous power and its day, month and
 * cumulative energy use, and sends on/off commands. setDetail reads the first endpoint's product
 * functions into ison, voltage, electric_current and the cumulative text, then initState pushes
 * them to the views. On the first pass only, initState sends an ELECTRICITY_CONSUMPTION command
 * with value "00" and, 500 ms later, fetches today's and this month's usage from the API service.
 * The switch checkbox sends its new checked state to the device, and the statistics checkbox opens
 * EcStatisticsActivity with the device id.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.ElectricityConsumptionBean;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.utils.UIUtil;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.List;

/**是否带计量功能的开关，查看能耗，独立的activity*/
public class SmartSwitchActivity extends BaseDeviceActivity {
    @BindView(R.id.tv_wattage)
    TextView tvWattage;
    @BindView(R.id.tv_statue)
    TextView tvStatue;
    @BindView(R.id.cb_switch)
    CheckBox cbSwitch;//开关
    @BindView(R.id.cb_countdown)
    CheckBox cbCountdown;//倒计时
    @BindView(R.id.cb_timing)
    CheckBox cbTiming;//定时
    @BindView(R.id.cb_statistics)
    CheckBox cbStatistics;//电量统计
    @BindView(R.id.tv_day_wattage)
    TextView tvDayWattage;//本日用电
    @BindView(R.id.tv_month_wattage)
    TextView tvMonthWattage;//本月用电
    @BindView(R.id.tv_cumulative_wattage)
    TextView tvCumulativeWattage;//累计用电


    /**
     * Functions of endpoint 0 only; replaced on each setDetail call.
     */
    private List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> functionsBeans;

    /**
     * Not reset between setDetail calls, so a DeviceVO lacking voltage or current keeps the
     * previous value for the power figure.
     */
    private boolean ison;
    private float voltage;
    private float electric_current;

    /**
     * False until the first initState finishes; gates the one-time consumption request and usage
     * fetch.
     */
    private boolean isInit;


    @Override
    public int getContentViewResId() {
        return R.layout.activity_smart_switch;
    }

    @Override
    public void initView(){
        super.initView();
        // Uses the checkbox state after the click: checked sends ON, unchecked OFF. The box is not
        // reverted here, so it shows the requested state until setDetail sets it again from the
        // reported value.
        cbSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String operation = (cbSwitch.isChecked()?Operation.ON:Operation.OFF).getValue();
                Api.controlDevice(deviceVO.homeDeviceId,deviceVO.deviceEndpoints.get(0).endpoint,DeviceProperty.SWITCH_STATUS.getValue(),operation);
            }
        });
    }



    @Override
    protected void setDetail(DeviceVO deviceVO) {
        boolean isOnline = DeviceVoUtils.isOnLine(deviceVO);
        tvStatue.setText(isOnline ? mContext.getString(R.string.on_line) : mContext.getString(R.string.off_line));
        // Only endpoint 0 is read; an empty endpoint list makes get(0) throw.
        functionsBeans = deviceVO.deviceEndpoints.get(0).productFunctions;
        for (DeviceVO.DeviceEndpointsBean.ProductFunctionsBean functionsBean : functionsBeans) {
            if (DeviceProperty.SWITCH_STATUS.getValue().equals(functionsBean.identifier)) {
                ison = DeviceVoUtils.isOn(functionsBean.value);
            } else if (DeviceProperty.ELECTRICITY_CONSUMPTION.getValue().equals(functionsBean.identifier)) {
                // An empty value counts as 0 and the "kwh" suffix is stripped, so "3.456kwh" shows
                // as 3.46; any other non-numeric text makes parseFloat throw. String.format uses
                // the default locale, so the decimal separator may be a comma.
                String s = TextUtils.isEmpty(functionsBean.value) ? "0" : functionsBean.value;
                float temp = Float.parseFloat(s.replace("kwh", ""));
                String format = String.format("%.2f", temp);
                tvCumulativeWattage.setText(format);
            }else if (DeviceProperty.VOLTAGE.getValue().equals(functionsBean.identifier)) {
                String s = TextUtils.isEmpty(functionsBean.value) ? "0" : functionsBean.value;
                // The "V" suffix is stripped, e.g. "220V" gives 220.0.
                voltage = Float.parseFloat(s.replace("V", ""));
            } else if (DeviceProperty.ELECTRIC_CURRENT.getValue().equals(functionsBean.identifier)) {
                String s = TextUtils.isEmpty(functionsBean.value) ? "0" : functionsBean.value;
                electric_current = Float.parseFloat(s.replace("A", ""));
            }
        }
        initState();
    }

    private void initState() {
        cbSwitch.setChecked(ison);

        // Power is derived locally: 220 V and 0.5 A show as 110.00.
        float temp = voltage * electric_current;
        String format = String.format("%.2f", temp);
        this.tvWattage.setText(format);

        // Only on the first call; later setDetail calls just refresh the views.
        if (!isInit) {
            Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.ELECTRICITY_CONSUMPTION.getValue(), "00");

            // The usage fetch runs 500 ms after the consumption command is sent.
            UIUtil.postTaskSafely(new Runnable() {
                @Override
                public void run() {
                    getNowElectricity();
                }
            },500); //请求电量
        }

        isInit = true;
    }


    /**
     * 获取当前设备的本日、本月用电量
     */
    private void getNowElectricity() {
        // onSuccess dismisses the loading dialog; on a failure, ResponseConsumer and ErrorConsumer
        // do.
        LoadingDialogUtils.showLoadingDialog(this);
        // This request uses deviceId, whereas the control commands use homeDeviceId.
        App.getApiService().getNowElectricity(String.valueOf(deviceVO.deviceId), DeviceProperty.ELECTRICITY_CONSUMPTION.getValue())
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<ElectricityConsumptionBean>() {
                    @Override
                    public void onSuccess(ElectricityConsumptionBean bean) {
                        LoadingDialogUtils.cancelLoadingDialog();
                        // Both values must be numeric strings; as in setDetail, an empty or null
                        // value shows as 0.
                        float temp = TextUtils.isEmpty(bean.curDayValue) ? 0 : Float.parseFloat(bean.curDayValue);
                        String format = String.format("%.2f", temp);
                        tvDayWattage.setText(format);

                        temp = TextUtils.isEmpty(bean.curMonthValue) ? 0 : Float.parseFloat(bean.curMonthValue);
                        format = String.format("%.2f", temp);
                        tvMonthWattage.setText(format);
                    }
                }, new ErrorConsumer());
    }



    /**
     * Countdown and timing only show a "not yet available" toast; statistics passes the device id
     * as a string under the key "deviceId".
     */
    @OnClick({R.id.cb_countdown, R.id.cb_timing, R.id.cb_statistics})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_countdown:
                ToastUtils.showShort("暂未开通");
                break;
            case R.id.cb_timing:
                ToastUtils.showShort("暂未开通");
                break;
            case R.id.cb_statistics:
                Bundle bundle = new Bundle();
                bundle.putString("deviceId",String.valueOf(deviceVO.deviceId));
                Start.start(this,EcStatisticsActivity.class,bundle);
                break;
        }
    }






}
