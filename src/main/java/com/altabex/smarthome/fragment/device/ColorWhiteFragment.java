/*
 * Shows brightness and colour-temperature sliders for a white-tunable light. initView reads the
 * DeviceVO passed under "device_vo", clamps the first endpoint's reported brightness and
 * temperature, and sets each slider from them. Each slider then sends one command to the first
 * endpoint when a user drag ends. Temperature moves between the device's 2700..6500 range and the
 * slider's 0..200 range in steps of 19.
 */
package com.altabex.smarthome.fragment.device;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.ParseUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;

import java.util.List;

public class ColorWhiteFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.sb_brightness)
    SeekBar sbBrightness;
    @BindView(R.id.sb_temperature)
    SeekBar sbTemperature;

    Unbinder unbinder;

    private DeviceVO vo;
    private List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> functionsBeanList;
    /**
     * Each flag is true only while the user drags its own slider, so a command goes out only for a
     * drag the user began.
     */
    private boolean isBrightnessTouch;
    private boolean isTemperatureTouch;
    /**
     * Temperature bounds on the device scale; brightness is kept in 5..254, which is also the
     * brightness slider maximum.
     */
    public static final int MIN_TEMPERATURE = 2700;
    public static final int MAX_TEMPERATURE = 6500;
    public static final int MIN_VALUE = 1;
    public static final int MAX_VALUE = 254;
    public static final int MIN_BRIGHTNESS = 5;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_white, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    private void initView() {
        vo = (DeviceVO) getArguments().getSerializable("device_vo");

        sbBrightness.setMax(MAX_VALUE);
        // 200 steps of 19 cover the whole range: 2700 + 200 * 19 = 6500.
        sbTemperature.setMax(200);

        //读取设备当前的亮度和色温
        final List<DeviceVO.DeviceEndpointsBean> deviceEndpoints = vo.deviceEndpoints;
        if (ListUtils.isEmpty(vo.deviceEndpoints)) {
            return;
        }

        if (ListUtils.isEmpty(deviceEndpoints.get(0).productFunctions)) {
            return;
        }
        functionsBeanList = deviceEndpoints.get(0).productFunctions;
        // Only BRIGHTNESS and LAMP_COLOR_TEMPERATURE entries are used; any other identifier
        // matches no case.
        for (int i = 0; i < functionsBeanList.size(); i++) {
            final DeviceVO.DeviceEndpointsBean.ProductFunctionsBean deviceProperty = functionsBeanList.get(i);

            switch (DeviceVoUtils.getDeviceProperty(deviceProperty.identifier)) {
                case BRIGHTNESS:
                    // Parsed with a default of 0, then clamped: a reported 300 becomes 254 and 2
                    // becomes 5.
                    int value = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    if (value >= MAX_VALUE) {
                        value = MAX_VALUE;
                    }
                    if (value < MIN_BRIGHTNESS) {
                        value = MIN_BRIGHTNESS;
                    }
                    sbBrightness.setProgress(value);
                    break;
                case LAMP_COLOR_TEMPERATURE:

                    int temperature = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    // A reported 7000 becomes 6500, and 0 or an unparsable value becomes 2700.
                    if (temperature >= MAX_TEMPERATURE) {
                        temperature = MAX_TEMPERATURE;
                    } else if (temperature <= MIN_TEMPERATURE) {
                        temperature = MIN_TEMPERATURE;
                    }

                    // Integer division: a reported 4000 gives (4000 - 2700) / 19 = 68, with the .4
                    // dropped, and 6500 gives 200.
                    int progress = (temperature - MIN_TEMPERATURE) / 19;
                    sbTemperature.setProgress(progress);
                    break;
            }
        }
    }

    private void initListener() {
        sbBrightness.setOnSeekBarChangeListener(this);
        sbTemperature.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * Positions passed during a drag send nothing; the final value is sent from
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // One listener serves both sliders, so the view id chooses which flag to set.
        switch (seekBar.getId()) {
            case R.id.sb_brightness:
                isBrightnessTouch = true;
                break;
            case R.id.sb_temperature:
                isTemperatureTouch = true;
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.sb_brightness:
                if (!isBrightnessTouch) {
                    return;
                }
                isBrightnessTouch = false;
                setBrightness(seekBar.getProgress());
                break;
            case R.id.sb_temperature:
                if (!isTemperatureTouch) {
                    return;
                }
                isTemperatureTouch = false;

                // Reverses the mapping in initView: progress 68 gives 2700 + 68 * 19 = 3992, so a
                // reported 4000 comes back as 3992 after a drag.
                int temperature = seekBar.getProgress() == 0 ? MIN_TEMPERATURE : (MIN_TEMPERATURE + seekBar.getProgress() * 19);
                setTemperature(temperature);
                break;
        }
    }

    /**
     * Receives the temperature in the device's scale computed in onStopTrackingTouch and sends it
     * as a decimal string.
     */
    private void setTemperature(int progress) {
        if (ListUtils.isEmpty(vo.deviceEndpoints)) {
            return;
        }
        Api.controlDevice(vo.homeDeviceId, vo.deviceEndpoints.get(0).endpoint,
                DeviceProperty.LAMP_COLOR_TEMPERATURE.getValue(), "" + progress);
    }

    /**
     * Receives the raw slider progress, 0..254, and sends it as a decimal string.
     */
    private void setBrightness(int progress) {
        if (ListUtils.isEmpty(vo.deviceEndpoints)) {
            return;
        }
        Api.controlDevice(vo.homeDeviceId, vo.deviceEndpoints.get(0).endpoint,
                DeviceProperty.BRIGHTNESS.getValue(), "" + progress);
    }
}
