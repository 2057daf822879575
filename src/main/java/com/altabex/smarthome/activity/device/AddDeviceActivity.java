/*
 * Lets the user add a device to the current family by one of several routes: a gateway QR code,
 * either scanned by the camera or picked from the photo album, or the Wi-Fi, Bluetooth or ZigBee
 * flows. Each route first checks its permissions through EasyPermissions. When they are missing it
 * requests them, and @AfterPermissionGranted runs the same method again once they are granted. The
 * Wi-Fi and Bluetooth routes also need the GPS provider on, and otherwise send the user to the
 * location settings. A QR string from either source goes to scanner(), which sends it with the
 * family id to the server and opens the area setup screen on success.
 */
package com.altabex.smarthome.activity.device;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.base.CommonIntent;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.dialog.OperationSceneDialog;
import com.altabex.smarthome.fragment.device.ChoiceGatewayFragment;
import com.orhanobut.logger.Logger;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.yongchun.library.utils.PhotoUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddDeviceActivity extends BaseActivity implements PhotoUtil.PhotoListener {
	private static final int REQUEST_CODE_SCAN = 1;
	private static final int RC_CAMERA_PERM = 123;
	private static final int GPS_PERM1 = 444;
	private static final int GPS_PERM2 = 445;
	/**
	 * Camera plus storage read and write; all three must be held before the scan-or-album choice
	 * is shown.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
	/**
	 * Coarse location plus storage; checked by both the Wi-Fi and the Bluetooth routes, which
	 * differ only in their request code and rationale text.
	 */
	private static final String[] GPSPERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
	private PhotoUtil photoUtil;
	private OperationSceneDialog operationSceneDialog;
	/**
	 * Read once in initView; scanner() silently does nothing while it is zero or negative.
	 */
	private long familyId;

	@Override
	public int getContentViewResId() {
		return R.layout.activity_add_device;
	}

	@Override
	public boolean showToolBar() {
		return true;
	}

	@Override
	public void initView() {
		super.initView();
		topBar.setToolBarTitle(R.string.add_device);
		familyId = App.getInstance().getCurFamilyId();
		// PhotoUtil reports album picks back through handleSelectPhoto, which is why this class
		// implements its listener.
		photoUtil = new PhotoUtil(this);
		photoUtil.setListener(this);
	}

	/**
	 * 开始扫码
	 */
	private void startCaptureActivity() {
		Intent intent = new Intent(this, CaptureActivity.class);
		startActivityForResult(intent, REQUEST_CODE_SCAN);
	}

	@OnClick({R.id.btn_zig_bee_gateway, R.id.btn_add_wifi_device, R.id.btn_add_network, R.id.btn_add_zigbee, R.id.btn_add_bluetooth})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_zig_bee_gateway:
				openCameraTask();
				break;
			case R.id.btn_add_wifi_device:
				openWifi();
				break;
			case R.id.btn_add_zigbee:
				CommonIntent.startSupportFragmentActivity(this, ChoiceGatewayFragment.class);
				break;
			case R.id.btn_add_bluetooth:
				onBluetooth();
				break;
		}
	}

	/**
	 * Called again by EasyPermissions after GPS_PERM2 is granted, so the user lands back in this
	 * check without tapping again; GPS_PERM1 does the same for openWifi.
	 */
	@AfterPermissionGranted(GPS_PERM2)
	private void onBluetooth() {
		if (hasBleLocationPermission()) {
			if (isGpsEnabled()) {
				Start.start(this, BleDeviceActivity.class);
			} else {
				ToastUtils.showShort(mContext.getString(R.string.need_open_gps));
				// Location settings are opened without waiting for a result, so the user must tap
				// the button again after turning GPS on.
				openGps();
			}
		} else {
			EasyPermissions.requestPermissions(this, getString(R.string.ble_location_hint),
					GPS_PERM2, GPSPERMISSIONS);
		}
	}

	@AfterPermissionGranted(GPS_PERM1)
	private void openWifi() {
		if (hasBleLocationPermission()) {
			if (isGpsEnabled()) {
				Start.start(this, WifiDeviceActivity.class);
			} else {
				ToastUtils.showShort(mContext.getString(R.string.need_open_gps));
				openGps();
			}
		} else {
			EasyPermissions.requestPermissions(this, getString(R.string.need_about_permission),
					GPS_PERM1, GPSPERMISSIONS);
		}
	}

	/**
	 * The dialog is built once and reused; each button press starts either the album picker or the
	 * camera scanner, then dismisses it.
	 */
	private void choseWhich() {
		if (operationSceneDialog == null) {
			operationSceneDialog = new OperationSceneDialog(this, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					switch (v.getId()) {
						case R.id.btn_edit_scene://从相册获取
							photoUtil.getPhotoFromAlbum();
							break;
						case R.id.btn_delete_scene://扫一扫
							startCaptureActivity();
							break;
					}
					operationSceneDialog.dismiss();
				}
			}, OperationSceneDialog.TYPE_PICTURE);
		}
		operationSceneDialog.show();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to PhotoUtil first so that album picks reach handleSelectPhoto; the
		// scan branch below reacts only to REQUEST_CODE_SCAN.
		photoUtil.onActivityResult(requestCode, resultCode, data);
		/**
		 * 处理二维码扫描结果
		 */
		if (requestCode == REQUEST_CODE_SCAN && data != null) {
			Bundle bundle = data.getExtras();
			if (bundle == null) {
				return;
			}
			Logger.e("解析结果 ： " + bundle);
			// A result type that is neither success nor failure is ignored without any message.
			if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
				String mQrCode = bundle.getString(CodeUtils.RESULT_STRING);
				Logger.e("mQrCode : " + mQrCode);
				scanner(mQrCode);
			} else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
				ToastUtils.showShort(getResources().getString(R.string.qr_code_error));
			}
		}
	}

	private boolean hasCameraPermission() {
		return EasyPermissions.hasPermissions(this, PERMISSIONS);
	}

	/**
	 * Public and called again by EasyPermissions after RC_CAMERA_PERM is granted, which then shows
	 * the scan-or-album choice.
	 */
	@AfterPermissionGranted(RC_CAMERA_PERM)
	public void openCameraTask() {
		if (hasCameraPermission()) {
			choseWhich();
		} else {
			EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_read_write),
					RC_CAMERA_PERM, PERMISSIONS);
		}
	}

	private boolean hasBleLocationPermission() {
		return EasyPermissions.hasPermissions(this, GPSPERMISSIONS);
	}

	private void openGps() {
		Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}

	private boolean isGpsEnabled() {
		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Only the GPS provider counts here, unlike BleDeviceActivity, which also accepts network
		// location.
		return lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * Empty codes and an unset family are dropped without any message. The server's code decides
	 * the outcome: 0 opens SetDeviceAreaActivity with the returned DeviceVO under "device_vo". 1
	 * shows the server's own message. Any other code, a null response or a request error shows the
	 * generic bind failure text.
	 */
	private void scanner(String str) {
		if (TextUtils.isEmpty(str)) {
			return;
		}
		if (familyId <= 0) {
			return;
		}
		App.getApiService()
				.scanner(str, familyId)
				.compose(RxUtil.applyObservableAsync())
				.subscribe(new Consumer<ResponseData<DeviceVO>>() {
					@Override
					public void accept(ResponseData<DeviceVO> deviceVOResponseData) throws Exception {
						if (deviceVOResponseData != null) {
							if (deviceVOResponseData.getCode() == 0) {
								Bundle bundle = new Bundle();
								bundle.putSerializable("device_vo", deviceVOResponseData.getData());
								Start.start(AddDeviceActivity.this, SetDeviceAreaActivity.class, bundle);
								ToastUtils.showShort(getResources().getString(R.string.bind_success));
							} else if (deviceVOResponseData.getCode() == 1) {
								ToastUtils.showShort(deviceVOResponseData.getMsg());
							} else {
								ToastUtils.showShort(getResources().getString(R.string.bind_failure));
							}
						} else {
							ToastUtils.showShort(getResources().getString(R.string.bind_failure));
						}
					}
				}, new ErrorConsumer(R.string.bind_failure));
	}

	@Override
	public void handleTakePhoto(String path) {

	}

	@Override
	public void handleCrop(String absolutePath) {
	}

	/**
	 * 解析从相册选中的二维码图片
	 * @param list 选中的图片路径集合
	 */
	@Override
	public void handleSelectPhoto(ArrayList<String> list) {
		// Only the first selected path is decoded, and a decoded string takes the same route as a
		// camera scan.
		CodeUtils.analyzeBitmap(list.get(0), new CodeUtils.AnalyzeCallback() {
			@Override
			public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
				scanner(result);
			}

			@Override
			public void onAnalyzeFailed() {
				ToastUtils.showShort(getResources().getString(R.string.qr_code_error));
			}
		});
	}
}
