/*
 * Shows an air-quality sensor's readings by walking the product functions of the device's first
 * endpoint. Each function's identifier is mapped to a DeviceProperty, and the matching TextView
 * gets its value with any unit suffix removed. The PM2.5 reading also picks a coloured status
 * badge and label from fixed bands. initView hides the inherited ll view and sets the title.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.altabex.comomlib.utils.ListUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;

import java.util.List;

public class AirSensorActivity extends BaseDeviceActivity {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_electricity)
    TextView tvElectricity;
    @BindView(R.id.tv_pm25)
    TextView tvPm25;
    @BindView(R.id.tv_hcho)
    TextView tvHcho;
    @BindView(R.id.tv_co2)
    TextView tvCo2;
    @BindView(R.id.tv_voc)
    TextView tvVoc;

    /**
     * Holds the function list from the latest setDetail call; it is read only inside that method.
     */
    private List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> functionsBeanList;

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        List<DeviceVO.DeviceEndpointsBean> vos = deviceVO.deviceEndpoints;
        // With no endpoint or no functions, returns before touching any view, so earlier readings
        // stay on screen.
        if (ListUtils.isEmpty(deviceVO.deviceEndpoints)
                || ListUtils.isEmpty(deviceVO.deviceEndpoints.get(0).productFunctions))
            return;
        functionsBeanList = vos.get(0).productFunctions;
        for (int i = 0; i < functionsBeanList.size(); i++) {
            // Identifiers not listed below fall through the switch and are ignored.
            switch (DeviceVoUtils.getDeviceProperty(functionsBeanList.get(i).identifier)) {
                case FORMALDEHYDE://甲醛
                    String hcho = functionsBeanList.get(i).value;
                    // Strips the unit so only the number shows; for example, "0.08mg/m3" becomes
                    // "0.08".
                    if (hcho.contains("mg/m3")) {
                        hcho = hcho.replace("mg/m3", "");
                    }
                    tvHcho.setText(hcho);
                    break;
                case VOC:
                    String voc = functionsBeanList.get(i).value;
                    if (voc.contains("mg/m3")) {
                        voc = voc.replace("mg/m3", "");
                    }
                    tvVoc.setText(voc);
                    break;
                case PERCENTAGE_OF_BATTERY_POWER:
                    String electricity = functionsBeanList.get(i).value;
                    tvElectricity.setText(electricity);
                    break;
                case PM25://pm2.5
                    String pm25 = functionsBeanList.get(i).value;
                    tvPm25.setText(pm25);
                    // The text is set before parsing, so a value that is not a plain number still
                    // appears even though parseFloat then throws NumberFormatException.
                    float value = Float.parseFloat(pm25);
                    // Each band's upper bound is inclusive: 35 gives excellent, 80 falls in the
                    // over-75-to-115 band (orange), and anything above 250 gets the deep red
                    // badge.
                    if (value <= 35) {
                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.circle_green_bg));
                        tvStatus.setText(R.string.excellent);
                    } else if (value <= 75) {
                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.circle_yellow_bg));
                        tvStatus.setText(R.string.good);
                    } else if (value <= 115) {
                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.circle_orange_bg));
                        tvStatus.setText(R.string.one_pollution);
                    } else if (value <= 150) {
                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.circle_deep_orange_bg));
                        tvStatus.setText(R.string.two_pollution);
                    } else if (value <= 250) {
                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.circle_purple_bg));
                        tvStatus.setText(R.string.three_pollution);
                    } else {
                        tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.circle_deep_red_bg));
                        tvStatus.setText(R.string.four_pollution);
                    }
                    break;
                case CO2:
                    String co2 = functionsBeanList.get(i).value;
                    // Drops the percent sign; for example, "0.05%" becomes "0.05".
                    if (co2.contains("%")) {
                        co2 = co2.replace("%", "");
                    }
                    tvCo2.setText(co2);
                    break;
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // This screen only displays readings, so the inherited ll view is hidden.
        ll.setVisibility(View.GONE);
        topBar.setToolBarTitle(mContext.getString(R.string.air_box));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_air_sensor;
    }
}
