package com.altabex.comomlib.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Logs a message that may be longer than one logcat line.
     */
    public static void all(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void debugLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
