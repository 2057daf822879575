/*
 * Static Retrofit factory built on one shared OkHttpClient. Call init first: the client is built
 * lazily on the first create call and captures appId and cache at that moment, so a later init
 * does not change it. create uses the base URL set through setBaseUrl, while createNoBase takes a
 * URL on each call.
 */
package com.altabex.comomlib.net;

import android.content.Context;
import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager1 {
    private static String appId;
    private static volatile OkHttpClient mOkHttpClient;
    private static String mBaseUrl;
    private static Cache cache;


    public static void init(@NonNull Context context, String appId) {
        // A 10 * 1024 * 1024 byte (10 MiB) HTTP cache in the app's cache directory. It backs the
        // cache-only requests OkHttpInterceptor makes when offline.
        cache = new Cache(context.getApplicationContext().getCacheDir(), 10 * 1024 * 1024);
        RetrofitManager1.appId = appId;
    }

    public static void setBaseUrl(String url) {
        mBaseUrl = url;
    }

    private static OkHttpClient getOkHttpClient() {
        // Double-checked locking. The volatile field makes a fully built client visible to other
        // threads, and the second check stops two threads from both building one.
        if (mOkHttpClient == null) {
            synchronized (RetrofitManager1.class) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = new OkHttpClient.Builder()
                            .addInterceptor(new OkHttpInterceptor(appId))
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .writeTimeout(10, TimeUnit.SECONDS)
                            .cache(cache)
                            .build();
                }
            }
        }
        return mOkHttpClient;
    }

    /**
     * Builds a new Retrofit each time over the shared client. Retrofit throws if mBaseUrl is null
     * or does not end with "/".
     */
    public static <T> T create(Class<T> clazz) {
        Retrofit retrofit = new Retrofit.Builder().client(getOkHttpClient()).baseUrl(mBaseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }

    /**
     * Same as create but with a per-call base URL, so services on other hosts still share the
     * client, interceptor and cache.
     */
    public static <T> T createNoBase(Class<T> clazz, String url) {
        Retrofit retrofit = new Retrofit.Builder().client(getOkHttpClient()).baseUrl(url)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(clazz);
    }
}
