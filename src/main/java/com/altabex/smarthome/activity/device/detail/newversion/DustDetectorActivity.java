/*
 * Shows an air-quality detector's readings. setDetail walks the product functions of the first
 * endpoint and, for each one whose identifier matches a known property, writes a formatted value
 * into the bound TextView for that property. Missing readings show "--". PM2.5 also picks a
 * pollution-level label, and a battery-level status of OFF swaps in the low-battery icon and tip.
 * Tapping the battery view toggles the tip's visibility, but only while the device is online.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceStatus;

//空气质量检测仪
public class DustDetectorActivity extends BaseDeviceActivity {

    private static final String DEF_VALUE = "--";
    @BindView(R.id.tv_pm_text)
    TextView tvPmText;//空气条件
    @BindView(R.id.tv_pm_value)
    TextView tvPmValue;//PM2.5
    @BindView(R.id.tv_pm100_value)
    TextView tvPm100Value;//PM100
    @BindView(R.id.tv_pm10_value)
    TextView tvPm10Value;//PM10
    @BindView(R.id.tv_temp_value)
    TextView tvTempValue;//温度
    @BindView(R.id.tv_humidity_value)
    TextView tvHumidityValue;//湿度
    @BindView(R.id.tv_battery)
    TextView tvBattery;//电池
    @BindView(R.id.tv_tips)
    TextView tvTips;//电池电量提示

    DeviceVO.DeviceEndpointsBean subBean;
    /**
     * Taken once, on the first battery-level reading, from the view's own compound drawables. This
     * lets the normal icon be restored after the low-battery icon has replaced it.
     */
    private Drawable[] batteryDrawables;//电池默认图标

    @Override
    public int getContentViewResId() {
        return R.layout.activity_dust_detector;
    }

    @Override
    protected void setDetail(DeviceVO vo) {
        DeviceVoUtils.isOnLine(vo);
        // Reads the inherited deviceVO, not the vo parameter. An empty endpoint list makes get(0)
        // throw.
        subBean = deviceVO.deviceEndpoints.get(0);
        for (int i = 0; i < subBean.productFunctions.size(); i++) {
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean funcBean = subBean.productFunctions.get(i);
            //电池电量信息
            if (funcBean.identifier.equals(DeviceProperty.BATTERY_LEVEL.getValue())) {
                // The capture runs before any icon change in this branch. So even if the first
                // reading is OFF, the saved drawables are the original ones.
                if (batteryDrawables == null) {
                    batteryDrawables = tvBattery.getCompoundDrawables();
                }
                // Only a value equal to OFF's string counts as low. Any other value, null
                // included, is treated as normal, because equals is called on the constant.
                if (DeviceStatus.OFF.getValue().equals(funcBean.value)) {
                    tvTips.setText(R.string.battery_low);
                    tvBattery.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.icon_dianliang_di,0,0);
                }else {
                    tvTips.setText(R.string.battery_normal);
                    tvBattery.setCompoundDrawables(batteryDrawables[0], batteryDrawables[1], batteryDrawables[2], batteryDrawables[3]);
                }
            }

            //温度
            if (funcBean.identifier.equals(DeviceProperty.TEMPERATURE.getValue())) {
                String value = funcBean.value;
                // Empty or "00" means no reading and shows "--". Otherwise only the text before
                // any "." is kept: "23.7" shows "23℃".
                if (TextUtils.isEmpty(value) || value.equals("00")) {
                    value = DEF_VALUE;
                }else {
                    if (value.contains(".")) {
                        value = value.substring(0,value.indexOf("."));
                    }
                    value += "℃";
                }

                tvTempValue.setText(value);
            }

            //湿度
            if (funcBean.identifier.equals(DeviceProperty.HUMIDITY.getValue())) {
                String value = funcBean.value;
                // Same rule as temperature: "45.2" shows "45%", and a value without "." is
                // shown whole.
                if (TextUtils.isEmpty(value) || value.equals("00")) {
                    value = DEF_VALUE;
                }else {
                    if (value.contains(".")) {
                        value = value.substring(0,value.indexOf("."));
                    }
                    value += "%";
                }
                tvHumidityValue.setText(value);
            }

            //PM2.5
            if (funcBean.identifier.equals(DeviceProperty.PM25.getValue())) {
                String value = funcBean.value;
                if (!TextUtils.isEmpty(value)) {
                    // parseFloat throws on non-numeric text. Each bound is inclusive: 35 is
                    // excellent, and 80 passes 75 but not 115, so it shows one_pollution.
                    float pm25 = Float.parseFloat(value);
                    if(pm25 <= 35){
                        tvPmText.setText(R.string.excellent);
                    }else if(pm25 <= 75){
                        tvPmText.setText(R.string.good);
                    }else if(pm25 <= 115){
                        tvPmText.setText(R.string.one_pollution);
                    }else if(pm25 <= 150){
                        tvPmText.setText(R.string.two_pollution);
                    }else if(pm25 <= 250){
                        tvPmText.setText(R.string.three_pollution);
                    }else{
                        tvPmText.setText(R.string.four_pollution);
                    }
                }

                // The label above is left unchanged when the value is empty. Only the number falls
                // back to "--".
                if (TextUtils.isEmpty(value)) {
                    value = DEF_VALUE;
                }
                tvPmValue.setText(value);
            }

            //PM10
            if (funcBean.identifier.equals(DeviceProperty.PM10.getValue())) {
                String value = funcBean.value;
                if (TextUtils.isEmpty(value)) {
                    value = DEF_VALUE;
                }
                tvPm10Value.setText(value);
            }

            //PM100
            if (funcBean.identifier.equals(DeviceProperty.PM100.getValue())) {
                String value = funcBean.value;
                if (TextUtils.isEmpty(value)) {
                    value = DEF_VALUE;
                }
                tvPm100Value.setText(value);
            }

            //电池电量
            if (funcBean.identifier.equals(DeviceProperty.PERCENTAGE_OF_BATTERY_POWER.getValue())) {
                // The percentage text is shown as received. A null value leaves the last shown
                // text in place.
                if(funcBean.value != null){
                    tvBattery.setText(funcBean.value);
                }
            }

        }
    }

    @OnClick(R.id.tv_battery)
    public void onViewClicked(View view) {
        if(view.getId() == R.id.tv_battery){
            // When offline, the tap does nothing, so the tip stays as it was.
            if(!DeviceVoUtils.isOnLine(deviceVO)){
                return;
            }
            tvTips.setVisibility(tvTips.getVisibility() == View.VISIBLE?View.GONE:View.VISIBLE);
        }
    }
}
