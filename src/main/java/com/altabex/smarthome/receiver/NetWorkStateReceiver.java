package com.altabex.smarthome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.altabex.smarthome.utils.EventBusUtil;
import com.blankj.utilcode.util.NetworkUtils;

/**
 * 监听网络变化
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    String TAG = getClass().getSimpleName();

    /**
     * Posts 10109 when the network is lost and 10110 when it is back, which show and hide the home
     * page's net-error banner.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        EventBusUtil.post(NetworkUtils.isConnected() ? 10110 : 10109);
    }
}
