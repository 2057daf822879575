/*
 * Shows a temperature-humidity sensor: current temperature, humidity, battery percentage and a
 * low-battery tip, all read from the device's first endpoint. setDetail walks that endpoint's
 * product functions and updates the view that matches each identifier; functions with other
 * identifiers are ignored. Tapping the battery label toggles the tip, but only while the device is
 * online.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.comomlib.utils.StringUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceStatus;

public class TempHumidityActivity extends BaseDeviceActivity {

    @BindView(R.id.iv_temp)
    ImageView ivTemp;
    @BindView(R.id.tv_temp)
    TextView tvTemp;
    @BindView(R.id.iv_humidity)
    ImageView ivHumidity;
    @BindView(R.id.tv_humidity)
    TextView tvHumidity;
    @BindView(R.id.tv_battery)
    TextView tvBattery;
    @BindView(R.id.tv_temp_unit)
    TextView tvTempUnit;
    @BindView(R.id.tv_humidity_unit)
    TextView tvHumidityUnit;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    /**
     * Shown when temperature or humidity has no value.
     */
    private static final String DEF_VALUE = "--";

    private DeviceVO.DeviceEndpointsBean subBean;

    /**
     * tvBattery's four compound drawables as first seen, saved before the low-battery icon
     * replaces them so a normal reading can restore them.
     */
    private Drawable[] batteryIcons;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_temp_humidity;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        // Only the first endpoint is read.
        subBean = deviceVO.deviceEndpoints.get(0);
        for (int i = 0; i < subBean.productFunctions.size(); i++) {
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean funcBean = subBean.productFunctions.get(i);
            if (funcBean.identifier.equals(DeviceProperty.BATTERY_LEVEL.getValue())) {
                // A battery level equal to the OFF status value counts as low and swaps the
                // battery icon. Otherwise the original icon is restored.
                if (DeviceStatus.OFF.getValue().equals(funcBean.value)) {
                    tvTips.setText(R.string.battery_low);
                    // Saved only once, so repeated low readings never capture the low icon itself
                    // as the original.
                    if (batteryIcons == null) {
                        batteryIcons = tvBattery.getCompoundDrawables();
                    }
                    // Puts the low icon on top, with no left, right or bottom drawable.
                    tvBattery.setCompoundDrawablesWithIntrinsicBounds(0,R.drawable.icon_dianliang_di,0,0);
                }else {
                    tvTips.setText(R.string.battery_normal);
                    if (batteryIcons != null) {
                        tvBattery.setCompoundDrawablesWithIntrinsicBounds(batteryIcons[0], batteryIcons[1], batteryIcons[2], batteryIcons[3]);
                    }
                }
            }
            if (funcBean.identifier.equals(DeviceProperty.TEMPERATURE.getValue())) {
                String temp = funcBean.value;
                if (TextUtils.isEmpty(temp)) {
                    temp = DEF_VALUE;
                } else {
                    temp = String.format("%.0f", StringUtil.toDouble(temp.replace("℃", ""), 0.0d));
                }

                tvTemp.setText(temp);
            }
            if (funcBean.identifier.equals(DeviceProperty.HUMIDITY.getValue())) {
                String humidity = funcBean.value;
                if (TextUtils.isEmpty(humidity)) {
                    humidity = DEF_VALUE;
                } else {
                    // Same rounding for humidity, e.g. "45.2%" shows "45".
                    humidity = String.format("%.0f", StringUtil.toDouble(humidity.replace("%", ""), 0.0d));
                }

                tvHumidity.setText(humidity);
            }
            if (funcBean.identifier.equals(DeviceProperty.PERCENTAGE_OF_BATTERY_POWER.getValue())) {
                // A null percentage keeps the label's previous text.
                if (funcBean.value != null) {
                    tvBattery.setText(funcBean.value);
                }
            }
        }
    }

    @OnClick(R.id.tv_battery)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_battery:
                if (!DeviceVoUtils.isOnLine(deviceVO)) {
                    return;
                }
                // Each tap flips the tip between shown and gone.
                tvTips.setVisibility((tvTips.getVisibility() == View.VISIBLE) ? View.GONE : View.VISIBLE);
                break;
        }
    }
}
