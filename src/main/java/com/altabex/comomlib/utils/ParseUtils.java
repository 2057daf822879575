package com.altabex.comomlib.utils;

public class ParseUtils {

    /**
     * Returns defaultValue when the text is null or not an integer.
     */
    public static int parseInt(String value, int defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
