// Stand-in for the AMap location SDK's AMapLocationClientOption (it locates through AMap's servers); written from this app's calls.
package com.amap.api.location;

/**
 * onceLocation (default true): one position per startLocation, otherwise a position every
 * couple of seconds until stopLocation. needAddress (default true): look the address up.
 */
public class AMapLocationClientOption {
    boolean onceLocation = true;
    boolean needAddress = true;

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }
}
