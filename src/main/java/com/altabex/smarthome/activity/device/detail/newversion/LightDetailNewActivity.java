/*
 * Shows and controls a lamp. setDetail reads the first endpoint's function values into the switch
 * state and the sliders, turning device ranges into zero-based slider progress. onProgressChanged
 * turns progress back into device values kept in color, saturation, luminance and temperature and
 * refreshes the labels. A command goes out only when a touched slider is released, through
 * onStopTrackingTouch. The palette grid and the white tab also set color and saturation, and both
 * are always sent together as one JSON value. The power button sends ON or OFF, and
 * setSwitchStatus redraws the controls from ison once the server accepts.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.ParseUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

/**
 * 灯详情
 */
public class LightDetailNewActivity extends BaseDeviceActivity implements SeekBar.OnSeekBarChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Colour and saturation values start at 1, so slider progress is shifted by this amount both
     * ways: progress 0 is sent as 1.
     */
    public static final int MIN_VALUE = 1; //灯颜色、灯亮度、灯颜色饱和度
    public static final int MAX_VALUE = 254; //灯颜色、灯亮度、灯颜色饱和度
    @BindView(R.id.sb_color)
    SeekBar sbColor;
    @BindView(R.id.tv_color)
    TextView tvColor;
    @BindView(R.id.sb_luminance)
    SeekBar sbLuminance;
    @BindView(R.id.tv_luminance)
    TextView tvLuminance;
    @BindView(R.id.sb_saturation)
    SeekBar sbSaturation;
    @BindView(R.id.tv_saturation)
    TextView tvSaturation;
    @BindView(R.id.sb_color_temperature)
    SeekBar sbColorTemperature;
    @BindView(R.id.tv_color_temperature)
    TextView tvColorTemperature;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tab_layout)
    RadioGroup tabLayout;
    @BindView(R.id.layout_color)
    LinearLayout layoutColor;
    @BindView(R.id.sb_light_luminance)
    SeekBar sbLightLuminance;
    @BindView(R.id.tv_light_luminance)
    TextView tvLightLuminance;
    @BindView(R.id.layout_while)
    LinearLayout layoutWhile;
    @BindView(R.id.btn_switch)
    ImageView btnSwitch;
    @BindView(R.id.radio_two)
    RadioButton radioTwo;
    @BindView(R.id.radio_three)
    RadioButton radioThree;
    @BindView(R.id.radio_four)
    RadioButton radioFour;
    @BindView(R.id.layout_bottom)
    ViewGroup layoutBottom;
    @BindView(R.id.layout_content)
    ViewGroup layoutContent;
    @BindView(R.id.layout_header)
    ViewGroup layoutHeader;
    /**
     * The temperature slider runs from 0 to 3800 (6500 - 2700), and progress 0 stands for 2700K.
     */
    public static final int MIN_COLOR_TEMPERATURE = 2700; //色温
    public static final int MAX_COLOR_TEMPERATURE = 6500;
    /**
     * With the slider maximum at 249 and an offset of 5, brightness sent to the lamp runs from 5
     * to 254.
     */
    public static final int MIN_BRIGHTNESS = 5;
    public static final int MAX_BRIGHTNESS = 249;
    /**
     * With a slider maximum of 253 and the MIN_VALUE offset, colour and saturation run from 1 to
     * 254.
     */
    public static final int MAX_COLOR = 253; //颜色（色环）
    public static final int MAX_SATURATION = 253; //饱和度

    /**
     * One flag serves every slider; it marks that the user started dragging, so only user releases
     * send commands.
     */
    private boolean isTouch;

    private ColorAdapter adapter;
    /**
     * Function list of the first endpoint, kept from the last setDetail call.
     */
    private List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> functionsBeanList;

    /**
     * Colour, saturation and temperature have starting values. Luminance stays 0 until a slider
     * moves, because onProgressChanged fires only when setProgress changes the value.
     */
    private int luminance, color = MIN_VALUE, saturation = MIN_VALUE, temperature = MAX_COLOR_TEMPERATURE;
    /**
     * Current power state, set from the device data and flipped only after a successful switch
     * command.
     */
    private boolean ison;
    /**
     * Six palette swatches, matching the six grid columns so they fill one row.
     */
    private static String[] COLORS = {"#FF5224", "#FF5050", "#FFAD0A", "#08F23F", "#05D9D9", "#037CF5"};

    @Override
    public void initView() {
        super.initView();
        adapter = new ColorAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 6));
        recyclerView.setAdapter(adapter);

        // Slider maxima are the device ranges minus their offsets, so progress always starts at 0.
        sbLuminance.setMax(MAX_BRIGHTNESS);
        sbLightLuminance.setMax(MAX_BRIGHTNESS);
        sbColor.setMax(MAX_COLOR); //一圈颜色0-255
        sbSaturation.setMax(MAX_SATURATION);
        sbColorTemperature.setMax(MAX_COLOR_TEMPERATURE - MIN_COLOR_TEMPERATURE);

        // Tab changes switch among the colour sliders, the palette grid and the white-light panel.
        tabLayout.setOnCheckedChangeListener(this);

        sbLuminance.setOnSeekBarChangeListener(this);
        sbLightLuminance.setOnSeekBarChangeListener(this);
        sbColor.setOnSeekBarChangeListener(this);
        sbSaturation.setOnSeekBarChangeListener(this);
        sbColorTemperature.setOnSeekBarChangeListener(this);
    }

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        DeviceVoUtils.isOnLine(deviceVO);
        if (deviceVO == null) {
            return;
        }
        List<DeviceVO.DeviceEndpointsBean> deviceEndpoints = deviceVO.deviceEndpoints;
        // Without an endpoint or functions, sliders, switch state and the bottom panel are left as
        // they were.
        if (ListUtils.isEmpty(deviceVO.deviceEndpoints) || ListUtils.isEmpty(deviceVO.deviceEndpoints.get(0).productFunctions)) {
            return;
        }
        functionsBeanList = deviceEndpoints.get(0).productFunctions;
        for (int i = 0; i < functionsBeanList.size(); i++) { //比如 开关、色温
            // Each function's identifier picks which control its value updates; unmatched
            // properties are ignored.
            DeviceProperty deviceProperty = DeviceVoUtils.getDeviceProperty(functionsBeanList.get(i).identifier);
            switch (deviceProperty) {
                case SWITCH_STATUS:
                    ison = DeviceVoUtils.isOn(functionsBeanList.get(i).value);
                    setSwitchStatus();
                    break;
                case BRIGHTNESS: //brightness: 5-249
                    // Non-numeric values parse as 0.
                    int brightness = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    // Example: device brightness 100 becomes progress 95, which onProgressChanged
                    // turns back into 100; values 0 to 4 are kept unshifted.
                    if (brightness >= MIN_BRIGHTNESS) { //手机的亮度从0开始，而云端从5开始
                        brightness -= MIN_BRIGHTNESS;
                    }
                    // Both brightness sliders get the same progress, so the colour and white tabs
                    // agree.
                    sbLuminance.setProgress(brightness);
                    sbLightLuminance.setProgress(brightness);
                    break;
                case COLOR: //色环上取色  1-254
                    // Device 128 becomes progress 127. Values above MAX_COLOR + MIN_VALUE are clamped first.
                    int color = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    if (color > MAX_COLOR + MIN_VALUE) {
                        color = MAX_COLOR + MIN_VALUE;
                    }

                    // A value of 0 stays at progress 0, which reads back as 1.
                    if (color >= MIN_VALUE) {
                        color -= MIN_VALUE;
                    }
                    sbColor.setProgress(color);
                    break;
                case COLOR_SATURATION: //饱和度 1-254
                    // No upper clamp here; SeekBar itself limits progress to its maximum of 253.
                    int saturation = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    if (saturation >= MIN_VALUE) {
                        saturation -= MIN_VALUE;
                    }
                    sbSaturation.setProgress(saturation);
                    break;
                case COLOR_TEMPERATURE: //色温  2700K - 6500K
                    int temperature = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    // Example: 7000 is clamped to 6500 (progress 3800), and 2000 to 2700 (progress
                    // 0); 4000 gives progress 1300.
                    if (temperature > MAX_COLOR_TEMPERATURE) {
                        temperature = MAX_COLOR_TEMPERATURE;
                    }
                    if (temperature < MIN_COLOR_TEMPERATURE) {
                        temperature = MIN_COLOR_TEMPERATURE;
                    }
                    // The field is assigned only below the maximum; at exactly 6500 it keeps its
                    // previous value, which starts as 6500.
                    if (temperature < MAX_COLOR_TEMPERATURE) {
                        this.temperature = temperature;
                    }
                    if (temperature >= MIN_COLOR_TEMPERATURE) {
                        temperature -= MIN_COLOR_TEMPERATURE;
                    }
                    sbColorTemperature.setProgress(temperature);
                    break;
                default:
                    break;
            }
        }

        // The bottom panel is shown only after a non-empty function list has been applied.
        layoutBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_light_detail_new;
    }

    @OnClick({R.id.btn_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_switch:
                // Requests the opposite of the current state.
                Operation operation = ison ? Operation.OFF : Operation.ON;
                String value = operation.getValue();
                Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                        DeviceProperty.SWITCH_STATUS.getValue(), value, new ResponseConsumer() {
                            @Override
                            public void onSuccess(Object data) {
                                // The state flips only on success, so a failed request leaves the
                                // switch and the controls unchanged.
                                ison = !ison;
                                setSwitchStatus();
                            }

                            @Override
                            public void onFailed(int code, String msg) {
                                super.onFailed(code, msg);
                            }
                        }, new ErrorConsumer(R.string.operate_failure) {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                super.accept(throwable);
                            }
                        });
                break;
            default:
                break;
        }
    }

    private void setSwitchStatus() {
        // Mode tabs can be chosen only while the lamp is on.
        radioTwo.setEnabled(ison);
        radioThree.setEnabled(ison);
        radioFour.setEnabled(ison);
        btnSwitch.setImageResource(ison ? R.drawable.icon_device_on : R.drawable.icon_device_off);
        if (ison) {
            imgDeviceImg.setImageResource(R.drawable.icon_deng_1);
        }else {
            imgDeviceImg.setImageResource(R.drawable.icon_deng);
        }
        // When off, the slider and palette area is hidden, and the switch sits higher up with a
        // larger bottom margin.
        layoutContent.setVisibility(ison ? View.VISIBLE : View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btnSwitch.getLayoutParams();
        if (ison) { //开
            layoutParams.bottomMargin = CommonUtils.dip2px(40);
        } else {
            layoutParams.bottomMargin = CommonUtils.dip2px(90);
        }
        btnSwitch.setLayoutParams(layoutParams);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.radio_two: //颜色
                // The colour tab shows the hue and saturation sliders; sending waits for a slider
                // release.
                layoutColor.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                layoutWhile.setVisibility(View.GONE);

                break;
            case R.id.radio_three: //色板
                layoutColor.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                layoutWhile.setVisibility(View.GONE);
                break;
            case R.id.radio_four: //白光
                layoutColor.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                layoutWhile.setVisibility(View.VISIBLE);
                // Choosing white resets colour and saturation to 1 and sends them at once; the
                // sliders are not moved to match.
                color = MIN_VALUE;
                saturation = MIN_VALUE;
                setColor();
                break;
            default:
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_color:
                // Example: progress 127 becomes colour 128.
                color = progress + MIN_VALUE;
                tvColor.setText(String.valueOf(color));
                break;
            case R.id.sb_luminance:
            case R.id.sb_light_luminance:
                // Example: progress 0 becomes 5; both labels show the value because the two
                // brightness sliders share it.
                luminance = progress + MIN_BRIGHTNESS; //避免灯灭掉
                tvLuminance.setText(String.valueOf(luminance));
                tvLightLuminance.setText(String.valueOf(luminance));
                break;
            case R.id.sb_saturation:
                saturation = progress + MIN_VALUE;
                tvSaturation.setText(String.valueOf(saturation));
                break;
            case R.id.sb_color_temperature:
                // Example: progress 1300 becomes 4000K.
                temperature = progress + MIN_COLOR_TEMPERATURE;
                tvColorTemperature.setText(String.valueOf(temperature));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A release with no recorded touch start sends nothing; the flag is cleared before the
        // switch so each drag sends once.
        if (!isTouch) {
            return;
        }
        isTouch = false;
        switch (seekBar.getId()) {
            case R.id.sb_color:
                setColor();
                break;
            case R.id.sb_luminance:
            case R.id.sb_light_luminance:
                setBrightness();
                break;
            case R.id.sb_saturation:
                // Saturation goes out through setColor because colour and saturation share one
                // payload.
                setSaturation();
                break;
            case R.id.sb_color_temperature:
                setTemperature();
                break;
            default:
                break;
        }
    }

    private void setColor() {
        // Sends through the first endpoint. Example: colour 128 and saturation 200 give
        // {"lamp_color":"128","lamp_color_saturation":"200"}.
        Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                DeviceProperty.COLOR.getValue(), String.format(value, color, saturation));
    }

    private void setBrightness() {
        // Sends luminance as a decimal string, e.g. "100".
        Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                DeviceProperty.BRIGHTNESS.getValue(), luminance + "");
    }

    /**
     * JSON template with two %s slots filled in order by colour, then saturation.
     */
    String value = "{\"lamp_color\":\"%s\",\"lamp_color_saturation\":\"%s\"}";

    private void setSaturation() {
        setColor();
    }

    private void setTemperature() {
        // Sends Kelvin as a decimal string, e.g. "4000".
        Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                DeviceProperty.COLOR_TEMPERATURE.getValue(), temperature + "");
    }

    /**
     * Palette grid: each item is a colour string that fills one circular swatch, and a tap sends
     * that colour's hue and saturation.
     */
    private class ColorAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

        public ColorAdapter() {
            super(R.layout.item_light_color);
            // Loads the fixed six-entry palette once, when the adapter is created.
            addData(Arrays.asList(COLORS));
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, String data) {
            CircleImageView imageView = helper.getView(R.id.iv_color);
            // The entries are "#RRGGBB" strings, which Color.parseColor accepts.
            int color = Color.parseColor(data);
            imageView.setImageDrawable(new ColorDrawable(color));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The clicked entry is parsed again and handed to the outer setColor(int) for HSV
            // conversion.
            String item = (String) adapter.getItem(position);
            Log.e(TAG, "onItemClick : " + position + ", item : " + item);
            int color = Color.parseColor(item);
            setColor(color);
        }
    }


    /**
     * Turns an RGB colour into the lamp's colour and saturation scale, then sends them; the
     * sliders and labels are not changed.
     */
    private void setColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        Log.e(TAG, "HSV : " + Arrays.toString(hsv));
        // Example: hue 180 becomes round(127.5) = 128; hue 0 becomes 0 and is raised to MIN_VALUE
        // below.
        this.color = Math.round(255f * hsv[0] / 360f); //0-360转 0-255
        // Example: full saturation 1.0 becomes 255, and 0 is raised to 1.
        saturation = Math.round(255f * hsv[1]); //0-1转 0-255
        // Luminance is only stored here; setColor() does not send it, but a later brightness
        // command would.
        luminance = Math.round(255f * hsv[2]);//0-1转 0-255
        if (this.color < MIN_VALUE) {
            this.color = MIN_VALUE;
        }
        if (saturation < MIN_VALUE) {
            saturation = MIN_VALUE;
        }
        if (luminance < MIN_BRIGHTNESS) {
            luminance = MIN_BRIGHTNESS;
        }

        Log.e(TAG, "color : " + this.color + ", saturation : " + saturation + ", luminance : " + luminance);
        // Sends colour and saturation together as the colour payload.
        setColor();
    }

}
