/*
 * Shows an air-conditioner gateway as a list with one row per connected indoor unit, and turns
 * taps on each row into control requests for that unit. initView must run first: it builds the
 * adapter that setDetail later fills with row indices from deviceVO.airDeviceList. Temperature,
 * power, fan speed and mode all go through controlDevice on the gateway's first endpoint, with a
 * JSON payload built from the value template and the row position. Renaming goes through
 * modifyAirName instead. Every request ignores its success response and passes failures to
 * ErrorConsumer, so the screen is not rolled back when a command fails.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.AcgatewayAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.dialog.AirConGatewayDialog;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.utils.CommonUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

public class AirConditionGatewayActivity extends BaseDeviceActivity {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.recycle)
    RecyclerView recycle;

    /**
     * Count of unit rows last compared against the incoming list in setDetail.
     */
    private int number;
    /**
     * Keeps getAirNumber to a single request for the life of this activity, even though setDetail
     * can run many times.
     */
    private boolean isSend = false;
    /**
     * Payload template for controlDevice: the first %s takes
     * CommonUtils.AirConGatewayHexToString(position) and the second takes the attribute value,
     * such as a temperature string or a speed code like "01".
     */
    private String value = "{\"device_name\":\"%s\",\"attribute_value\":\"%s\"}";
    /**
     * Fifteen settable temperatures in steps of one; the plus and minus buttons move one index
     * through this array.
     */
    private String[] stringTemps = {"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};
    private AcgatewayAdapter adapter;
    private AirConGatewayDialog dialog;
    private AirConGatewayDialog windDialog;

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        // The adapter needs the current device before rows are bound, so it is handed over before
        // the row list changes.
        adapter.setDevice(deviceVO);
        if (!isSend) {
            getAirNumber();
            isSend = true;
        }
        number = 0;
        // Rows are plain indices 0..n-1; a row's index is the position that every control request
        // turns into the payload's device_name.
        List<Integer> ts = new ArrayList<>();
        for (int i = 0; i < deviceVO.airDeviceList.size(); i++) {
            ts.add(i);
        }
        if (!isSend) {
            number = ts.size();
            adapter.setNewData(ts);
        } else {
            if (number != ts.size()) {
                adapter.setNewData(ts);
            }
            number = ts.size();
        }
        String s = mContext.getString(R.string.air_counts).replace("s", String.valueOf(deviceVO.airDeviceList.size()));
        tvNumber.setText(s);

    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.air_condition_gateway));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recycle.setLayoutManager(linearLayoutManager);
        adapter = new AcgatewayAdapter(null);
        recycle.setAdapter(adapter);
        initListener();
    }

    private AddFamilyDialog addFamilyDialog;

    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Looked up before the switch, so it is the temperature view of the clicked row
                // whichever child was tapped.
                TextView textView = (TextView) adapter.getViewByPosition(recycle, position, R.id.tv_temp_num_show);
                switch (view.getId()) {
                    case R.id.rl_add:
                        // Finds the shown temperature by exact match after trimming; text that
                        // matches no entry leaves the display unchanged and sends nothing.
                        for (int i = 0; i < stringTemps.length; i++) {
                            if (textView.getText().toString().trim().equals(stringTemps[i])) {
                                // Index 14 is "30", the top of the range, so plus does nothing
                                // there. For example, "29" at index 13 becomes "30" and sends
                                // "30".
                                if (i != 14) {
                                    textView.setText(stringTemps[i + 1]);
                                    // Sends the value just written to the view, so the display
                                    // changes before the device confirms it.
                                    controlTemp(position, DeviceProperty.AIR_DEVICES_CONTROLLER_TEMP.getValue(), textView.getText().toString().trim());
                                }
                                break;
                            }
                        }
                        break;
                    case R.id.rl_less:
                        for (int i = 0; i < stringTemps.length; i++) {
                            if (textView.getText().toString().trim().equals(stringTemps[i])) {
                                // Index 0 is "16", the bottom of the range, so minus does nothing
                                // there.
                                if (i != 0) {
                                    textView.setText(stringTemps[i - 1]);
                                    controlTemp(position, DeviceProperty.AIR_DEVICES_CONTROLLER_TEMP.getValue(), textView.getText().toString().trim());
                                }
                                break;
                            }
                        }
                        break;
                    case R.id.switch_btn:
                        SwitchButton switchButton = (SwitchButton) adapter.getViewByPosition(recycle, position, R.id.switch_btn);
                        // Maps the switch's checked state at click time to Operation.ON or
                        // Operation.OFF.
                        Operation operation = switchButton.isChecked() ? Operation.ON : Operation.OFF;
                        String s = String.format(value, CommonUtils.AirConGatewayHexToString(position), operation.getValue());
                        // Power uses the general AIR_DEVICES_CONTROLLER property, while
                        // temperature, speed and mode each use their own property.
                        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.AIR_DEVICES_CONTROLLER.getValue(), s)
                                .compose(RxUtil.applyObservableAsync())
                                .subscribe(new ResponseConsumer() {
                                    @Override
                                    public void onSuccess(Object o) {

                                    }
                                }, new ErrorConsumer());
                        break;
                    case R.id.iv_name_edit:
                        // Kept in a field so the click listener can dismiss it. Every button
                        // closes the dialog, but only tv_confirm sends the rename; the input
                        // starts with the unit's current airName.
                        addFamilyDialog = new AddFamilyDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_confirm:
                                        modifyName(position, addFamilyDialog.getInputText());
                                        break;
                                }
                                addFamilyDialog.dismiss();
                            }
                        }, deviceVO.airDeviceList.get(position).airName, mContext.getString(R.string.updata_device_name));
                        addFamilyDialog.show();
                        break;
                    case R.id.iv_wind:
                        // The three speed choices send codes "01", "02" and "03" under the speed
                        // property.
                        windDialog = new AirConGatewayDialog(mContext, "wind", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.rl_one:
                                        control(position, "01", DeviceProperty.AIR_DEVICES_CONTROLLER_SPEED.getValue());
                                        break;
                                    case R.id.rl_two:
                                        control(position, "02", DeviceProperty.AIR_DEVICES_CONTROLLER_SPEED.getValue());
                                        break;
                                    case R.id.rl_three:
                                        control(position, "03", DeviceProperty.AIR_DEVICES_CONTROLLER_SPEED.getValue());
                                        break;
                                }
                                windDialog.dismiss();
                            }
                        });
                        windDialog.show();
                        break;
                    case R.id.iv_mode:
                        // The four mode choices send "03", "04", "0a" and "0b" under the mode
                        // property.
                        dialog = new AirConGatewayDialog(mContext, "mode", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.rl_one:
                                        control(position, "03", DeviceProperty.AIR_DEVICES_CONTROLLER_MODE.getValue());
                                        break;
                                    case R.id.rl_two:
                                        control(position, "04", DeviceProperty.AIR_DEVICES_CONTROLLER_MODE.getValue());
                                        break;
                                    case R.id.rl_three:
                                        control(position, "0a", DeviceProperty.AIR_DEVICES_CONTROLLER_MODE.getValue());
                                        break;
                                    case R.id.rl_four:
                                        control(position, "0b", DeviceProperty.AIR_DEVICES_CONTROLLER_MODE.getValue());
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }
            }
        });
    }

    /**
     * Sends one attribute for the unit at position. The caller chooses the property name, and temp
     * becomes the payload's attribute_value.
     */
    private void controlTemp(int position, String name, String temp) {
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, name, String.format(value, CommonUtils.AirConGatewayHexToString(position), temp))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {

                    }
                }, new ErrorConsumer());
    }

    /**
     * Does the same as controlTemp, but takes the value before the property name.
     */
    private void control(int position, String c, String name) {
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, name, String.format(value, CommonUtils.AirConGatewayHexToString(position), c))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {

                    }
                }, new ErrorConsumer());
    }

    /**
     * Renames by the unit's airId rather than its row position. The list shown here is not changed
     * locally.
     */
    private void modifyName(int position, String name) {
        App.getApiService().modifyAirName(deviceVO.airDeviceList.get(position).airId, name)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {

                    }
                }, new ErrorConsumer());
    }

    /**
     * Asks the gateway for its unit count using the fixed property "get_air_devices_numbers" and
     * an empty payload; the reply is not read here.
     */
    private void getAirNumber() {
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, "get_air_devices_numbers", "")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {

                    }
                }, new ErrorConsumer());
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_air_condition_gateway;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

}
