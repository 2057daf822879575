// Stand-in for the utilcode library's LogUtils (served only as an AndroidX build); written from this app's calls.
package com.blankj.utilcode.util;

import android.util.Log;

/**
 * Writes to logcat under the simple name of the calling class.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void d(Object content) {
        Log.d(callerTag(), String.valueOf(content));
    }

    public static void i(Object content) {
        Log.i(callerTag(), String.valueOf(content));
    }

    public static void e(Object content) {
        Log.e(callerTag(), String.valueOf(content));
    }

    private static String callerTag() {
        // [0] getStackTrace, [1] callerTag, [2] d/i/e, [3] the caller
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        String className = stack.length > 3 ? stack[3].getClassName() : LogUtils.class.getName();
        String simple = className.substring(className.lastIndexOf('.') + 1);
        int inner = simple.indexOf('$');
        return inner > 0 ? simple.substring(0, inner) : simple;
    }
}
