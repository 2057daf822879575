/*
 * Shows a device's current and available firmware versions and asks the server to upgrade it.
 * getBundleExtras stores the DeviceVO passed under "device_vo", and initView depends on it having
 * been set: when it is null the labels are left as the layout defines them. The upgrade click
 * sends the new version and the device id asynchronously, and on success a dialog opens whose
 * button dismisses it and closes the screen.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.dialog.FirmwareUpgradeDialog;

/**
 * 版本升级
 */
public class FirmwareUpgradeActivity extends BaseActivity {

    @BindView(R.id.current_version_tv)
    TextView currentVersionTv;
    @BindView(R.id.new_version_tv)
    TextView newVersionTv;


    private DeviceVO deviceVO;

    @BindView(R.id.btn_upgrade)
    Button btnUpgrade;

    private FirmwareUpgradeDialog dialog;


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Bundle.get returns null when the key is absent, which makes initView return early.
        deviceVO = (DeviceVO) extras.get("device_vo");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView() {
        super.initView();
        if (deviceVO == null) {
            return;
        }
        currentVersionTv.setText(getResources().getString(R.string.current_firmware_version) + deviceVO.sdkVersion);
        // The upgrade button stays visible only when a new version string exists, so the click
        // handler reads a non-empty newSdkVersion.
        if (!TextUtils.isEmpty(deviceVO.newSdkVersion)) {
            newVersionTv.setText(getResources().getString(R.string.new_version_is) + deviceVO.newSdkVersion);
        } else {
            newVersionTv.setVisibility(View.INVISIBLE); //不显示时，占位
            // Hiding the button also removes the only path to onViewClicked when there is nothing
            // to upgrade to.
            btnUpgrade.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_firmware_upgrade;
    }

    @OnClick(R.id.btn_upgrade)
    public void onViewClicked() {
        // Sends the target version first and the numeric device id as a string second; failures go
        // to ErrorConsumer with the request_failure string resource.
        App.getApiService().firmwareUpgrade(deviceVO.newSdkVersion, String.valueOf(deviceVO.deviceId))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        // The dialog is kept in a field so the anonymous listener can reach it to
                        // dismiss it.
                        dialog = new FirmwareUpgradeDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Closing the screen after the user confirms returns them to the
                                // previous screen instead of leaving a stale upgrade button.
                                finish();
                            }
                        });
                        dialog.show();
                    }
                }, new ErrorConsumer(R.string.request_failure));
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
