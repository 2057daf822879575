/*
 * Retrofit response converter that returns the whole body as text. It holds no state, so one
 * shared INSTANCE serves every call.
 */
package com.altabex.comomlib.net;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class StringConverter implements Converter<ResponseBody, String> {
    public static final StringConverter INSTANCE = new StringConverter();

    @Override
    public String convert(ResponseBody value) throws IOException {
        // string() reads the entire body into memory and closes it.
        return value.string();
    }
}
