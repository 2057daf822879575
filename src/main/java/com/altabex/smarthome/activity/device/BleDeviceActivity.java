/*
 * Sends Wi-Fi credentials to a Bluetooth LE device and then binds it to the current family on the
 * server. The user picks a device in SearchBleDeviceActivity, whose result fills device and the
 * shown name. Meanwhile a broadcast receiver keeps the SSID field in step with the phone's current
 * Wi-Fi network. Tapping the bottom bar with a device and a password opens a loading dialog and
 * hands the device address, server host and port, SSID and password to WiFiConfigHelper. Its
 * callback is moved to the UI thread, and on success bindDevice registers the device with the
 * server.
 */
package com.altabex.smarthome.activity.device;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.clj.fastble.data.BleDevice;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.dialog.LoadingHintDialog;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.wificonfig.WiFiConfigHelper;

import java.util.TimeZone;

public class BleDeviceActivity extends BaseActivity {
	private static final int REQUEST_PERMISSION = 1;
	@BindView(R.id.btn_bottom)
	TextView btnBottom;
	@BindView(R.id.layout_bottom)
	LinearLayout layoutBottom;
	@BindView(R.id.tv_deviceid)
	TextView tvDeviceid;
	@BindView(R.id.layout_deviceid)
	RelativeLayout layoutDeviceid;
	@BindView(R.id.et_ssid)
	EditText etSsid;
	@BindView(R.id.et_pwd)
	EditText etPwd;
	/**
	 * Set only once the receiver is registered; onDestroy unregisters only when it is true, and
	 * the permission callback checks it to avoid registering twice.
	 */
	private boolean mReceiverRegistered = false;

	/**
	 * Server host and port handed to the device during Wi-Fi configuration.
	 */
	private String ip = "ccc.pelrerex.com";
	private int port = 9010;
	private WiFiConfigHelper wiFiConfigHelper;
	private LoadingHintDialog loadingHintDialog;
	/**
	 * The LE device chosen in SearchBleDeviceActivity; it stays null until a result with request
	 * code 100 arrives, and toConnect reads its address.
	 */
	private BleDevice device;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_ble_device;
	}

	@Override
	public boolean showToolBar() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		topBar.setToolBarTitle(mContext.getString(R.string.ble_connect_net));
		btnBottom.setText(mContext.getString(R.string.set_wifi));
		wiFiConfigHelper = WiFiConfigHelper.getInstance(mContext);

		// On API 28 and later, registration waits for coarse location permission; if it is already
		// granted, or on older versions, the receiver is registered at once.
		if (isSDKAtLeastP()) {
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION);
			} else {
				registerBroadcastReceiver();
			}
		} else {
			registerBroadcastReceiver();
		}
	}

	private boolean isSDKAtLeastP() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only a grant for REQUEST_PERMISSION registers the receiver; after a denial, broadcasts
		// never fill the SSID field.
		if (requestCode == REQUEST_PERMISSION && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED && !mReceiverRegistered) {
			registerBroadcastReceiver();
		}
	}

	private void registerBroadcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
		// Location provider changes are watched only on API 28 and later, where they re-read the
		// Wi-Fi info and warn if location is off.
		if (isSDKAtLeastP()) {
			filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
		}
		registerReceiver(mReceiver, filter);
		mReceiverRegistered = true;
	}

	/**
	 * wifi状态变化广播接收器
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action == null) {
				return;
			}
			WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo;
			switch (action) {
				case WifiManager.NETWORK_STATE_CHANGED_ACTION:
					// Prefers the WifiInfo carried by the broadcast and falls back to asking
					// WifiManager for the current connection.
					if (intent.hasExtra(WifiManager.EXTRA_WIFI_INFO)) {
						wifiInfo = intent.getParcelableExtra(WifiManager.EXTRA_WIFI_INFO);
					} else {
						wifiInfo = wifiManager.getConnectionInfo();
					}
					onWifiChanged(wifiInfo);
					break;
				case LocationManager.PROVIDERS_CHANGED_ACTION:
					wifiInfo = wifiManager.getConnectionInfo();
					onWifiChanged(wifiInfo);
					onLocationChanged();
					break;
			}
		}
	};
	private IResultCallback iResultCallback = new IResultCallback() {
		@Override
		public void onResultCallback(final CallbackData callbackData) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isActivityAlive(BleDeviceActivity.this)) {
						showResult(callbackData);
					}
				}
			});
		}
	};

	/**
	 * A null info clears the SSID and disables the bottom bar. Otherwise the quotes the platform
	 * puts around a UTF-8 SSID are stripped, so "Home" becomes Home, and the bar is enabled.
	 */
	private void onWifiChanged(WifiInfo info) {
		if (info == null) {
			etSsid.setText("");
			layoutBottom.setEnabled(false);
		} else {
			String wifiName = info.getSSID();
			if (wifiName.startsWith("\"") && wifiName.endsWith("\"")) {
				wifiName = wifiName.substring(1, wifiName.length() - 1);
			}
			etSsid.setText(wifiName);
			layoutBottom.setEnabled(true);
		}
	}

	/**
	 * Warns only when neither GPS nor network location is enabled; either one being on keeps it
	 * silent.
	 */
	private void onLocationChanged() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean gpsEnable = false;
		if (locationManager != null) {
			boolean gpsEnable1 = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean gpsEnable2 = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
			gpsEnable = gpsEnable1 || gpsEnable2;
		}
		if (!gpsEnable) {
			ToastUtils.showShort(mContext.getString(R.string.location_disable_message));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mReceiverRegistered) {
			unregisterReceiver(mReceiver);
		}
	}


	@OnClick({R.id.layout_bottom, R.id.layout_deviceid})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.layout_bottom:
				// The device name must be set first, then a non-empty trimmed password; only then
				// is a new loading dialog created and configuration started.
				if (TextUtils.isEmpty(tvDeviceid.getText().toString().trim())) {
					ToastUtils.showShort(mContext.getString(R.string.find_new_device));
				} else if (TextUtils.isEmpty(etPwd.getText().toString().trim())) {
					ToastUtils.showShort(mContext.getString(R.string.ple_edit_wifi_psd));
				} else {
					loadingHintDialog = new LoadingHintDialog(mContext);
					loadingHintDialog.show(mContext.getString(R.string.please_wait), "");
					toConnect();
				}
				break;
			case R.id.layout_deviceid:
				// The 100 passed here matches the request code checked in onActivityResult.
				Start.start(this, SearchBleDeviceActivity.class, 100);
				break;
		}
	}

	private void toConnect() {
		// The SSID and password are trimmed, so leading or trailing spaces in either are not sent
		// to the device.
		wiFiConfigHelper.bleWiFiConfig((short) 4, device.getDevice().getAddress(), ip, port, etSsid.getText().toString().trim(), etPwd.getText().toString().trim(), iResultCallback);
	}

	/**
	 * Runs on the UI thread. A failed configuration ends the flow with a toast, while success goes
	 * on to the server bind.
	 */
	private void showResult(CallbackData cb) {
		if (cb.isSuccess()) {
			bindDevice();
		} else {
			loadingHintDialog.dismiss();
			ToastUtils.showShort(mContext.getString(R.string.wifi_configuration_fail));
		}
	}

	private void bindDevice() {
		// Sends the family id, the shown device name and the time zone's raw offset in seconds.
		// For UTC+8 that is 28800000 ms / 1000 = "28800"; getRawOffset ignores daylight saving.
		App.getApiService().bindSleepDevice(App.getInstance().getCurFamilyId(),
				tvDeviceid.getText().toString(),
				"0",
				String.valueOf(TimeZone.getDefault().getRawOffset() / 1000),
				"1")
				.compose(RxUtil.applyObservableAsync())
				.subscribe(new ResponseConsumer() {
					@Override
					public void accept(ResponseData data) throws Exception {
						// Code 1 dismisses the dialog before ResponseConsumer handles the reply;
						// success dismisses it in onSuccess, and errors in the ErrorConsumer
						// below.
						if (data.getCode() == 1) {
							loadingHintDialog.dismiss();
						}
						super.accept(data);
					}

					@Override
					public void onSuccess(Object data) {
						ToastUtils.showShort(mContext.getString(R.string.bind_success));
						loadingHintDialog.dismiss();
					}
				}, new ErrorConsumer() {
					@Override
					public void accept(Throwable e) throws Exception {
						loadingHintDialog.dismiss();
						super.accept(e);
					}
				});
	}

	/**
	 * Guards the configuration callback, which may arrive after the user has left this screen.
	 */
	public boolean isActivityAlive(Activity activity) {
		return activity != null && !activity.isFinishing() && !activity.isDestroyed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 100 && resultCode == RESULT_OK) {
			device = data.getParcelableExtra(EXTRA_DEVICE);
			// The shown name is read from the scan record by
			// SearchBleDeviceActivity.getBleDeviceName, and this text is what bindDevice later
			// sends as the device id.
			tvDeviceid.setText(SearchBleDeviceActivity.getBleDeviceName(0xff, device.getScanRecord()));
		}
	}

	public static final String EXTRA_DEVICE = "extra_device";
}
