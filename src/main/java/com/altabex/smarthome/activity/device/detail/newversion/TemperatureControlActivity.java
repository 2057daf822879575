/*
 * Runs a thermostat detail screen. setDetail reads the first endpoint's functions into the speed,
 * mode, on/off, lock and temperature fields, and setDeviceState repaints every control from those
 * fields. Taps on the speed, mode, power and lock buttons update the matching field and send one
 * command through controllDevice. The SeekBar sends the temperature only when a drag ends.
 * Temperatures are kept in half-degree steps: the range bounds are stored doubled, and SeekBar
 * progress counts steps above the minimum. A main-thread EventBus event with code 10103 repaints
 * the screen from the fields already held.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemperatureControlActivity extends BaseDeviceActivity {

    @BindView(R.id.tv_temperature)
    TextView tvTemperature;
    @BindView(R.id.sb_temperature)
    SeekBar sbTemperature;
    @BindView(R.id.tv_anemograph_sm)
    TextView tvAnemographSm;
    @BindView(R.id.tv_anemograph_low)
    TextView tvAnemographLow;
    @BindView(R.id.tv_anemograph_mid)
    TextView tvAnemographMid;
    @BindView(R.id.tv_anemograph_high)
    TextView tvAnemographHigh;
    @BindView(R.id.img_module_refrigeration)
    ImageView imgModuleRefrigeration;
    @BindView(R.id.img_module_heating)
    ImageView imgModuleHeating;
    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R.id.icon_lock)
    ImageView lockIv;
    /**
     * Drives the icon on lockIv. It is flipped locally on each lock tap and re-read from
     * LOCK_STATE in setDetail, where a null value counts as unlocked.
     */
    private boolean isLock = false;
    private String speed;
    private String mode;
    /**
     * Temperature in degrees, as last set by the SeekBar listener. controllDevice sends it
     * multiplied by 100, so 22.5 goes out as "2250".
     */
    private float temperature;
    private DeviceVO.DeviceEndpointsBean subBean;
    private Operation operation;
    private boolean online;
    /**
     * True unless the wind-type value equals Operation.OFF. The power button flips it before
     * sending.
     */
    private boolean ison;
    /**
     * Both bounds are in half-degree units, twice the degree value. The defaults 70 and 10 stand
     * for 35 and 5 degrees until setDetail replaces them with the temperature function's dataMax
     * and dataMin doubled.
     */
    private int MAX_TEMPEARTURE = 70;
    private int MIN_TEMPEARTURE = 10;

    @Override
    public void initView() {
        super.initView();
        initListener();
    }

    private void initListener() {
        sbTemperature.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Fires for user drags and also for the setProgress call in setDetail whenever the
            // progress actually changes, so the label follows the device value too. With MIN 32, a
            // progress of 17 gives (17 + 32) / 2 = 24.5.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is in half-degree steps offset by the minimum
                TemperatureControlActivity.this.temperature = (float) (progress + MIN_TEMPEARTURE) / 2;
                // Rounds to one decimal for display. A float always prints with a decimal part, so
                // whole values show as 24.0 and half steps as 24.5.
                String tep = Math.round(TemperatureControlActivity.this.temperature * 10) / 10F + "";
                tvTemperature.setText(tep);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the end of a drag sends a command, so one drag issues a single TEMPERATURE
                // request instead of one per step. The null operation makes controllDevice send
                // the temperature value.
                controllDevice(null, DeviceProperty.TEMPERATURE);
            }
        });
    }


    private void setEnable(boolean enable) {
        tvAnemographSm.setEnabled(enable);
        tvAnemographLow.setEnabled(enable);
        tvAnemographMid.setEnabled(enable);
        tvAnemographHigh.setEnabled(enable);
        imgModuleRefrigeration.setEnabled(enable);
        imgModuleHeating.setEnabled(enable);
        btnSwitch.setEnabled(enable);
        sbTemperature.setEnabled(enable);
    }


    @Override
    protected void setDetail(DeviceVO vo) {
        // Only the first endpoint is read, and controllDevice also targets endpoint 0.
        subBean = vo.deviceEndpoints.get(0);
        online = DeviceVoUtils.isOnLine(deviceVO);
        // Functions are matched by identifier, and unknown identifiers are ignored. If a function
        // is absent, its field keeps whatever value it already had.
        for (int i = 0; i < subBean.productFunctions.size(); i++) {
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean tem = subBean.productFunctions.get(i);
            if (DeviceProperty.THERMOSTAT_WIND_SPEED.getValue().equals(tem.identifier)) {
                speed = tem.value;
            } else if (DeviceProperty.THERMOSTAT_WIND_TYPE.getValue().equals(tem.identifier)) {
                mode = tem.value;
                ison = !Operation.OFF.getValue().equals(mode);
            } else if (DeviceProperty.TEMPERATURE.getValue().equals(tem.identifier)) {
                // Bounds are doubled so that one SeekBar step is half a degree. For example,
                // dataMin 16 and dataMax 30 give MIN 32, MAX 60 and a SeekBar max of 28; intValue
                // drops any fraction of a bound.
                MAX_TEMPEARTURE = tem.data.dataMax.intValue() * 2;
                MIN_TEMPEARTURE = tem.data.dataMin.intValue() * 2;
                // The max is set before setProgress below because SeekBar clamps progress to its
                // current max.
                sbTemperature.setMax(MAX_TEMPEARTURE - MIN_TEMPEARTURE);
                String t = tem.value;
                // value carries a trailing unit character
                int t2 = (int) (Float.parseFloat(t.substring(0, t.length() - 1)) * 2);
                // The value "24.5" plus its unit character parses to 24.5, which doubled is 49,
                // giving progress 49 - 32 = 17. The int cast drops any finer fraction, and an
                // empty value throws in substring.
                sbTemperature.setProgress(t2 - MIN_TEMPEARTURE);
            }else if(DeviceProperty.LOCK_STATE.getValue().equals(tem.identifier)){
                // Only the exact UNLOCK value counts as unlocked. Any other non-null value shows
                // the locked icon.
                if(tem.value!=null) {
                    if (Operation.UNLOCK.getValue().equals(tem.value)) {
                        isLock = false;
                        lockIv.setImageResource(R.drawable.icon_unluck);
                    } else {
                        isLock = true;
                        lockIv.setImageResource(R.drawable.icon_luck);
                    }
                }else{
                    isLock = false;
                    lockIv.setImageResource(R.drawable.icon_unluck);
                }
            }
        }
        // The screen is repainted once, after every function has been read, so speed, mode and
        // power are applied together.
        setDeviceState();
    }

    /**
     * 设置状态
     */
    private void setDeviceState() {
        // An offline device gets the off look whatever ison says, and no mode or speed is
        // highlighted.
        if (online) {
            if (ison) {
                // Every control is first reset to its unselected look. The highlights below then
                // mark only the current mode and speed; reversing the order would wipe them out.
                setOnState();

                if (Operation.COOL.getValue().equals(mode)) {
                    imgModuleRefrigeration.setImageResource(R.drawable.icon_refrigeration_checked);
                } else if (Operation.HOT.getValue().equals(mode)) {
                    imgModuleHeating.setImageResource(R.drawable.icon_heating_checked);
                }

                if (Operation.LOW.getValue().equals(speed)) {
                    tvAnemographLow.setTextColor(getResources().getColor(R.color.white));
                    tvAnemographLow.setBackgroundResource(R.drawable.bg_xfmb_item);
                } else if (Operation.MEDIUM.getValue().equals(speed)) {
                    tvAnemographMid.setTextColor(getResources().getColor(R.color.white));
                    tvAnemographMid.setBackgroundResource(R.drawable.bg_xfmb_item);
                } else if (Operation.HIGH.getValue().equals(speed)) {
                    tvAnemographHigh.setTextColor(getResources().getColor(R.color.white));
                    tvAnemographHigh.setBackgroundResource(R.drawable.bg_xfmb_item);
                } else if (Operation.AUTO.getValue().equals(speed)) {
                    tvAnemographSm.setTextColor(getResources().getColor(R.color.white));
                    tvAnemographSm.setBackgroundResource(R.drawable.bg_xfmb_item);
                }

            } else {
                // When the device is off, the current mode and speed still show, but with the
                // bg_xfmb_rg background instead of bg_xfmb_item. setOffState has already disabled
                // those controls.
                setOffState();
                if (Operation.COOL.getValue().equals(mode)) {
                    imgModuleRefrigeration.setImageResource(R.drawable.icon_refrigeration_checked);
                } else if (Operation.HOT.getValue().equals(mode)) {
                    imgModuleHeating.setImageResource(R.drawable.icon_heating_checked);
                }

                if (Operation.LOW.getValue().equals(speed)) {
                    tvAnemographLow.setTextColor(getResources().getColor(R.color.white));
                    tvAnemographLow.setBackgroundResource(R.drawable.bg_xfmb_rg);
                } else if (Operation.MEDIUM.getValue().equals(speed)) {
                    tvAnemographMid.setTextColor(getResources().getColor(R.color.white));
                    tvAnemographMid.setBackgroundResource(R.drawable.bg_xfmb_rg);
                } else if (Operation.HIGH.getValue().equals(speed)) {
                    tvAnemographHigh.setTextColor(getResources().getColor(R.color.white));
                    tvAnemographHigh.setBackgroundResource(R.drawable.bg_xfmb_rg);
                } else if (Operation.AUTO.getValue().equals(speed)) {
                    tvAnemographSm.setTextColor(getResources().getColor(R.color.white));
                    tvAnemographSm.setBackgroundResource(R.drawable.bg_xfmb_rg);
                }
            }

        } else {
            setOffState();
        }

        ll.setVisibility(View.VISIBLE);

    }

    //开启状态
    private void setOnState() {
        // Clears all speed and mode highlights and enables those controls. The enabled state of
        // btnSwitch and the lock icon are not touched here.
        tvAnemographSm.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        tvAnemographLow.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        tvAnemographMid.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        tvAnemographHigh.setTextColor(getResources().getColor(R.color.mine_right_text_color));

        tvAnemographSm.setBackground(null);
        tvAnemographLow.setBackground(null);
        tvAnemographMid.setBackground(null);
        tvAnemographHigh.setBackground(null);

        imgModuleRefrigeration.setImageResource(R.drawable.icon_refrigeration);
        imgModuleHeating.setImageResource(R.drawable.icon_heating);

        btnSwitch.setImageResource(R.drawable.icon_device_on);

        // The SeekBar is visible only in the on state; setOffState hides it with GONE, so it takes
        // no space.
        sbTemperature.setVisibility(View.VISIBLE);

        tvAnemographSm.setEnabled(true);
        tvAnemographLow.setEnabled(true);
        tvAnemographMid.setEnabled(true);
        tvAnemographHigh.setEnabled(true);
        imgModuleRefrigeration.setEnabled(true);
        imgModuleHeating.setEnabled(true);

        llSpeed.setBackgroundResource(R.drawable.bg_xfmb_rg);
        tvTemperature.setTextColor(getResources().getColor(R.color.login_text_color));
    }

    //关闭状态
    private void setOffState() {
        // Applies the same reset as setOnState, but disables the speed and mode controls, hides
        // the SeekBar and greys the temperature text. The enabled state of btnSwitch is not
        // changed here.
        tvAnemographSm.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        tvAnemographLow.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        tvAnemographMid.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        tvAnemographHigh.setTextColor(getResources().getColor(R.color.mine_right_text_color));

        tvAnemographSm.setBackground(null);
        tvAnemographLow.setBackground(null);
        tvAnemographMid.setBackground(null);
        tvAnemographHigh.setBackground(null);

        imgModuleRefrigeration.setImageResource(R.drawable.icon_refrigeration);
        imgModuleHeating.setImageResource(R.drawable.icon_heating);

        btnSwitch.setImageResource(R.drawable.icon_device_off);

        sbTemperature.setVisibility(View.GONE);

        tvAnemographSm.setEnabled(false);
        tvAnemographLow.setEnabled(false);
        tvAnemographMid.setEnabled(false);
        tvAnemographHigh.setEnabled(false);
        imgModuleRefrigeration.setEnabled(false);
        imgModuleHeating.setEnabled(false);

        llSpeed.setBackground(null);
        tvTemperature.setTextColor(getResources().getColor(R.color.temp_text_gray));
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_temperature_control;
    }

    @OnClick({R.id.tv_anemograph_sm, R.id.tv_anemograph_low, R.id.tv_anemograph_mid, R.id.tv_anemograph_high,
            R.id.img_module_refrigeration, R.id.img_module_heating, R.id.btn_switch,R.id.icon_lock})
    public void onViewClicked(View v) {
        DeviceProperty deviceProperty = null;

        switch(v.getId()){

            case R.id.tv_anemograph_sm:
                operation = Operation.AUTO;
                speed = operation.getValue();
                deviceProperty = DeviceProperty.THERMOSTAT_WIND_SPEED;
                break;

            case R.id.tv_anemograph_low:
                operation = Operation.LOW;
                speed = operation.getValue();
                deviceProperty = DeviceProperty.THERMOSTAT_WIND_SPEED;
                break;

            case R.id.tv_anemograph_mid:
                operation = Operation.MEDIUM;
                speed = operation.getValue();
                deviceProperty = DeviceProperty.THERMOSTAT_WIND_SPEED;
                break;

            case R.id.tv_anemograph_high:
                operation = Operation.HIGH;
                speed = operation.getValue();
                deviceProperty = DeviceProperty.THERMOSTAT_WIND_SPEED;
                break;

            case R.id.img_module_refrigeration:
                operation = Operation.COOL;
                mode = operation.getValue();
                deviceProperty = DeviceProperty.THERMOSTAT_WIND_TYPE;
                break;

            case R.id.img_module_heating:
                operation = Operation.HOT;
                mode = operation.getValue();
                deviceProperty = DeviceProperty.THERMOSTAT_WIND_TYPE;
                break;

            case R.id.btn_switch:
                // Power goes through the wind-type property. Turning off sends OFF and turning on
                // sends AUTO, and ison flips at once.
                deviceProperty = DeviceProperty.THERMOSTAT_WIND_TYPE;
                if (ison) {
                    operation = Operation.OFF;
                    ison = false;
                } else {
                    operation = Operation.AUTO;
                    ison = true;
                }
                break;

            case R.id.icon_lock:
                deviceProperty = DeviceProperty.LOCK_STATE;
                // Unlocking sends ON and locking sends OFF on LOCK_STATE. The icon switches at
                // once, without waiting for a repaint.
                if(isLock){
                    isLock = false;
                    operation = Operation.ON;
                    lockIv.setImageResource(R.drawable.icon_unluck);
                }else{
                    isLock = true;
                    operation = Operation.OFF;
                    lockIv.setImageResource(R.drawable.icon_luck);
                }
                break;
        }

        // operation is a field, so the value the switch just assigned is the one sent.
        controllDevice(operation, deviceProperty);
    }

    // a null operation sends the current temperature instead
    private void controllDevice(Operation operation, DeviceProperty deviceProperty) {
        // Targets the first endpoint. With a null operation, the value sent is the temperature
        // times 100 truncated to an int, so 24.5 sends "2450"; otherwise it is the operation's own
        // value string.
        Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                deviceProperty.getValue(), operation == null ? (int) (temperature * 100) + "" : operation.getValue());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean<String> event) {
        // Only event code 10103 is handled. It repaints from the current fields and does not
        // re-read the device.
        if (event.getEventCode() == 10103) {
            setDeviceState();
        }
    }
}
