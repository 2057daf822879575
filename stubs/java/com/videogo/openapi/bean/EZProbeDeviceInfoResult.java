// Stand-in for the EZVIZ SDK's EZProbeDeviceInfoResult (not served); written from this app's calls.
package com.videogo.openapi.bean;

import com.videogo.exception.BaseException;

/**
 * Outcome of probing a serial: null exception when the device can be added.
 */
public class EZProbeDeviceInfoResult {
    private final BaseException baseException;

    public EZProbeDeviceInfoResult(BaseException baseException) {
        this.baseException = baseException;
    }

    public BaseException getBaseException() {
        return baseException;
    }
}
