/*
 * Declares a Retrofit converter that turns any object into an OkHttp request body.
 */
package com.altabex.comomlib.net;

import java.io.IOException;

import okhttp3.RequestBody;

import retrofit2.Converter;

public class JsonConverter implements Converter<Object, RequestBody> {

    @Override
    public RequestBody convert(Object value) throws IOException {
        return null;
    }

}
