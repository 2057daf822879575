/*
 * Gson-based helpers that turn objects into JSON text, JSONObject or JSONArray, and parse JSON
 * text back into objects. Each call builds a fresh Gson with a date pattern. The serializing
 * methods from, fromObject and fromWithoutExposeAnnotation use "yyyy-MM-dd hh:mm:ss" and register
 * DateTimeTypeAdapter for Date, while objectToArray and the toBean overloads use "yyyy-MM-dd
 * HH:mm:ss" with no adapter. In these patterns "hh" is a 12-hour field and "HH" a 24-hour field.
 */
package com.altabex.comomlib.utils;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    private static final String tag = "JsonUtil";

    /**
     * Serializes with Gson, then parses the text. It throws JSONException when the object does not
     * serialize to a JSON object, for example a list or null.
     */
    public static JSONObject fromObject(Object object) throws JSONException {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd hh:mm:ss");
        builder.registerTypeAdapter(Date.class, new DateTimeTypeAdapter());
        Gson gson = builder.create();
        return new JSONObject(gson.toJson(object));

    }

    public static String from(Object object) {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd hh:mm:ss");
        builder.registerTypeAdapter(Date.class, new DateTimeTypeAdapter());
        Gson gson = builder.create();
        return gson.toJson(object);
    }


    /**
     * The object must serialize to a JSON array, such as a list or an array, or JSONException is
     * thrown.
     */
    public static JSONArray objectToArray(Object object) throws JSONException {
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = builder.create();
        return new JSONArray(gson.toJson(object));
    }


    /**
     * 需要赋值给那个类型
     *
     * @param jsonString
     * @param cs         类类型
     */
    public static <T> T toBean(String jsonString, Class<T> cs) {
        // Parse errors are logged and null is returned, so a caller cannot tell a failure from
        // JSON whose value is null.
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = builder.create();
        try {
            return gson.fromJson(jsonString, cs);
        } catch (Exception e) {
            Log.e(tag, "type : " + cs);
            Log.e(tag, "error : ", e);
        }
        return null;
    }

    public static <T> T toBean(String jsonString, Type type) {
        // The full input is logged at debug level before parsing.
        Log.d(tag+".toBean", "jsonString : " + jsonString);
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("yyyy-MM-dd HH:mm:ss");
        Gson gson = builder.create();
        try {
            return gson.fromJson(jsonString, type);
        } catch (Exception e) {
            Log.e(tag, "type : " + type);
            Log.e(tag, "error : ", e);
        }
        return null;
    }

    public static <T>T toBean(@NonNull String jsonString, @NonNull TypeToken typeToken){
        // The raw TypeToken leaves T to be inferred at the call site without a type check.
        return toBean(jsonString, typeToken.getType());
    }

    public static <T> T toBean(JSONObject jsonObject, Class<T> cs) {
        // Goes through text, so the Class overload's date pattern and null-on-error rule apply
        // here too.
        String jsonString = jsonObject.toString();
        return toBean(jsonString, cs);
    }

    public static String fromWithoutExposeAnnotation(Object object) {
        // Only fields marked with Gson's @Expose are written; all other fields are skipped.
        GsonBuilder builder = new GsonBuilder().excludeFieldsWithoutExposeAnnotation();
        builder.setDateFormat("yyyy-MM-dd hh:mm:ss");
        builder.registerTypeAdapter(Date.class, new DateTimeTypeAdapter());
        Gson gson = builder.create();
        return gson.toJson(object);
    }
}
