/*
 * Replaces every outgoing request's headers with app headers, forces a cache-only request when the
 * device is offline, logs the request and response, and rewrites the response's Cache-Control
 * depending on connectivity. intercept runs these steps in a fixed order. addHeaders builds the
 * header set from appID, getLanguage and the token stored in SPUtils. Both log methods pass
 * headers through maskToken before printing. appID is static, so every instance shares it.
 */
package com.altabex.comomlib.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

/**
 * 给请求添加公共请求头，设置缓存策略，并打印请求和响应日志
 */
public class OkHttpInterceptor implements Interceptor {
    private static final String TAG = "OkHttpInterceptor";
    /**
     * 60 * 60 * 24 = 86400 seconds, used as max-stale on the offline branch, so a cached response
     * up to one day old may be served.
     */
    private static final long CACHE_CONTROL_CACHE = 60 * 60 * 24;//设置Cache-Control，这里设置无网络时缓存1天
    /**
     * The same key names the request header, the response header read by getToken and the SPUtils
     * entry, so all three stay in step.
     */
    public final static String HEADER_ACCESS_TOKEN = "access_token";  //接入令牌
    /**
     * The constructor writes this static field, so the most recently built interceptor decides the
     * appId that every instance sends.
     */
    public static String appID;

    public OkHttpInterceptor(String appID) {
        this.appID = appID;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Headers are replaced before logging, so the log shows exactly what is sent.
        request = addHeaders(request);
        // With FORCE_CACHE, OkHttp answers only from its cache. If nothing is cached, it returns a
        // 504 instead of going to the network.
        if (!NetworkUtils.isConnected()) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        logForRequest(request);
        Response response = chain.proceed(request);
        logForResponse(response);
        // Connectivity is checked again here, so the result can differ from the check made before
        // the call.
        if (NetworkUtils.isConnected()) {
            String cacheControl = request.cacheControl().toString();
            response = response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // 无网络时，允许使用1天内的缓存
            response = response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + CACHE_CONTROL_CACHE)
                    .removeHeader("Pragma")
                    .build();
        }
        return response;
    }


    /**
     * Stores the access_token response header in SPUtils only when it is non-empty and differs
     * from the stored value. Missing or empty headers leave the store unchanged.
     */
    private void getToken(Response response) {
        Headers headers = response.headers();
        if (null == headers || headers.size() == 0) {
            return;
        }
        String token = (headers.get(HEADER_ACCESS_TOKEN));
        SPUtils msp = SPUtils.getInstance();
        String sp_token = msp.getString(HEADER_ACCESS_TOKEN);
        if (!TextUtils.isEmpty(token)) {
            if (!token.equals(sp_token)) {
                msp.put(HEADER_ACCESS_TOKEN, token);
                return;
            }
        }
    }

    /**
     * headers(...) replaces every header already on the request, so headers a caller set earlier
     * are dropped. Headers.of rejects null values, so appID must be set.
     */
    private Request addHeaders(Request request) {
        Map<String, String> headers = new HashMap<>();
        String lang = getLanguage();
        headers.put("from", "android");
        // Current time in milliseconds, sent as a decimal string and regenerated for each request.
        headers.put("time", "" + System.currentTimeMillis());
        headers.put("appId", appID);
        headers.put("language", lang);
        String token = SPUtils.getInstance().getString(HEADER_ACCESS_TOKEN);
        // The token header is added only when a non-empty token is stored, so requests made before
        // login carry no access_token.
        if (!TextUtils.isEmpty(token)) {
            headers.put(HEADER_ACCESS_TOKEN, token);
        }
        Headers requestHeaders = Headers.of(headers);
        return request.newBuilder()
                .headers(requestHeaders)
                .build();
    }

    /**
     * A stored 1 gives "zh" and a stored 0 gives "en". Any other stored value, for example 2,
     * falls through the switch to "zh".
     */
    private String getLanguage() {
        // 100 表示未设置语言，跟随系统
        int getLanguageValue = SPUtils.getInstance().getInt("language", 100);
        if (getLanguageValue == 100) {
            // Any default locale whose language is English, with or without a country, gives 0 (en);
            // other languages give 1 (zh).
            getLanguageValue = (Locale.ENGLISH.getLanguage().equals(Locale.getDefault().getLanguage()) ? 0 : 1);
        }

        switch (getLanguageValue) {
            case 1:
                return "zh";
            case 0:
                return "en";
        }
        return "zh";
    }

    // 日志中不输出令牌
    private Headers maskToken(Headers headers) {
        // Returns the same instance when there is no token. Otherwise set replaces every
        // access_token value with a single "***".
        if (headers.get(HEADER_ACCESS_TOKEN) == null) {
            return headers;
        }
        return headers.newBuilder().set(HEADER_ACCESS_TOKEN, "***").build();
    }

    private void logForResponse(Response response) {
        LogUtils.d("response's log---------------------------------start");
        LogUtils.d("code: " + response.code());
        LogUtils.d("protocol: " + response.protocol());
        Headers headers = response.headers();
        if (headers != null && headers.size() != 0) {
            LogUtils.i(maskToken(headers).toString());
        }
        try {
            //这里不能直接使用response.body().string()的方式输出日志
            //因为response.body().string()之后，response中的流会被关闭
            ResponseBody responseBody = response.peekBody(1024 * 1024);
            if (responseBody != null) {
                LogUtils.d("result : " + responseBody.string());
            }
        } catch (IOException e) {
            // A failure here only prints the stack trace; the response is still returned to the
            // caller.
            e.printStackTrace();
        }
        LogUtils.d("response's log---------------------------------end");
    }

    /**
     * 将请求信息打印在LOG中
     */
    private void logForRequest(Request request) {
        LogUtils.d("request's log----------------------------------start");
        LogUtils.d("url: " + request.url());
        LogUtils.d("method: " + request.method());
        Headers headers = request.headers();
        if (headers != null && headers.size() != 0) {
            LogUtils.i("headers: " + maskToken(headers).toString());
        }
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            // The body is written into a separate in-memory buffer and printed as UTF-8. Any
            // exception is caught, so logging cannot stop the request.
            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
                LogUtils.e("body params : " + buffer.snapshot().utf8());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LogUtils.d("request's log----------------------------------end");
    }

}
