// Stand-in for the utilcode library's SPUtils (served only as an AndroidX build); written from this app's calls.
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value settings kept in the app's SharedPreferences file "spUtils".
 */
public final class SPUtils {
    private static SPUtils sInstance;
    private final Context app;
    private final SharedPreferences sp;

    private SPUtils(Context app) {
        this.app = app;
        this.sp = app.getSharedPreferences("spUtils", Context.MODE_PRIVATE);
    }

    /** The settings of the current application (a new one gets its own). */
    public static synchronized SPUtils getInstance() {
        if (sInstance == null || sInstance.app != Utils.getApp()) {
            sInstance = new SPUtils(Utils.getApp());
        }
        return sInstance;
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    /** The stored flag, or false when there is none. */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }
}
