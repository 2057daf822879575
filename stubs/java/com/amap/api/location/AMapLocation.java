// Stand-in for the AMap location SDK's AMapLocation (it locates through AMap's servers); written from this app's calls.
package com.amap.api.location;

import android.location.Location;

/**
 * A position with its address. getErrorCode is 0 when a position was found; otherwise the
 * position is empty and getErrorInfo says why. The ad code is the address's postal code, the
 * nearest thing Android's Geocoder gives.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "";
    private String province = "";
    private String city = "";
    private String district = "";
    private String adCode = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    void setAddress(String province, String city, String district, String adCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    @Override
    public String toString() {
        return "AMapLocation{errorCode=" + errorCode + ", errorInfo=" + errorInfo + ", latitude=" + getLatitude()
                + ", longitude=" + getLongitude() + ", province=" + province + ", city=" + city
                + ", district=" + district + ", adCode=" + adCode + "}";
    }
}
