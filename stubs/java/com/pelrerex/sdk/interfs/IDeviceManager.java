// Stand-in for the vendored device SDK's IDeviceManager (not served); written from this app's calls.
package com.pelrerex.sdk.interfs;

import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceType;

public interface IDeviceManager {
    /**
     * Ids come from the CALLBACK_TYPE_DEVICE counter in declaration order.
     */
    public final static short METHOD_DEVICE_INFO_GET = CallbackData.CALLBACK_TYPE_DEVICE++;
    public final static short METHOD_SYNC_TIME = CallbackData.CALLBACK_TYPE_DEVICE++;
    public final static short METHOD_DEVICE_OPER = CallbackData.CALLBACK_TYPE_DEVICE++;

    void connectDevice(String address, DeviceType type, int timeout);

    boolean isConnected();

    DeviceType getDeviceType();

    void registCallBack(IBaseCallback callback);

    void unRegistCallBack(IBaseCallback callback);

    /**
     * Sends a raw command and waits up to timeout ms for its reply.
     */
    CallbackData deviceOper(byte msgId, byte msgType, byte[] content, int timeout);

    void deviceOper(byte msgId, byte msgType, byte[] content, int timeout, IResultCallback callback);

    void getDeviceInfo(int timeout);

    void getDeviceVersion(int timeout);

    IDeviceManager getMaster();

    void release();
}
