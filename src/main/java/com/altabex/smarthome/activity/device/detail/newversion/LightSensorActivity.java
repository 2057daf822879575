/*
 * Shows a light sensor's reading: setDetail takes the value of the first function on the first
 * endpoint, strips the lux unit and writes the number into tvNumber.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;

import java.util.List;

public class LightSensorActivity extends BaseDeviceActivity{

    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_des)
    TextView tvDes;
    private static final String UNIT="lux";


    @Override
    public int getContentViewResId() {
        return R.layout.activity_light_sensor;
    }

    @Override
    protected void setDetail(DeviceVO vo) {
        // Both lists must hold at least one item, since get(0) on an empty list throws.
        final List<DeviceVO.DeviceEndpointsBean> endpointsSBeans = vo.deviceEndpoints;
        final List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> functionsBeans = endpointsSBeans.get(0).productFunctions;
        // Shown when the reading is null or empty.
        String value="--";
        if(!TextUtils.isEmpty(functionsBeans.get(0).value)){
            value=functionsBeans.get(0).value;
            // Every occurrence of lux is removed, so "350lux" becomes "350"; a value without the
            // suffix is shown unchanged.
            if(value.endsWith(UNIT)){
                value=value.replace(UNIT,"");
            }
        }
        tvNumber.setText(value);
        DeviceVoUtils.isOnLine(vo);
    }

}
