// Stand-in for the vendored device SDK's DeviceInfo (not served); written from this app's calls.
package com.pelrerex.sdk.wificonfig;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * Device id and firmware version, the result of a successful Wi-Fi configuration.
 */
public class DeviceInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    private String deviceId;
    private String version;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "DeviceInfo [deviceId=" + deviceId + ", version=" + version + "]";
    }
}
