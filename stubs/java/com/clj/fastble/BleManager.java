// Stand-in for the FastBle library's BleManager (not served); written from this app's calls, over Android's BluetoothLeScanner.
package com.clj.fastble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one BLE scan at a time under the current scan rule and reports to a BleScanCallback on
 * the main thread.
 */
public class BleManager {

    private static final BleManager INSTANCE = new BleManager();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BleScanRuleConfig mScanRuleConfig = new BleScanRuleConfig.Builder().build();
    private Scan mCurrentScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the rule used by later scans.
     */
    public void initScanRule(BleScanRuleConfig config) {
        mScanRuleConfig = config;
    }

    /**
     * Starts a scan that ends after the rule's timeout. onScanStarted(false) is all the callback
     * gets when Bluetooth is off or another scan is running.
     */
    public void scan(BleScanCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null || mCurrentScan != null) {
            callback.onScanStarted(false);
            return;
        }
        final Scan scan = new Scan(scanner, mScanRuleConfig, callback);
        mCurrentScan = scan;
        scanner.startScan(scan);
        callback.onScanStarted(true);
        // The stop is posted whatever the timeout is, so a timeout of zero or less ends the scan
        // at once, whereas FastBle schedules the stop only for a positive timeout.
        mMainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scan.finish();
            }
        }, mScanRuleConfig.getScanTimeOut());
    }

    private class Scan extends ScanCallback {
        private final BluetoothLeScanner mScanner;
        private final BleScanRuleConfig mRule;
        private final BleScanCallback mCallback;
        private final List<BleDevice> mFound = new ArrayList<>();

        Scan(BluetoothLeScanner scanner, BleScanRuleConfig rule, BleScanCallback callback) {
            mScanner = scanner;
            mRule = rule;
            mCallback = callback;
        }

        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    onFound(result);
                }
            });
        }

        private void onFound(ScanResult result) {
            if (mCurrentScan != this) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            for (BleDevice known : mFound) {
                if (known.getDevice().getAddress().equals(device.getAddress())) {
                    return;
                }
            }
            ScanRecord record = result.getScanRecord();
            String name = record != null && record.getDeviceName() != null ? record.getDeviceName() : device.getName();
            if (!mRule.acceptName(name)) {
                return;
            }
            BleDevice bleDevice = new BleDevice(device, name, record == null ? new byte[0] : record.getBytes(), result.getRssi());
            mFound.add(bleDevice);
            mCallback.onScanning(bleDevice);
        }

        void finish() {
            if (mCurrentScan != this) {
                return;
            }
            mCurrentScan = null;
            mScanner.stopScan(this);
            mCallback.onScanFinished(new ArrayList<>(mFound));
        }
    }
}
