/*
 * Detail screen for a water or gas valve. setDetail picks the valve picture from the device type
 * and wires the close button. A tap on that button sends one command setting the first endpoint's
 * switch status to OFF. Success shows a short toast, and errors go to ErrorConsumer.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceStatus;
import com.altabex.smarthome.enums.DeviceType;

/**
 * 机械阀 水，气
 */
public class MechanicalValveActivity extends BaseDeviceActivity {

    @BindView(R.id.dev_img)
    ImageView devImg;
    @BindView(R.id.tv_close)
    TextView tvClose;

    private DeviceType devType;
    @Override
    public int getContentViewResId() {
        return R.layout.activity_mechanical_valve;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void setDetail(DeviceVO vo) {
        // The shared device image is hidden because devImg shows the valve picture instead.
        imgDeviceImg.setVisibility(View.GONE);
        // Reads the inherited deviceVO field, not the vo argument; for any other type, devImg
        // keeps the layout's own image.
        devType = DeviceVoUtils.getDeviceType(deviceVO);
        if (devType == DeviceType.WATER) {
            devImg.setImageDrawable(mContext.getDrawable(R.drawable.dev_pic_water_valve));
        } else if (devType == DeviceType.GAS) {
            devImg.setImageDrawable(mContext.getDrawable(R.drawable.dev_pic_gas_valve));
        }

        // Each setDetail call replaces the previous listener, so repeated refreshes do not stack
        // requests.
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                control();
            }
        });
    }

    private void control() {
        // There is no open command here: every tap sends OFF, even when the valve is already off.
        Api.controlDevice(deviceVO.homeDeviceId,
                deviceVO.deviceEndpoints.get(0).endpoint,
                DeviceProperty.SWITCH_STATUS.getValue(),
                DeviceStatus.OFF.getValue(),
                new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(mContext.getString(R.string.request_success));
                    }
                },
                new ErrorConsumer());

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
