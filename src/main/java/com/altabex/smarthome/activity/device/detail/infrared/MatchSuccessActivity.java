/*
 * Lets the user name an infrared remote that has just been matched and save it to the device. The
 * device, type code, brand and version come from the launching bundle, and the type code picks a
 * default name. While the version is empty, the screen sends a get_version_number command and
 * keeps the save button disabled. It re-enables the button when an event-bus message with code
 * 10105 carries a non-empty "version" value for the same deviceId. Saving posts the data, appends
 * the returned control device to deviceVo and opens the remote screen for that type.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.utils.EventBusUtil;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchSuccessActivity extends BaseActivity {

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;

    /**
     * Type code "01", "02", "03" or "05"; it selects both the default name in initView and the
     * screen opened after saving.
     */
    private String type;
    private String brand;
    /**
     * An empty value means the version is still unknown; it is filled either from the bundle or
     * from onBaseMessageEvent.
     */
    private String version;
    private DeviceVO deviceVo;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // deviceVo is dereferenced without a null check in getInfraredVersion and start, so the
        // caller must always supply it.
        deviceVo = (DeviceVO) bundle.getSerializable("device_vo");
        type = bundle.getString(SelectInfraredActivity.DEVICE_TYPE);
        brand = bundle.getString(SelectInfraredActivity.DEVICE_BRAND);
        version = bundle.getString(SelectInfraredActivity.DEVICE_VERSION);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_match_success;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered before any version request is sent, so the reply event can reach
        // onBaseMessageEvent; onDestroy undoes this.
        EventBusUtil.register(this);

        topBar.setToolBarTitle(R.string.add_success);
        btnBottom.setText(R.string.save);
        // type must not be null here. Any other code leaves the name empty, so the user has to
        // type one before onViewClicked will save.
        if (type.equals("01")) {
            edit.setText(R.string.air_condition);
        } else if (type.equals("02")) {
            edit.setText(R.string.tv);
        } else if (type.equals("03")) {
            edit.setText(R.string.tv_box);
        } else if (type.equals("05")) {
            edit.setText(R.string.customize);
            topBar.setToolBarTitle(R.string.add_customize);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen while the version is still empty
        // resends the request. The customize path from SelectInfraredActivity passes "" and so
        // always takes this branch.
        if (TextUtils.isEmpty(version)) {
            getInfraredVersion();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    // 获取版本号
    private void getInfraredVersion() {
        // Disabling the button blocks saving with no version; only onBaseMessageEvent enables it
        // again.
        btnBottom.setEnabled(false);
        btnBottom.setText(R.string.get_version_ing);
        // Uses the first endpoint, so deviceEndpoints must not be empty. The response is ignored,
        // because the version arrives later as an event.
        App.getApiService().controlDevice(deviceVo.homeDeviceId, deviceVo.deviceEndpoints.get(0).endpoint, "get_version_number", "01")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object bean) {

                    }
                }, new ErrorConsumer());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessageEvent(BaseEventBusBean event) {
        // Events with any other code are ignored.
        if (event.getEventCode() == 10105) {
            ChangeDevices bean = (ChangeDevices) event.getData();
            if (bean != null && bean.changeHomeDevices != null && bean.changeHomeDevices.size() > 0) {
                // Only the first changed device is compared, by deviceId; any further entries in
                // the list are skipped.
                if (deviceVo.deviceId.equals(bean.changeHomeDevices.get(0).deviceId)) {
                    List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> productValueList = bean.changeHomeDevices.get(0).deviceEndpoints.get(0).productFunctions;
                    // Scans every function. If several "version" entries have values, the last one
                    // wins.
                    for (int i = 0; i < productValueList.size(); i++) {
                        if (productValueList.get(i).identifier.equals("version") && !TextUtils.isEmpty(productValueList.get(i).value)) {
                            version = productValueList.get(i).value;
                            btnBottom.setText(R.string.save);
                            btnBottom.setEnabled(true);
                        }
                    }
                }
            }
        }
    }


    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        // The name is trimmed, so a blank or whitespace-only name shows a toast and sends nothing.
        if (TextUtils.isEmpty(edit.getText().toString().trim())) {
            ToastUtils.showShort(mContext.getResources().getString(R.string.ple_edit_device_name));
            return;
        }

        start();
    }

    private void start() {
        App.getApiService().saveInfrared(type, edit.getText().toString().trim(), brand, String.valueOf(deviceVo.homeDeviceId)
                , String.valueOf(deviceVo.deviceId), version).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<DeviceVO.ControlDeviceBean>() {
                    @Override
                    public void onSuccess(DeviceVO.ControlDeviceBean bean) {
                        Bundle bundle = new Bundle();
                        // Adding to deviceVo's list lets the next screen see the new control
                        // device, since deviceVo is passed along in the bundle.
                        deviceVo.controlDeviceList.add(bean);
                        bundle.putString(SelectInfraredActivity.DEVICE_CONTROL_ID, bean.controlDeviceId);
                        bundle.putString(SelectInfraredActivity.DEVICE_TYPE, type);
                        bundle.putString(SelectInfraredActivity.DEVICE_VERSION, version);
                        bundle.putSerializable("device_vo", deviceVo);
                        // For a type code outside these four, no screen opens, but this activity
                        // still finishes.
                        if (type.equals("01")) {
                            Start.start(MatchSuccessActivity.this, AirConditionActivity.class, bundle);
                        } else if (type.equals("02")) {
                            Start.start(MatchSuccessActivity.this, TvRemoteActivity.class, bundle);
                        } else if (type.equals("03")) {
                            Start.start(MatchSuccessActivity.this, TvBoxActivity.class, bundle);
                        } else if (type.equals("05")) {
                            Start.start(MatchSuccessActivity.this, CustomizeDeviceActivity.class, bundle);
                        }
                        finish();
                    }
                }, new ErrorConsumer());
    }
}
