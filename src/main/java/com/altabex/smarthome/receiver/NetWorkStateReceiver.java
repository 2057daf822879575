package com.altabex.smarthome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 监听网络变化
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    String TAG = getClass().getSimpleName();

    /**
     * Receives the broadcast and takes no action on it.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
