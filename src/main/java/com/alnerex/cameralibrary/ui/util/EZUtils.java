package com.alnerex.cameralibrary.ui.util;

import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

/**
 * Helpers over the camera SDK's beans.
 */
public class EZUtils {

    /**
     * The device's camera at cameraIndex (0 is the first), or null when it has none there.
     */
    public static EZCameraInfo getCameraInfoFromDevice(EZDeviceInfo deviceInfo, int cameraIndex) {
        if (deviceInfo == null || cameraIndex < 0 || cameraIndex >= deviceInfo.getCameraNum()) {
            return null;
        }
        return deviceInfo.getCameraInfoList().get(cameraIndex);
    }
}
