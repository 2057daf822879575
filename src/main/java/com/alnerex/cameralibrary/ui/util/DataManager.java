package com.alnerex.cameralibrary.ui.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The verify codes the user entered for encrypted devices, by device serial, kept while the app
 * runs.
 */
public class DataManager {
    private static DataManager sInstance;

    private final Map<String, String> mVerifyCodes = new HashMap<>();

    public static synchronized DataManager getInstance() {
        if (sInstance == null) {
            sInstance = new DataManager();
        }
        return sInstance;
    }

    /**
     * The code entered for the device, or null when none is known.
     */
    public synchronized String getDeviceSerialVerifyCode(String deviceSerial) {
        return mVerifyCodes.get(deviceSerial);
    }

    /**
     * A null code forgets the device's code.
     */
    public synchronized void setDeviceSerialVerifyCode(String deviceSerial, String verifyCode) {
        if (verifyCode == null) {
            mVerifyCodes.remove(deviceSerial);
        } else {
            mVerifyCodes.put(deviceSerial, verifyCode);
        }
    }
}
