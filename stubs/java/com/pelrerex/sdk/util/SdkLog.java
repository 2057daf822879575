// Stand-in for the vendored device SDK's SdkLog (not served); written from this app's calls.
package com.pelrerex.sdk.util;

import android.util.Log;

public class SdkLog {
    private static final String TAG = "SdkLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
