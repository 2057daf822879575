/*
 * Saves and reads single values in the private preference file "share_date". The method used for a
 * value depends on the runtime class name of the object passed in. Only String, Integer, Boolean,
 * Float and Long are handled.
 */
package com.altabex.smarthome.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具类
 */
public class SharedPreferencesUtils {

    private static final String FILE_NAME = "share_date";

    public static void setParam(Context context, String key, Object object) {
        // A null object throws NullPointerException here, because the type is read from the object
        // itself.
        String type = object.getClass().getSimpleName();

        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }

        // apply writes in the background. For an unsupported type, such as Double, nothing has
        // been put, so the call is effectively a no-op.
        editor.apply();
    }

    public static void removeParam(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        editor.remove(key);
        editor.apply();

    }

    /**
     * The default's type picks the getter. If the stored value has another type, SharedPreferences
     * throws ClassCastException, so callers must pass a default of the same type the value was
     * saved with.
     */
    public static Object getParam(Context context, String key, Object defaultObject) {
        String type = defaultObject.getClass().getSimpleName();

        SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sharedPreferences.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sharedPreferences.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sharedPreferences.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sharedPreferences.getLong(key, (Long) defaultObject);
        }

        // Reached only for unsupported default types, even when the key exists.
        return null;
    }

}
