/*
 * Scans for Bluetooth LE devices with FastBle and returns the device the user taps to the calling
 * activity. Tapping the refresh area starts a scan, and so does opening the screen with Bluetooth
 * already on. Each scan first sets a name filter and a five-second timeout on the shared
 * BleManager. The scan callbacks then clear the list, add each device as it is found, and stop the
 * spinning icon at the end. If Bluetooth is off, the system request to turn it on is shown instead
 * of scanning. Separately, getBleDeviceName pulls one field out of raw advertising bytes.
 */
package com.altabex.smarthome.activity.device;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.SearchBleAdapter;
import com.altabex.smarthome.base.BaseActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索蓝牙设备
 */
public class SearchBleDeviceActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = SearchBleDeviceActivity.class.getSimpleName();
    private SearchBleAdapter searchBleAdapter;
    private View vRefresh;
    private ImageView ivRefresh;
    private TextView tvRefresh;
    private RecyclerView recycle;
    private RotateAnimation animation;

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.scan_ble_device));
        // Order matters: initListener and initUI use the views that findView looks up, and initUI
        // may click vRefresh.
        findView();
        initListener();
        initUI();
    }

    public void findView() {
        vRefresh = findViewById(R.id.layout_refresh);
        tvRefresh = findViewById(R.id.tv_refresh);
        ivRefresh = findViewById(R.id.iv_refresh);
        recycle = findViewById(R.id.recycle);
    }

    public void initListener() {
        vRefresh.setOnClickListener(this);
    }

    public void initUI() {
        // The icon spins about its own centre, one full turn per 2000 ms at constant speed. An
        // infinite repeat count repeats until initRefreshView clears the animation.
        animation = new RotateAnimation(0.0f, 360.0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(2000);
        animation.setRepeatCount(RotateAnimation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        searchBleAdapter = new SearchBleAdapter(R.layout.list_device_item);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        recycle.setLayoutManager(manager);
        recycle.setAdapter(searchBleAdapter);
        // A tapped row hands its BleDevice back under the key extra_device with RESULT_OK and
        // closes the screen, so the caller receives it as an activity result.
        searchBleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //点击item
                BleDevice bleDevice = (BleDevice) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("extra_device", bleDevice);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Starts a first scan through the same onClick path as a user tap; when Bluetooth is off,
        // checkPermission has already asked to turn it on and no scan starts here.
        if (checkPermission()) {
            vRefresh.performClick();
        }
    }

    private static final String DEVICE_NAME = "Pelrerex Z3";

    /**
     * Stores the filter on the BleManager singleton, so it is set again before every scan. The
     * first argument turns on fuzzy name matching against DEVICE_NAME, and after 5000 ms the scan
     * stops and onScanFinished fires.
     */
    private void setScanRule() {
        BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig.Builder()
                .setDeviceName(true, DEVICE_NAME)
                .setScanTimeOut(5000)
                .build();
        BleManager.getInstance().initScanRule(scanRuleConfig);
    }

    /**
     * Restores the idle label and stops the spinning icon; runs when a scan finishes.
     */
    private void initRefreshView() {
        tvRefresh.setText(R.string.refresh_deviceid_list);
        ivRefresh.clearAnimation();
    }

    /**
     * Shows the busy label and spins the icon with the animation built in initUI, which must have
     * run first.
     */
    private void initSearchView() {
        tvRefresh.setText(R.string.refreshing);
        ivRefresh.startAnimation(animation);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_search_ble;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view == vRefresh) {
            // Scans only when Bluetooth is on, and sets the scan rule right before each scan.
            if (checkPermission()) {
                setScanRule();
                startScan();
            }
        }
    }

    private void startScan() {
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                // The spinner starts even when success is false; the old list is cleared only when
                // the scan really started, so a failed start keeps earlier results.
                initSearchView();
                if (success) {
                    searchBleAdapter.setNullData();
                }
                Log.d(TAG, "onScanStarted: " + success);
                Log.d(TAG, "ble scan onScanStarted: ");
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                Log.d(TAG, "ble onScanning: ");
                // Each device is appended as soon as it is reported, so the list fills during the
                // scan rather than at the end.
                searchBleAdapter.addData(bleDevice);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                Log.d(TAG, "ble onScanFinished: ");
                initRefreshView();
            }

        });
    }

    private static final int REQUEST_PERMISSION_BLUETOOTH = 1;

    /**
     * Only checks that the default Bluetooth adapter is enabled. When it is off, the system dialog
     * asking to turn it on is started with request code REQUEST_PERMISSION_BLUETOOTH, and false is
     * returned so the caller does not scan on this call.
     */
    private boolean checkPermission() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        //如果蓝牙没开，请求打开蓝牙
        if (!bluetoothAdapter.isEnabled()) {
            Intent btIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(btIntent, REQUEST_PERMISSION_BLUETOOTH);
            return false;
        }
        return true;
    }

    /**
     * Returns true only for names made of Z3 followed by exactly 11 letters, digits or hyphens, 13
     * characters in all; null gives false. The pattern is compiled on every call.
     */
    private boolean checkRestOnZ300(String deviceName) {
        if (deviceName == null) return false;
        String pattern = "^(Z3)[0-9a-zA-Z-]{11}$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(deviceName);
        return m.matches();
    }

    /**
     * Same rule as checkRestOnZ300 but with the prefix M6.
     */
    private boolean checkM600(String deviceName) {
        if (deviceName == null) return false;
        String pattern = "^(M6)[0-9a-zA-Z-]{11}$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(deviceName);
        return m.matches();
    }

    /**
     * Requires the prefix EW1W plus exactly 9 letters or digits, with no hyphens allowed, 13
     * characters in all.
     */
    private boolean checkEWW(String deviceName) {
        if (deviceName == null) return false;
        String pattern = "^(EW1W)[0-9a-zA-Z]{9}$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(deviceName);
        return m.matches();
    }

    /**
     * Same shape as checkEWW with the prefix SA11; unlike the other checks it is static.
     */
    private static boolean checkNoxSAW(String deviceName) {
        if (deviceName == null) return false;
        String pattern = "^(SA11)[0-9a-zA-Z]{9}$";
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(deviceName);
        return m.matches();
    }


    /**
     * Walks raw advertising data as a chain of fields, each made of a length byte, a type byte and
     * length-1 data bytes. Returns the data of the first field whose type equals type, decoded
     * with the platform default charset, or null. Example with type 0x09 and bytes 02 01 06 05 09
     * 41 42 43 44: the first field has length 2 and type 1, so index jumps to 3; there length is 5
     * and type 9, so four bytes from index 5 are copied and ABCD is returned. scanRecord must not
     * be null.
     */
    public static String getBleDeviceName(int type, byte[] scanRecord) {
        byte[] name = null;
        int index = 0;
        while (index + 1 < scanRecord.length) {
            int length = scanRecord[index] & 0xFF;
            int fieldName = scanRecord[index + 1] & 0xFF;
            // 广播数据最长 62 字节
            if ((index + length + 1) > 62 || (index + length + 1) > scanRecord.length || length == 0) {
                break;    // 数据有错，直接退出
            }
            if (fieldName == type) {
                int k = 0;
                // length counts the type byte, so the data is length-1 bytes after it; a length of
                // 1 yields an empty string.
                name = new byte[length - 1];  // 获取设备名
                while (k < name.length) {
                    name[k] = scanRecord[index + 2 + k];
                    k++;
                }
                break;
            }
            // Skips the length byte plus length bytes to reach the next field.
            index += length + 1;
        }
        if (name != null) {
            return new String(name);
        }
        return null;
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }
    };
}
