package com.alnerex.cameralibrary.ui.util;

import com.videogo.openapi.EZOpenSDK;

/**
 * Access to the camera SDK.
 */
public class OpenUtils {

    public static EZOpenSDK getOpenSDK() {
        return EZOpenSDK.getInstance();
    }
}
