// Stand-in for the EZVIZ SDK's Utils (not served); written from this app's calls.
package com.videogo.util;

import android.content.Context;

public class Utils {
    /**
     * The string resId followed by the error code, e.g. "... (400034)".
     */
    public static String getErrorTip(Context context, int resId, int errorCode) {
        return context.getString(resId) + " (" + errorCode + ")";
    }
}
