// Stand-in for the vendored device SDK's IResultCallback (not served); written from this app's calls.
package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CallbackData;

public interface IResultCallback {
    void onResultCallback(CallbackData data);
}
