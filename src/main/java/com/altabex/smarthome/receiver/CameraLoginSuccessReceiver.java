/*
 * Shows a short "login success" toast and opens AddCameraActivity each time this broadcast
 * arrives.
 */
package com.altabex.smarthome.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.smarthome.activity.device.camera.AddCameraActivity;

/**
 * 监听摄像头登陆成功的广播
 */
public class CameraLoginSuccessReceiver extends BroadcastReceiver {

    String TAG = getClass().getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        ToastUtils.showShort("login success");
        Intent loginIntent=new Intent(context, AddCameraActivity.class);
        // The context handed to a receiver is not an Activity, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(loginIntent);
    }
}
