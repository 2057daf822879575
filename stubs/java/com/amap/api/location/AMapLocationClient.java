// Stand-in for the AMap location SDK's AMapLocationClient (it locates through AMap's servers); written from this app's calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Takes the position from Android's LocationManager (the newest last known position, else the
 * next fix of the best enabled provider) and its address from Android's Geocoder, and reports it
 * to the listener on the main thread. Reports error code 12 without location permission and 13
 * when no provider is enabled or no fix comes within 30 seconds.
 */
public class AMapLocationClient {
    private static final int ERROR_NO_PERMISSION = 12;
    private static final int ERROR_NO_POSITION = 13;
    private static final long TIMEOUT_MILLIS = 30000;
    private static final long INTERVAL_MILLIS = 2000;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final LocationListener fixListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            mainHandler.removeCallbacks(timeout);
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            stopLocation();
            deliverError(ERROR_NO_POSITION, "no position within " + TIMEOUT_MILLIS / 1000 + " s");
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            deliverError(ERROR_NO_POSITION, "no location service");
            return;
        }
        try {
            Location last = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            }
            if (last != null) {
                deliver(last);
                if (option.onceLocation) {
                    return;
                }
            }
            String provider = manager.getBestProvider(new Criteria(), true);
            if (provider == null) {
                if (last == null) {
                    deliverError(ERROR_NO_POSITION, "no location provider is enabled");
                }
                return;
            }
            if (option.onceLocation) {
                manager.requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
            } else {
                // Updates come every 2 s whatever the option says, whereas the AMap SDK takes the
                // interval from AMapLocationClientOption, 2 s by default.
                manager.requestLocationUpdates(provider, INTERVAL_MILLIS, 0f, fixListener, Looper.getMainLooper());
            }
            if (last == null) {
                mainHandler.postDelayed(timeout, TIMEOUT_MILLIS);
            }
        } catch (SecurityException e) {
            deliverError(ERROR_NO_PERMISSION, "no location permission");
        }
    }

    public void stopLocation() {
        mainHandler.removeCallbacks(timeout);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            manager.removeUpdates(fixListener);
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    /** Looks the address up off the main thread, then reports on it. */
    private void deliver(final Location location) {
        final AMapLocation result = new AMapLocation(location);
        if (!option.needAddress || !Geocoder.isPresent()) {
            post(result);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        Address address = addresses.get(0);
                        // The postal code fills the ad code here, unlike the AMap SDK, whose ad
                        // code is the administrative area code of the district.
                        result.setAddress(text(address.getAdminArea()), text(address.getLocality()),
                                text(address.getSubLocality()), text(address.getPostalCode()));
                    }
                } catch (IOException | IllegalArgumentException e) {
                    // The position stands without an address.
                }
                post(result);
            }
        }, "AMapLocationClient-geocoder").start();
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private void deliverError(int code, String info) {
        post(new AMapLocation(code, info));
    }

    private void post(final AMapLocation location) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
