// Stand-in for the EZVIZ SDK's EZOpenSDK (not served; cameras are devices): keeps the cameras added to the account in memory.
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;
import com.videogo.exception.ErrorCode;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.openapi.bean.EZProbeDeviceInfoResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The account's cameras. Account calls need an access token (setAccessToken) and otherwise throw
 * ERROR_NOT_LOGIN. An added device is online, encrypted with its verify code, and has one camera,
 * number 1.
 */
public class EZOpenSDK {

    private static final EZOpenSDK INSTANCE = new EZOpenSDK();

    private final List<EZDeviceInfo> mDevices = new ArrayList<>();
    private final Map<String, String> mVerifyCodes = new HashMap<>();
    private volatile String mAccessToken;

    /**
     * Here application and appKey are ignored, nothing is set up, and the call always returns
     * true; the real initLib initialises the SDK with the app key.
     */
    public static boolean initLib(Application application, String appKey) {
        return true;
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public boolean isLogin() {
        return mAccessToken != null && mAccessToken.length() > 0;
    }

    /**
     * Page pageIndex (from 0) of pageSize devices, in the order added.
     */
    public synchronized List<EZDeviceInfo> getDeviceList(int pageIndex, int pageSize) throws BaseException {
        checkLogin();
        List<EZDeviceInfo> page = new ArrayList<>();
        for (int i = pageIndex * pageSize; i < mDevices.size() && i < (pageIndex + 1) * pageSize; i++) {
            page.add(mDevices.get(i));
        }
        return page;
    }

    /**
     * Unlike the other account calls, this probe does not check sign-in. It only reports a serial
     * already on the in-memory list; the real probeDeviceInfo asks the EZVIZ server about the
     * serial.
     */
    public synchronized EZProbeDeviceInfoResult probeDeviceInfo(String deviceSerial) throws BaseException {
        if (findDevice(deviceSerial) != null) {
            return new EZProbeDeviceInfoResult(new BaseException(ErrorCode.ERROR_DEVICE_ADDED, "device already added"));
        }
        return new EZProbeDeviceInfoResult(null);
    }

    public synchronized boolean addDevice(String deviceSerial, String verifyCode) throws BaseException {
        checkLogin();
        if (findDevice(deviceSerial) != null) {
            throw new BaseException(ErrorCode.ERROR_DEVICE_ADDED, "device already added");
        }
        // Any serial and verify code are accepted without reaching a device. The new device gets
        // the serial as its name and has no cover picture; the real addDevice is a server request
        // that can fail for reasons this method never reports.
        EZDeviceInfo device = new EZDeviceInfo(deviceSerial, deviceSerial, 1, 1, null);
        device.getCameraInfoList().add(new EZCameraInfo(deviceSerial, 1, deviceSerial));
        mDevices.add(device);
        mVerifyCodes.put(deviceSerial, verifyCode);
        return true;
    }

    public synchronized boolean deleteDevice(String deviceSerial) throws BaseException {
        checkLogin();
        EZDeviceInfo device = findDevice(deviceSerial);
        if (device == null) {
            throw new BaseException(ErrorCode.ERROR_DEVICE_NOT_EXIST, "device does not exist");
        }
        mDevices.remove(device);
        mVerifyCodes.remove(deviceSerial);
        return true;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(this, deviceSerial, cameraNo);
    }

    public void releasePlayer(EZPlayer player) {
        player.release();
    }

    /**
     * Why a live view of this camera cannot start with verifyCode, or null when it can.
     */
    synchronized BaseException checkPlay(String deviceSerial, int cameraNo, String verifyCode) {
        if (!isLogin()) {
            return new BaseException(ErrorCode.ERROR_NOT_LOGIN, "not signed in");
        }
        EZDeviceInfo device = findDevice(deviceSerial);
        boolean hasCamera = false;
        if (device != null) {
            for (EZCameraInfo camera : device.getCameraInfoList()) {
                hasCamera |= camera.getCameraNo() == cameraNo;
            }
        }
        if (!hasCamera) {
            return new BaseException(ErrorCode.ERROR_DEVICE_NOT_EXIST, "device does not exist");
        }
        if (device.getIsEncrypt() == 1 && !String.valueOf(mVerifyCodes.get(deviceSerial)).equals(verifyCode)) {
            return new BaseException(ErrorCode.ERROR_VERIFY_CODE, "verify code is wrong");
        }
        return null;
    }

    private EZDeviceInfo findDevice(String deviceSerial) {
        for (EZDeviceInfo device : mDevices) {
            if (device.getDeviceSerial().equals(deviceSerial)) {
                return device;
            }
        }
        return null;
    }

    private void checkLogin() throws BaseException {
        if (!isLogin()) {
            throw new BaseException(ErrorCode.ERROR_NOT_LOGIN, "not signed in");
        }
    }
}
