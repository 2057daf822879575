/*
 * Shows a multi-endpoint switch as a grid of buttons, one per endpoint, and sends on/off commands
 * either to a single endpoint or to the whole device. The base activity calls setDetail with the
 * device data, which sizes the grid, fills the adapter from deviceVOs and wires the listeners. A
 * tap flips one endpoint through Api.controlDevice and, once the server accepts, stores the sent
 * value and redraws that item. A long press opens a rename dialog whose confirm button calls
 * rename. deviceVOs is the shared list that both the tap and rename callbacks edit by adapter
 * position.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.SwitchDetailAdapter;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;

import java.util.List;

public class SwitchDetailActivity extends BaseDeviceActivity implements View.OnClickListener {

    @BindView(R.id.recycle)
    RecyclerView recycle;

    @BindView(R.id.tv_all_on)
    TextView tvAllOn;

    @BindView(R.id.tv_all_off)
    TextView tvAllOff;

    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    private GridLayoutManager layoutManager;

    private SwitchDetailAdapter adapter;

    /**
     * Rename dialog that is currently open; it is set on each long press and cleared to null once
     * any of its buttons is pressed.
     */
    private AddFamilyDialog dialog;

    /**
     * Endpoint list of the last device passed to setDetail; callbacks index it with the adapter
     * position, so it must keep the same order as the adapter's data.
     */
    private List<DeviceVO.DeviceEndpointsBean> deviceVOs;

    private int switchNum;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_switch_detail;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        ll.setVisibility(View.GONE);
        Log.i(TAG, "setDetail: " + deviceVO.toString());
        deviceVOs = deviceVO.deviceEndpoints;
        switchNum = deviceVOs.size();
        // More than three endpoints use two columns, e.g. 4 endpoints give a 2x2 grid and 6 give
        // three rows of two; up to three endpoints sit in one row. Math.max keeps the span at
        // least 1 for an empty list, since GridLayoutManager rejects a span below 1.
        if (switchNum > 3){
            layoutManager = new GridLayoutManager(mContext, 2);
        }else {
            layoutManager = new GridLayoutManager(mContext, Math.max(1, switchNum));
        }
        // With a single endpoint the all-on/all-off bar is hidden; INVISIBLE keeps its space in
        // the layout.
        if (switchNum == 1){
            llBottom.setVisibility(View.INVISIBLE);
        }
        recycle.setLayoutManager(layoutManager);
        // The adapter is built only once; later calls just swap in the new endpoint list.
        if (null == adapter) {
            adapter = new SwitchDetailAdapter(R.layout.item_switch_detail_button, deviceVO.deviceStatus);
            recycle.setAdapter(adapter);
        }
        adapter.setNewData(deviceVO.deviceEndpoints);
        // Both bulk buttons follow the device's online state on every refresh.
        if (!DeviceVoUtils.isOnLine(deviceVO)) {
            tvAllOn.setEnabled(false);
            tvAllOff.setEnabled(false);
        }else {
            tvAllOn.setEnabled(true);
            tvAllOff.setEnabled(true);
        }
        tvAllOn.setOnClickListener(this);
        tvAllOff.setOnClickListener(this);
        // Runs on every setDetail, so the item listeners are set again each time device data
        // arrives.
        initListener();

    }

    private void initListener() {
        // A tap reads the endpoint's first product function as its current switch state and sends
        // the opposite, e.g. an endpoint reported on sends Operation.OFF's value.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            DeviceVO.DeviceEndpointsBean data = (DeviceVO.DeviceEndpointsBean)adapter.getData().get(position);
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean status = data.productFunctions.get(0);
            boolean isOn = DeviceVoUtils.isOn(status);
            Operation op = isOn ? Operation.OFF : Operation.ON;
            String value = op.getValue();
            Api.controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(position).endpoint, DeviceProperty.SWITCH_STATUS.getValue(), value, new ResponseConsumer() {
                @Override
                public void onSuccess(Object o) {
                    // The UI changes only after the server accepts; the sent value is written into
                    // the shared list so the adapter shows it when the item is redrawn.
                    deviceVOs.get(position).productFunctions.get(0).value = value;
                    adapter.notifyItemChanged(position);
                }
            }, new ErrorConsumer(R.string.operate_failure));
        });
        // A long press opens a rename dialog prefilled with the endpoint's current name; returning
        // true marks the long press as handled.
        adapter.setOnItemChildLongClickListener((adapter, view, position) -> {
            DeviceVO.DeviceEndpointsBean bean = (DeviceVO.DeviceEndpointsBean)adapter.getData().get(position);
            dialog = new AddFamilyDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both buttons close the dialog, but only confirm sends the typed name.
                    switch (view.getId()) {
                        case R.id.tv_cancle:
                            break;
                        case R.id.tv_confirm:
                            rename(dialog.getInputText(), bean.deviceEndpointId, position);
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                    dialog = null;
                }
            }, bean.endpointName, mContext.getString(R.string.updata_device_name));
            dialog.show(bean.endpointName);
            return true;
        });
    }

    /**
     * Sends the new endpoint name through the API service with RxUtil's async scheduling; on
     * success it stores the name in deviceVOs at position, reloads the adapter so the label
     * changes, and shows a toast.
     */
    private void rename(String endpointName, String deviceEndpointId, int position) {
        App.getApiService()
                .modifyEndpointName(deviceEndpointId, endpointName)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        deviceVOs.get(position).endpointName = endpointName;
                        adapter.setNewData(deviceVOs);
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    @Override
    public void onClick(View v) {
        // All off sends "00" and all on sends "01" as the switch-status value.
        switch (v.getId()){
            case R.id.tv_all_off:
                control("00");

                break;
            case R.id.tv_all_on:
                control("01");
                break;
        }
    }

    // Endpoint "-1" switches every endpoint of the device at once
    private void control(String on) {
        String func = DeviceProperty.SWITCH_STATUS.getValue();
        // No success handler is passed, so this call does not redraw the items on screen.
        Api.controlDevice(deviceVO.homeDeviceId, "-1", func, on, null,
                new ErrorConsumer(R.string.operate_failure));
    }
}
