// Stand-in for the FastBle library's BleDevice (not served); written from this app's calls.
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A device found by a scan: the BluetoothDevice, its advertised name, raw scan record and RSSI.
 */
public class BleDevice implements Parcelable {

    private BluetoothDevice mDevice;
    private String mName;
    private byte[] mScanRecord;
    private int mRssi;

    public BleDevice(BluetoothDevice device, String name, byte[] scanRecord, int rssi) {
        mDevice = device;
        mName = name;
        mScanRecord = scanRecord;
        mRssi = rssi;
    }

    protected BleDevice(Parcel in) {
        mDevice = in.readParcelable(BluetoothDevice.class.getClassLoader());
        mName = in.readString();
        mScanRecord = in.createByteArray();
        mRssi = in.readInt();
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    /**
     * Returns the name given at construction, which BleManager takes from the scan record first,
     * whereas FastBle's getName reads the BluetoothDevice's own name.
     */
    public String getName() {
        return mName;
    }

    public String getMac() {
        return mDevice == null ? null : mDevice.getAddress();
    }

    public byte[] getScanRecord() {
        return mScanRecord;
    }

    public int getRssi() {
        return mRssi;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mDevice, flags);
        dest.writeString(mName);
        dest.writeByteArray(mScanRecord);
        dest.writeInt(mRssi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BleDevice> CREATOR = new Creator<BleDevice>() {
        @Override
        public BleDevice createFromParcel(Parcel in) {
            return new BleDevice(in);
        }

        @Override
        public BleDevice[] newArray(int size) {
            return new BleDevice[size];
        }
    };
}
