// Stand-in for the vendored device SDK's IDeviceCallback (not served); written from this app's calls.
package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.DeviceManager;

/**
 * Listener on the shared BleHelper. It only hears the link while getMaster() is the manager that
 * opened it.
 */
public interface IDeviceCallback {
    void onStateChanged(IDeviceManager manager, CONNECTION_STATE state);

    void handleData(byte[] data);

    DeviceManager getMaster();
}
