// Stand-in for the AMap location SDK's AMapLocationListener (it locates through AMap's servers); written from this app's calls.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
