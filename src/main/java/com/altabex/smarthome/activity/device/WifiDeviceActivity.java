/*
 * Validates the two fields, shows a wait dialog and starts the SDK's AP-mode configuration with a
 * fixed server host and port. The SDK answers on iResultCallback, which moves to the main thread
 * and drops the answer if the screen is finishing or destroyed. A success carries a DeviceInfo
 * whose id is bound through the app's API. The wait dialog is closed by whichever of configuration
 * failure, bind response or bind error arrives.
 */
package com.altabex.smarthome.activity.device;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.dialog.LoadingHintDialog;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.wificonfig.DeviceInfo;
import com.pelrerex.sdk.wificonfig.WiFiConfigHelper;

import java.util.TimeZone;

/**
 * Wi-Fi setup in AP mode: the phone is on the device's own hotspot, and the SSID and password of
 * the home network go to the device through WiFiConfigHelper. The device id it reports is then
 * bound to the current family, as BleDeviceActivity does for the Bluetooth path.
 */
public class WifiDeviceActivity extends BaseActivity {
    /**
     * The server host and port are passed unchanged to apWiFiConfig along with the network
     * credentials.
     */
    private String ip = "ccc.pelrerex.com";
    private int port = 9010;
    private EditText etSsid;
    private EditText etPwd;
    /**
     * Created anew for each attempt, so it refers to the dialog of the latest submit, which every
     * result path dismisses.
     */
    private LoadingHintDialog loadingHintDialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_wifi_device;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.wifi_connect_net));
        etSsid = findViewById(R.id.et_ssid);
        etPwd = findViewById(R.id.et_pwd);
        findViewById(R.id.layout_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ssid = etSsid.getText().toString().trim();
                String pwd = etPwd.getText().toString().trim();
                // Both values are trimmed, so spaces at either end of the password are not sent.
                // The SSID is checked first, so with both fields empty only the network-name toast
                // shows.
                if (TextUtils.isEmpty(ssid)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_edit_wifi_name));
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtils.showShort(mContext.getString(R.string.ple_edit_wifi_psd));
                } else {
                    loadingHintDialog = new LoadingHintDialog(mContext);
                    loadingHintDialog.show(mContext.getString(R.string.please_wait), "");
                    // The outcome arrives later on iResultCallback, not as a return value of this
                    // call.
                    WiFiConfigHelper.getInstance(mContext).apWiFiConfig((short) 4, ip, port, ssid, pwd, iResultCallback);
                }
            }
        });
    }

    /**
     * Held in a field, so every attempt passes the same callback. It may be invoked off the main
     * thread, hence runOnUiThread before any view work.
     */
    private IResultCallback iResultCallback = new IResultCallback() {
        @Override
        public void onResultCallback(final CallbackData callbackData) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Skips the result once the user has left, so no dialog or toast is touched on
                    // a dead window.
                    if (isActivityAlive(WifiDeviceActivity.this)) {
                        showResult(callbackData);
                    }
                }
            });
        }
    };

    private void showResult(CallbackData cb) {
        if (cb.isSuccess()) {
            // The success result is cast to DeviceInfo, and the wait dialog stays up until the
            // bind request finishes.
            bindDevice(((DeviceInfo) cb.getResult()).getDeviceId());
        } else {
            loadingHintDialog.dismiss();
            ToastUtils.showShort(mContext.getString(R.string.wifi_configuration_fail));
        }
    }

    private void bindDevice(String deviceId) {
        // The time-zone argument is the raw offset in seconds: for UTC+8, 28,800,000 ms / 1000
        // gives "28800". getRawOffset ignores daylight saving.
        App.getApiService().bindSleepDevice(App.getInstance().getCurFamilyId(),
                deviceId,
                "0",
                String.valueOf(TimeZone.getDefault().getRawOffset() / 1000),
                "1")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void accept(ResponseData data) throws Exception {
                        loadingHintDialog.dismiss();
                        super.accept(data);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(mContext.getString(R.string.bind_success));
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        loadingHintDialog.dismiss();
                        super.accept(e);
                    }
                });
    }

    private boolean isActivityAlive(Activity activity) {
        // isDestroyed requires API level 17 or later.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
