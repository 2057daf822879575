/*
 * Binds one camera's EZDeviceInfo to a list row: the item text shows its device name, and a tap
 * starts CameraPlayActivity with that device info attached.
 */
package com.altabex.smarthome.adapter.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.camera.CameraPlayActivity;
import com.chad.library.adapter.base.BaseViewHolder;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * One camera row: its name, and a tap opens its live view with the camera under "camera_bean".
 */
public class CameraListViewHolder extends BaseViewHolder {

    public CameraListViewHolder(View view) {
        super(view);
    }

    public void setData(final EZDeviceInfo deviceInfo, final Activity activity) {
        ((TextView) getView(R.id.item)).setText(deviceInfo.getDeviceName());
        // A new listener replaces the old one at every bind, so a recycled row opens the camera it
        // now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, CameraPlayActivity.class);
                intent.putExtra("camera_bean", deviceInfo);
                activity.startActivity(intent);
            }
        });
    }
}
