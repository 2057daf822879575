package com.altabex.smarthome.map;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * One location fix with its address, through the AMap location client. The listener gets the
 * result (error code 0 on success); onDestroy stops it.
 */
public class LocationClient {

    private AMapLocationClient client;

    public LocationClient(Context context) {
        client = new AMapLocationClient(context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
    }

    public void setLocationListener(AMapLocationListener listener) {
        client.setLocationListener(listener);
    }

    public void requestLocation() {
        client.startLocation();
    }

    public void onDestroy() {
        client.onDestroy();
    }
}
