// Stand-in for the yzsbaseactivitylib DpUtils (not served); written from this app's calls.
package com.yzs.yzsbaseactivitylib.util;

import android.content.res.Resources;

public class DpUtils {

    private DpUtils() {
    }

    /**
     * Converts dp to whole pixels with the display density.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
