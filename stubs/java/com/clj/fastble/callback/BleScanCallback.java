// Stand-in for the FastBle library's BleScanCallback (not served); written from this app's calls.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/**
 * Scan events from BleManager.scan, all on the main thread.
 */
public abstract class BleScanCallback {

    /**
     * success is false when no scan could start (Bluetooth off or a scan already running).
     */
    public abstract void onScanStarted(boolean success);

    /**
     * Once per newly found device that matches the scan rule.
     */
    public abstract void onScanning(BleDevice bleDevice);

    /**
     * When the scan timeout ends the scan, with every device reported by onScanning.
     */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
