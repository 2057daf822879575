// Stand-in for the vendored device SDK's BleManager (not served); written from this app's calls.
package com.pelrerex.sdk.manager.ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.util.SdkLog;

import java.util.HashMap;
import java.util.Map;

/**
 * A manager for a device reached over the shared BleHelper link. A subclass builds and reads the
 * frames (DataPacket); this class sends a request in 20-byte writes and waits for the reply that
 * handleData queues under the request's sequence.
 */
public abstract class BleManager extends DeviceManager {
    private static final int DEFAULT_TIMEOUT = 3000;
    private static final int BLE_PACKET_SIZE = 20;
    /** Frame type of a request sent by requestDevice. */
    private static final byte FRAME_TYPE_REQUEST = 2;

    protected final Context mContext;
    protected final BleHelper mBleHelper;
    protected final ReceiveDataPack mReceiveDataPack = new ReceiveDataPack();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final IDeviceCallback mDeviceCallback = new IDeviceCallback() {

        @Override
        public void onStateChanged(IDeviceManager manager, CONNECTION_STATE state) {
            if (state == CONNECTION_STATE.CONNECTED) {
                mHandler.removeCallbacks(mConnectTimeout);
            }
            stateCallback(state);
        }

        @Override
        public void handleData(byte[] data) {
            BleManager.this.handleData(data);
        }

        @Override
        public DeviceManager getMaster() {
            return BleManager.this;
        }
    };

    private final Runnable mConnectTimeout = new Runnable() {

        @Override
        public void run() {
            if (!isConnected()) {
                SdkLog.log(TAG + " connect timeout");
                mBleHelper.disconnect(BleManager.this, true);
            }
        }
    };

    protected BleManager(Context context) {
        mContext = context;
        mBleHelper = BleHelper.getInstance(context);
        mBleHelper.registListener(mDeviceCallback);
    }

    /**
     * Takes the bytes of notifications as they arrive.
     */
    public abstract void handleData(byte[] bytes);

    public abstract DataPacket buildDataPacket(byte frameType, byte msgType, DataPacket.BasePacket packet);

    public abstract DataPacket buildDataPacket(byte frameType, byte senquence, byte msgType, short ver, DataPacket.BasePacket packet);

    public abstract boolean sendUpdateDetailSync(DataPacket.UpdateDetail data, int timeout);

    public abstract boolean sendUpdateSummarySync(DataPacket.BaseUpdateSummary data, int timeout);

    public abstract void sendUpdateSummary(DataPacket.BaseUpdateSummary data, int timeout);

    public abstract void sendUpdateDetail(DataPacket.UpdateDetail data, int timeout);

    public boolean isBluetoothOpen() {
        return mBleHelper.isBluetoothOpen();
    }

    @Override
    public boolean isConnected() {
        return mBleHelper.isConnected() && mBleHelper.getMaster() == this;
    }

    /**
     * Connects to the device at address. If it is not connected within timeout ms the attempt is
     * dropped and listeners hear DISCONNECT.
     */
    @Override
    public void connectDevice(String address, DeviceType type, int timeout) {
        this.address = address;
        this.deviceType = type;
        mHandler.removeCallbacks(mConnectTimeout);
        mBleHelper.connectDevice(address, this);
        mHandler.postDelayed(mConnectTimeout, timeout);
    }

    @Override
    public void release() {
        mHandler.removeCallbacks(mConnectTimeout);
        mBleHelper.unRegistListener(mDeviceCallback);
        mBleHelper.disconnect(this, false);
    }

    /**
     * Reports -4 (Bluetooth off) or -1 (not connected) under callbackType to the listeners and
     * returns false; returns true when a command can be sent.
     */
    protected boolean checkBluetoothState(short callbackType) {
        short status = 0;
        if (!isBluetoothOpen()) {
            status = -4;
        } else if (!isConnected()) {
            status = -1;
        }
        if (status == 0) {
            return true;
        }
        CallbackData data = new CallbackData();
        data.setCallbackType(callbackType);
        data.setStatus(status);
        dataCallback(data);
        return false;
    }

    protected CallbackData requestDevice(byte msgType, int timeout) {
        return requestDevice(msgType, new DataPacket.CommonReq(null), timeout);
    }

    protected CallbackData requestDevice(byte msgType, DataPacket.BasePacket packet) {
        return requestDevice(msgType, packet, DEFAULT_TIMEOUT);
    }

    protected CallbackData requestDevice(byte msgType, DataPacket.BasePacket packet, int timeout) {
        return sendDevice(FRAME_TYPE_REQUEST, msgType, packet, timeout);
    }

    /**
     * Sends one frame and waits up to timeout ms for its reply. Status -1 means no link, -2 no
     * reply; otherwise the reply's status, its raw content as data and its message as result.
     */
    protected CallbackData sendDevice(byte frameType, byte msgType, DataPacket.BasePacket packet, int timeout) {
        CallbackData data = new CallbackData();
        data.setMsgType(msgType);
        if (!isConnected()) {
            data.setStatus((short) -1);
            return data;
        }
        DataPacket request = buildDataPacket(frameType, msgType, packet);
        byte senquence = request.getSenquence();
        mReceiveDataPack.remove(senquence);
        byte[] bytes = request.getBytes();
        for (int offset = 0; offset < bytes.length; offset += BLE_PACKET_SIZE) {
            byte[] part = new byte[Math.min(BLE_PACKET_SIZE, bytes.length - offset)];
            System.arraycopy(bytes, offset, part, 0, part.length);
            mBleHelper.sendData(part, this);
        }
        DataPacket reply = mReceiveDataPack.poll(senquence, timeout);
        if (reply == null) {
            data.setStatus((short) (isConnected() ? -2 : -1));
            return data;
        }
        data.setStatus(reply.getStatus());
        data.setData(reply.getContentBytes());
        data.setResult(reply.getContent());
        return data;
    }

    /**
     * Replies waiting to be taken, one per sequence number.
     */
    public static class ReceiveDataPack {
        private final Map<Byte, DataPacket> mPackets = new HashMap<>();

        public synchronized void offer(DataPacket packet, byte senquence) {
            mPackets.put(senquence, packet);
            notifyAll();
        }

        public synchronized void remove(byte senquence) {
            mPackets.remove(senquence);
        }

        /**
         * Takes the reply for senquence, waiting up to timeout ms; null if none came.
         */
        public synchronized DataPacket poll(byte senquence, int timeout) {
            long end = System.currentTimeMillis() + timeout;
            long left = timeout;
            while (!mPackets.containsKey(senquence) && left > 0) {
                try {
                    wait(left);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
                left = end - System.currentTimeMillis();
            }
            return mPackets.remove(senquence);
        }
    }
}
