// Stand-in for the vendored device SDK's IBaseCallback (not served); written from this app's calls.
package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;

/**
 * Listener registered on a manager with registCallBack: connection changes and command results.
 */
public interface IBaseCallback {
    void onStateChanged(IDeviceManager manager, CONNECTION_STATE state);

    void onResultCallback(CallbackData data);
}
