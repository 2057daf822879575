// Stand-in for the vendored device SDK's IBleScanCallback (not served); written from this app's calls.
package com.pelrerex.sdk.interfs;

import android.bluetooth.BluetoothDevice;

public interface IBleScanCallback {
    void onStartScan();

    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    /**
     * Called when the scan ends by its time limit, or by stopScan(true).
     */
    void onStopScan();
}
