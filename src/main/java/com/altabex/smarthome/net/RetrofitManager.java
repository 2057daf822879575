package com.altabex.smarthome.net;

import android.text.TextUtils;

import com.altabex.comomlib.net.RetrofitManager1;
import com.blankj.utilcode.util.SPUtils;

/**
 * Clients for services outside the cloud API, on the shared OkHttp client of RetrofitManager1.
 */
public class RetrofitManager {

    /**
     * A client for the service at url. The "test_ip" setting, when set, replaces url as it replaces
     * the cloud API's base URL in App.getApiService.
     */
    public static <T> T createNoBase(Class<T> clazz, String url) {
        String testIp = SPUtils.getInstance().getString("test_ip");
        return RetrofitManager1.createNoBase(clazz, TextUtils.isEmpty(testIp) ? url : testIp);
    }
}
