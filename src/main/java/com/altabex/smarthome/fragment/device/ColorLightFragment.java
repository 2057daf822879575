/*
 * Shows a colour light's controls: a hue and saturation picker, six preset colour swatches and a
 * brightness slider. initView reads the DeviceVO passed under "device_vo", clamps the first
 * endpoint's reported brightness, colour and saturation into net_v, net_h and net_s, and seeds the
 * slider and the picker from them. User changes on the picker and taps on a swatch both go through
 * setColor(int), which turns the RGB colour into hue and saturation and sends one COLOR command.
 * The slider sends one BRIGHTNESS command when a drag ends, and every command goes to the first
 * endpoint of vo.
 */
package com.altabex.smarthome.fragment.device;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.ParseUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;
import java.util.List;

import top.defaults.colorpicker.ColorObserver;
import top.defaults.colorpicker.ColorPickerView;

/**
 * The fragment is its own seek bar listener, so the start and stop callbacks can turn one drag
 * into a single brightness command.
 */
public class ColorLightFragment extends Fragment implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.color_picker)
    ColorPickerView colorPicker;

    @BindView(R.id.sb_luminance)
    SeekBar sbLuminance;
    /**
     * Set in onCreateView and released in onDestroyView; after that the bound view fields are
     * null.
     */
    Unbinder unbinder;


    private DeviceVO vo;
    private List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> functionsBeanList;
    /**
     * Swatch colours shown in the six-column grid; each string is parsed with Color.parseColor
     * both to draw it and when it is tapped.
     */
    private static String[] COLORS = new String[]{"#FF5224", "#FF5050", "#FFAD0A", "#08F23F", "#05D9D9", "#037CF5"};

    private ColorAdapter adapter;
    /**
     * Body of the COLOR command, with both values as decimal strings, e.g.
     * {"lamp_color":"128","lamp_color_saturation":"253"}.
     */
    String value = "{\"lamp_color\":\"%s\",\"lamp_color_saturation\":\"%s\"}";
    /**
     * Device hue, saturation and brightness on the device's integer scale, filled by initView and
     * read by setImgColor; any property the device does not report stays 0, so a missing
     * brightness seeds the picker with black.
     */
    private int net_h;
    private int net_s;
    private int net_v;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so a brightness command goes
     * out only for a drag the user began.
     */
    private boolean isTouch;
    /**
     * Clamping bounds: hue and saturation are kept in 1..253 and brightness in 5..254, which is
     * also the slider maximum.
     */
    public static final int MAX_COLOR = 253;
    public static final int MIN_VALUE = 1;
    public static final int MAX_SATURATION = 253;
    public static final int MIN_BRIGHTNESS = 5;
    public static final int MAX_VALUE = 254;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_color_light, container, false);

        // Binding must happen before initView, which uses sbLuminance, recyclerView and
        // colorPicker.
        unbinder = ButterKnife.bind(this, view);
        initView();
        initListener();
        return view;
    }

    private void initView() {
        // The arguments must hold a DeviceVO under "device_vo"; vo is read by every later command.
        vo = (DeviceVO) getArguments().getSerializable("device_vo");
        sbLuminance.setMax(MAX_VALUE);
        adapter = new ColorAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        recyclerView.setAdapter(adapter);

        //读取设备当前的亮度、色调和饱和度
        final List<DeviceVO.DeviceEndpointsBean> deviceEndpoints = vo.deviceEndpoints;
        // With no endpoints or no functions the method returns before setImgColor, so the picker
        // keeps its own default colour and the slider stays at 0.
        if (ListUtils.isEmpty(vo.deviceEndpoints)) {
            return;
        }

        if (ListUtils.isEmpty(deviceEndpoints.get(0).productFunctions)) {
            return;
        }
        functionsBeanList = deviceEndpoints.get(0).productFunctions;
        for (int i = 0; i < functionsBeanList.size(); i++) {
            // Only BRIGHTNESS, COLOR and COLOR_SATURATION entries are used; other identifiers
            // match no case and are skipped.
            switch (DeviceVoUtils.getDeviceProperty(functionsBeanList.get(i).identifier)) {
                case BRIGHTNESS: {
                    // Parsed with a default of 0, then clamped: a reported 300 becomes 254 and 2
                    // becomes 5.
                    int value = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    if (value >= MAX_VALUE) {
                        value = MAX_VALUE;
                    }
                    if (value < MIN_BRIGHTNESS) {
                        value = MIN_BRIGHTNESS;
                    }
                    net_v = value;
                    sbLuminance.setProgress(value);
                }
                break;
                case COLOR: {
                    // A reported 254 is lowered to 253, and 0 is raised to 1.
                    int color = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    if (color > MAX_COLOR) {
                        color = MAX_COLOR;
                    }
                    if (color < MIN_VALUE) {
                        color = MIN_VALUE;
                    }
                    net_h = color;
                }
                break;
                case COLOR_SATURATION: {
                    int saturation = ParseUtils.parseInt(functionsBeanList.get(i).value, 0);
                    if (saturation >= MAX_SATURATION) {
                        saturation = MAX_SATURATION;
                    }
                    if (saturation < MIN_VALUE) {
                        saturation = MIN_VALUE;
                    }
                    net_s = saturation;
                }
                break;
            }
        }
        //设置初识颜色
        setImgColor();
    }

    private void setImgColor() {
        float[] hsv = new float[3];
        // Scales the device values to Android HSV: a hue of 127 gives 127 / 254 * 360 = 180
        // degrees, and a saturation of 254 gives 1.0.
        hsv[0] = net_h / 254f * 360;
        hsv[1] = net_s / 254f;
        hsv[2] = net_v / 254f;
        int color = Color.HSVToColor(hsv);

        // initListener subscribes only after this runs, because onCreateView calls initView first.
        colorPicker.setInitialColor(color);
    }


    private void initListener() {
        colorPicker.subscribe(new ColorObserver() {
            @Override
            public void onColor(int color, boolean fromUser, boolean shouldPropagate) {
                // Only user-driven changes send a COLOR command.
                if (fromUser) {
                    setColor(color);
                }
            }
        });
        //设置明亮度
        sbLuminance.setOnSeekBarChangeListener(this);
    }

    private void setColor(int color) {
        float[] hsv = new float[3];
        // colorToHSV gives hue in 0..360 and saturation and value in 0..1.
        Color.colorToHSV(color, hsv);

        // Scales to 0..255: a hue of 180 degrees gives 180 * 255 / 360 = 127.5, rounded to 128; a
        // saturation of 1.0 gives 255, which is lowered to 253 below.
        int rh = Math.round(hsv[0] * 255 / 360);
        int rs = Math.round(hsv[1] * 255);
        int rv = Math.round(hsv[2] * 255);

        // A zero hue or saturation, such as pure red, grey or white, is raised to 1, and a
        // saturation above MAX_SATURATION is lowered to it.
        if (rh < MIN_VALUE) {
            rh = MIN_VALUE;
        }
        if (rs > MAX_SATURATION) {
            rs = MAX_SATURATION;
        }

        if (rs < MIN_VALUE) {
            rs = MIN_VALUE;
        }
        setColor(rh, rs);
    }

    /**
     * Brightness is not part of this command; setBrightness sends it separately.
     */
    private void setColor(int h, int s) {
        // Always addresses the first endpoint, and sends nothing when deviceEndpoints is empty.
        if (ListUtils.isEmpty(vo.deviceEndpoints)) {
            return;
        }
        Api.controlDevice(vo.homeDeviceId, vo.deviceEndpoints.get(0).endpoint,
                DeviceProperty.COLOR.getValue(), String.format(value, h, s));
    }

    /**
     * Positions passed during a drag send nothing; the final value is sent from
     * onStopTrackingTouch.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; ColorLightFragment_ViewBinding throws if unbind is called a
        // second time.
        unbinder.unbind();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouch = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isTouch) {
            isTouch = false;
            // The slider runs 0..254 with no lower bound of its own, so the value sent can be
            // anything in that range.
            setBrightness(seekBar.getProgress());
        }
    }

    private void setBrightness(int progress) {
        if (ListUtils.isEmpty(vo.deviceEndpoints)) {
            return;
        }
        Api.controlDevice(vo.homeDeviceId, vo.deviceEndpoints.get(0).endpoint,
                DeviceProperty.BRIGHTNESS.getValue(), "" + progress);
    }

    /**
     * Adapter for the COLORS swatch grid that is also its own item click listener.
     */
    private class ColorAdapter extends BaseQuickAdapter<String, BaseViewHolder>
            implements BaseQuickAdapter.OnItemClickListener {


        public ColorAdapter() {
            super(R.layout.item_light_color);
            // The data is fixed when the adapter is built, so the grid always shows exactly the
            // COLORS entries.
            addData(Arrays.asList(COLORS));
            setOnItemClickListener(this);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            CircleImageView vi = helper.getView(R.id.iv_color);
            int color = Color.parseColor(item);
            vi.setImageDrawable(new ColorDrawable(color));
        }

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            String item = (String) adapter.getItem(position);
            Log.e(TAG, "onItemClick : " + position + ", item : " + item);
            int color = Color.parseColor(item);
            // A tap sends the swatch colour at once through setColor(int) but does not move the
            // picker.
            setColor(color);
        }
    }
}
