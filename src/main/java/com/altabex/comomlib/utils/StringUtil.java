package com.altabex.comomlib.utils;

public class StringUtil {

    /**
     * Returns defaultValue when the text is null or not a number.
     */
    public static double toDouble(String value, double defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
