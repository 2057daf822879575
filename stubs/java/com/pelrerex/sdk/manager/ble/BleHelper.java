// Stand-in for the vendored device SDK's BleHelper (not served); written from this app's calls.
package com.pelrerex.sdk.manager.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.pelrerex.sdk.interfs.IBleScanCallback;
import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.util.SdkLog;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The one Bluetooth LE link, shared by the managers. The manager that connects becomes the
 * master: only listeners whose getMaster() is that manager hear the link's state and data, and
 * only it may send or disconnect. Data is written to one characteristic and arrives as
 * notifications from another.
 */
public class BleHelper {
    private static final String TAG = "BleHelper";
    private static final long SCAN_TIMEOUT = 10000;
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    private static BleHelper sInstance;

    private final Context mContext;
    private final BluetoothAdapter mAdapter;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<IDeviceCallback> mListeners = new CopyOnWriteArrayList<>();

    private UUID mWriteService = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
    private UUID mWriteCharacteristic = UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb");
    private UUID mNotifyService = UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb");
    private UUID mNotifyCharacteristic = UUID.fromString("0000FFF1-0000-1000-8000-00805f9b34fb");

    private IBleScanCallback mScanCallback;
    private BluetoothGatt mGatt;
    private DeviceManager mMaster;
    private volatile boolean mConnected;
    private final LinkedList<byte[]> mWriteQueue = new LinkedList<>();
    private boolean mWriting;

    private BleHelper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        BluetoothManager manager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        mAdapter = manager != null ? manager.getAdapter() : null;
    }

    public static synchronized BleHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BleHelper(context);
        }
        return sInstance;
    }

    public void registListener(IDeviceCallback listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unRegistListener(IDeviceCallback listener) {
        mListeners.remove(listener);
    }

    public boolean isBluetoothOpen() {
        return mAdapter != null && mAdapter.isEnabled();
    }

    public boolean isConnected() {
        return mConnected;
    }

    public DeviceManager getMaster() {
        return mMaster;
    }

    /**
     * Sets the service and characteristic used from the next connect on: data is written to
     * writeCharacteristic and read from notifications of notifyCharacteristic.
     */
    public void initUUID(String writeService, String writeCharacteristic, String notifyService, String notifyCharacteristic) {
        mWriteService = UUID.fromString(writeService);
        mWriteCharacteristic = UUID.fromString(writeCharacteristic);
        mNotifyService = UUID.fromString(notifyService);
        mNotifyCharacteristic = UUID.fromString(notifyCharacteristic);
    }

    /**
     * Scans for LE devices for up to 10 s; each sighting goes to onLeScan. When the time is up the
     * scan stops and onStopScan is called.
     */
    public void scanBleDevice(IBleScanCallback callback) {
        if (!isBluetoothOpen()) {
            callback.onStopScan();
            return;
        }
        stopScan(false);
        mScanCallback = callback;
        mAdapter.startLeScan(mLeScanCallback);
        callback.onStartScan();
        mHandler.postDelayed(mScanTimeout, SCAN_TIMEOUT);
    }

    /**
     * Stops a running scan; onStopScan is called only when notify is true.
     */
    public void stopScan(boolean notify) {
        mHandler.removeCallbacks(mScanTimeout);
        IBleScanCallback callback = mScanCallback;
        mScanCallback = null;
        if (callback == null) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.stopLeScan(mLeScanCallback);
        }
        if (notify) {
            callback.onStopScan();
        }
    }

    private final Runnable mScanTimeout = new Runnable() {

        @Override
        public void run() {
            stopScan(true);
        }
    };

    private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            IBleScanCallback callback = mScanCallback;
            if (callback != null) {
                callback.onLeScan(device, rssi, scanRecord);
            }
        }
    };

    /**
     * Connects to the device at address for master, dropping any earlier link without telling.
     * The master's listeners hear CONNECTED once notifications are on, or DISCONNECT.
     */
    public synchronized void connectDevice(String address, DeviceManager master) {
        closeGatt();
        mMaster = master;
        if (!isBluetoothOpen() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            notifyState(master, CONNECTION_STATE.DISCONNECT);
            return;
        }
        SdkLog.log(TAG + " connect " + address);
        BluetoothDevice device = mAdapter.getRemoteDevice(address);
        mGatt = device.connectGatt(mContext, false, mGattCallback);
        if (mGatt == null) {
            notifyState(master, CONNECTION_STATE.DISCONNECT);
        }
    }

    /**
     * Closes master's link. Its listeners hear DISCONNECT only when notify is true.
     */
    public void disconnect(DeviceManager master, boolean notify) {
        synchronized (this) {
            if (master == null || master != mMaster || mGatt == null) {
                return;
            }
            closeGatt();
        }
        if (notify) {
            notifyState(master, CONNECTION_STATE.DISCONNECT);
        }
    }

    private synchronized void closeGatt() {
        mConnected = false;
        synchronized (mWriteQueue) {
            mWriteQueue.clear();
            mWriting = false;
        }
        BluetoothGatt gatt = mGatt;
        // Cleared first, so a state callback that disconnect() brings is taken as stale.
        mGatt = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Queues data to be written to the write characteristic; writes go one at a time.
     */
    public void sendData(byte[] data, DeviceManager master) {
        if (master != mMaster || !mConnected) {
            SdkLog.log(TAG + " sendData dropped, not connected for " + master);
            return;
        }
        synchronized (mWriteQueue) {
            mWriteQueue.add(data);
        }
        writeNext();
    }

    @SuppressWarnings("deprecation")
    private void writeNext() {
        BluetoothGatt gatt = mGatt;
        byte[] data;
        synchronized (mWriteQueue) {
            if (mWriting || mWriteQueue.isEmpty() || gatt == null) {
                return;
            }
            data = mWriteQueue.poll();
            mWriting = true;
        }
        BluetoothGattCharacteristic characteristic = getCharacteristic(gatt, mWriteService, mWriteCharacteristic);
        if (characteristic == null || !characteristic.setValue(data) || !gatt.writeCharacteristic(characteristic)) {
            SdkLog.log(TAG + " write failed");
            synchronized (mWriteQueue) {
                mWriting = false;
            }
        }
    }

    private static BluetoothGattCharacteristic getCharacteristic(BluetoothGatt gatt, UUID service, UUID characteristic) {
        BluetoothGattService gattService = gatt.getService(service);
        return gattService == null ? null : gattService.getCharacteristic(characteristic);
    }

    private void notifyState(DeviceManager master, CONNECTION_STATE state) {
        for (IDeviceCallback listener : mListeners) {
            if (listener.getMaster() == master) {
                listener.onStateChanged(master, state);
            }
        }
    }

    private void notifyData(byte[] data) {
        DeviceManager master = mMaster;
        for (IDeviceCallback listener : mListeners) {
            if (listener.getMaster() == master) {
                listener.handleData(data);
            }
        }
    }

    private void onReady(BluetoothGatt gatt) {
        DeviceManager master;
        synchronized (this) {
            if (gatt != mGatt) {
                return;
            }
            mConnected = true;
            master = mMaster;
        }
        notifyState(master, CONNECTION_STATE.CONNECTED);
    }

    private void onLost(BluetoothGatt gatt) {
        DeviceManager master;
        synchronized (this) {
            if (gatt != mGatt) {
                gatt.close();
                return;
            }
            master = mMaster;
            closeGatt();
        }
        notifyState(master, CONNECTION_STATE.DISCONNECT);
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            SdkLog.log(TAG + " onConnectionStateChange status:" + status + ",newState:" + newState);
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState != BluetoothProfile.STATE_CONNECTING) {
                onLost(gatt);
            }
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            BluetoothGattCharacteristic notify = getCharacteristic(gatt, mNotifyService, mNotifyCharacteristic);
            if (status != BluetoothGatt.GATT_SUCCESS || notify == null
                    || getCharacteristic(gatt, mWriteService, mWriteCharacteristic) == null) {
                SdkLog.log(TAG + " services missing, status:" + status);
                onLost(gatt);
                return;
            }
            gatt.setCharacteristicNotification(notify, true);
            BluetoothGattDescriptor descriptor = notify.getDescriptor(CLIENT_CONFIG);
            if (descriptor == null || !descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                    || !gatt.writeDescriptor(descriptor)) {
                onReady(gatt);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            onReady(gatt);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            synchronized (mWriteQueue) {
                mWriting = false;
            }
            writeNext();
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (gatt == mGatt) {
                notifyData(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            if (gatt == mGatt) {
                notifyData(value);
            }
        }
    };
}
