// Stand-in for the vendored device SDK's BleNoxDeviceInfo (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * Device id, firmware version and Bluetooth address as read from the device.
 */
public class BleNoxDeviceInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String deviceID;
    private String firmwareVersion;
    private String btAddress;

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getBtAddress() {
        return btAddress;
    }

    public void setBtAddress(String btAddress) {
        this.btAddress = btAddress;
    }

    @Override
    public String toString() {
        return "BleNoxDeviceInfo [deviceID=" + deviceID + ", firmwareVersion=" + firmwareVersion + ", btAddress=" + btAddress + "]";
    }
}
