/*
 * Shows and controls a drying rack on one screen. setDetail reads the first endpoint's product
 * functions and paints the up, down and pause buttons and four on/off toggles. onViewClicked sends
 * a command for the tapped control through Api.controlDevice. Four boolean fields cache the last
 * reported toggle states, so a tap can send the opposite value. Motion buttons are repainted as
 * soon as they are tapped, but toggle buttons change only when setDetail next reports a value.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceStatus;

public class DryingRackActivity extends BaseDeviceActivity {
    @BindView(R.id.rl_btn_up)
    RelativeLayout rlBtnUp;
    @BindView(R.id.rl_btn_pause)
    RelativeLayout rlBtnPause;
    @BindView(R.id.rl_btn_down)
    RelativeLayout rlBtnDown;
    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.rl_btn_light)
    RelativeLayout rlBtnLight;
    @BindView(R.id.iv_disinfection)
    ImageView ivDisinfection;
    @BindView(R.id.rl_btn_disinfection)
    RelativeLayout rlBtnDisinfection;
    @BindView(R.id.iv_air_dry)
    ImageView ivAirDry;
    @BindView(R.id.rl_btn_air_dry)
    RelativeLayout rlBtnAirDry;
    @BindView(R.id.iv_fire_dry)
    ImageView ivFireDry;
    @BindView(R.id.rl_btn_fire_dry)
    RelativeLayout rlBtnFireDry;

    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.iv_pause)
    ImageView ivPause;
    @BindView(R.id.iv_down)
    ImageView ivDown;


    /**
     * Last reported motion position: 0 up, 1 down, 2 pause. It starts at pause and only setDetail
     * writes it; taps do not.
     */
    private int defaultSwitch = 2;
    /**
     * Cached on/off states from the last setDetail. onViewClicked reads them to choose the value
     * to send, and they stay false until a report arrives.
     */
    private boolean light = false;
    private boolean disinfection = false;
    private boolean airDrying = false;
    private boolean fireDrying = false;
    /**
     * The name's original colours, kept so they can be restored after the name has been greyed.
     */
    private ColorStateList defaultNameColors;
    @Override
    protected void setDetail(DeviceVO deviceVO) {
        // Dims the name for a device that is not on, and restores its default colour when on.
        if (defaultNameColors == null) {
            // Captured on the first call only, before any greying. A capture taken after greying
            // would store the grey colour, and the name would never recover.
            defaultNameColors = tvDeviceName.getTextColors();
        }
        if (!DeviceVoUtils.isOn(this.deviceVO)) {
            tvDeviceName.setTextColor(getResources().getColor(R.color.bg_line_color));
        } else {
            tvDeviceName.setTextColor(defaultNameColors);
        }
        // Only the name is shown in the header; the device image is hidden.
        tvDeviceName.setVisibility(View.VISIBLE);
        imgDeviceImg.setVisibility(View.GONE);
        // Only the first endpoint is read, so an empty endpoint list throws at get(0). Each
        // function is checked against every identifier, and if two entries share one, the later
        // entry's value is what stays on screen.
        for (int i = 0; i < deviceVO.deviceEndpoints.get(0).productFunctions.size(); i++) {
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean productFunction = deviceVO.deviceEndpoints.get(0).productFunctions.get(i);
            if(productFunction.identifier.equals(DeviceProperty.SWITCH_STATUS.getValue())){
                // A switch value that matches none of up, down or pause leaves both defaultSwitch
                // and the highlighted button as they were.
                if (DeviceStatus.UP.getValue().equals(productFunction.value)) {
                    defaultSwitch = 0;
                    setSwitch(0);
                } else if (DeviceStatus.DOWN.getValue().equals(productFunction.value)) {
                    defaultSwitch = 1;
                    setSwitch(1);
                } else if (DeviceStatus.PAUSE.getValue().equals(productFunction.value)) {
                    defaultSwitch = 2;
                    setSwitch(2);
                }
            }
            if(productFunction.identifier.equals(DeviceProperty.LIGHTING.getValue())){
                // Any value other than ON, including null, counts as off, because equals is called
                // on the ON value. The three toggles below behave the same way.
                if(DeviceStatus.ON.getValue().equals(productFunction.value)){
                    light = true;
                    setLight(true);
                }else{
                    light = false;
                    setLight(false);
                }
            }
            if(productFunction.identifier.equals(DeviceProperty.DISINFECTION.getValue())){
                if(DeviceStatus.ON.getValue().equals(productFunction.value)){
                    disinfection = true;
                    setDisinfection(true);
                }else{
                    disinfection = false;
                    setDisinfection(false);
                }
            }
            if(productFunction.identifier.equals(DeviceProperty.AIR_DRYING.getValue())){
                if(DeviceStatus.ON.getValue().equals(productFunction.value)){
                    airDrying = true;
                    setAirDry(true);
                }else{
                    airDrying = false;
                    setAirDry(false);
                }
            }
            if(productFunction.identifier.equals(DeviceProperty.OVEN_DRYING.getValue())){
                if(DeviceStatus.ON.getValue().equals(productFunction.value)){
                    fireDrying = true;
                    setFireDry(true);
                }else{
                    fireDrying = false;
                    setFireDry(false);
                }
            }
        }
    }

    /**
     * A filled circle with the white icon marks on, and the unfilled circle with the plain icon
     * marks off. The three setters below follow the same pattern for their own views.
     */
    private void setLight(boolean open){
        if(open){
            rlBtnLight.setBackground(getResources().getDrawable(R.drawable.circle_blue_filling_yes));
            ivLight.setImageDrawable(getResources().getDrawable(R.drawable.dev_icon_light_white));
        }else{
            rlBtnLight.setBackground(getResources().getDrawable(R.drawable.circle_blue_filling_no));
            ivLight.setImageDrawable(getResources().getDrawable(R.drawable.dev_icon_light));
        }
    }

    private void setDisinfection(boolean open){
        if(open){
            rlBtnDisinfection.setBackground(getResources().getDrawable(R.drawable.circle_blue_filling_yes));
            ivDisinfection.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_icon_disinfection_white));
        }else{
            rlBtnDisinfection.setBackground(getResources().getDrawable(R.drawable.circle_blue_filling_no));
            ivDisinfection.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_icon_disinfection));
        }
    }

    private void setAirDry(boolean open){
        if(open){
            rlBtnAirDry.setBackground(getResources().getDrawable(R.drawable.circle_blue_filling_yes));
            ivAirDry.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_icon_airdry_white));
        }else{
            rlBtnAirDry.setBackground(getResources().getDrawable(R.drawable.circle_blue_filling_no));
            ivAirDry.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_icon_airdry));
        }
    }

    private void setFireDry(boolean open){
        if(open){
            rlBtnFireDry.setBackground(getResources().getDrawable(R.drawable.circle_blue_filling_yes));
            ivFireDry.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_icon_firegray_white));
        }else{
            rlBtnFireDry.setBackground(getResources().getDrawable(R.drawable.circle_blue_filling_no));
            ivFireDry.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_icon_firegray));
        }
    }

    // status: 0 = up, 1 = down, 2 = pause
    private void setSwitch(int status){
        // Resets all three buttons first so that at most one stays highlighted. A status outside 0
        // to 2 leaves none highlighted.
        cleanSwitch();
        if(status == 0){
            rlBtnUp.setBackground(getResources().getDrawable(R.drawable.bg_blue_stroke_solid));
            ivUp.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_btn_up_black));
        }else if(status == 1){
            rlBtnDown.setBackground(getResources().getDrawable(R.drawable.bg_blue_stroke_solid));
            ivDown.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_btn_down_black));
        }else if(status == 2){
            rlBtnPause.setBackground(getResources().getDrawable(R.drawable.bg_blue_stroke_solid));
            ivPause.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_btn_pause_black));
        }
    }

    /**
     * Returns every motion button to its outlined background and plain icon.
     */
    private void cleanSwitch(){
        rlBtnPause.setBackground(getResources().getDrawable(R.drawable.bg_blue_stroke));
        rlBtnUp.setBackground(getResources().getDrawable(R.drawable.bg_blue_stroke));
        rlBtnDown.setBackground(getResources().getDrawable(R.drawable.bg_blue_stroke));
        ivUp.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_btn_up));
        ivDown.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_btn_down));
        ivPause.setImageDrawable(getResources().getDrawable(R.drawable.dev_control_btn_pause));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_drying_rack;
    }
    /**
     * Handles taps from the seven button containers that the binding class wires to this method.
     */
    @OnClick({R.id.rl_btn_up, R.id.rl_btn_pause, R.id.rl_btn_down, R.id.rl_btn_light, R.id.rl_btn_disinfection, R.id.rl_btn_air_dry, R.id.rl_btn_fire_dry})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_btn_up:
                // Motion taps highlight the chosen button before the request is sent, so the
                // highlight shows even if the command then fails. The values follow setSwitch's
                // numbering: up sends 00, down 01 and pause 02.
                setSwitch(0);
                control(DeviceProperty.SWITCH_STATUS.getValue(), "00");
                break;
            case R.id.rl_btn_pause:
                setSwitch(2);
                control(DeviceProperty.SWITCH_STATUS.getValue(), "02");
                break;
            case R.id.rl_btn_down:
                setSwitch(1);
                control(DeviceProperty.SWITCH_STATUS.getValue(), "01");
                break;
            case R.id.rl_btn_light:
                // Toggles send 00 when the cached state is on and 01 when it is off. The flag is
                // not flipped here, so two taps before a new report send the same value twice.
                if(light){
                    control(DeviceProperty.LIGHTING.getValue(), "00");
                }else{
                    control(DeviceProperty.LIGHTING.getValue(), "01");
                }
                break;
            case R.id.rl_btn_disinfection:
                if(disinfection){
                    control(DeviceProperty.DISINFECTION.getValue(), "00");
                }else{
                    control(DeviceProperty.DISINFECTION.getValue(), "01");
                }
                break;
            case R.id.rl_btn_air_dry:
                if(airDrying){
                    control(DeviceProperty.AIR_DRYING.getValue(), "00");
                }else{
                    control(DeviceProperty.AIR_DRYING.getValue(), "01");
                }
                break;
            case R.id.rl_btn_fire_dry:
                if(fireDrying){
                    control(DeviceProperty.OVEN_DRYING.getValue(), "00");
                }else{
                    control(DeviceProperty.OVEN_DRYING.getValue(), "01");
                }
                break;
        }
    }

    /**
     * Sends one identifier and value pair to the first endpoint of the current device. No success
     * callback is passed, and failures go to an ErrorConsumer built with the operate_failure
     * string.
     */
    private void control(String identifier, String value){
        Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                        identifier, value, null,
                        new ErrorConsumer(R.string.operate_failure));

    }

}
