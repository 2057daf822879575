/*
 * Lists BLE devices found by a scan, showing each device's name and a string taken from its raw
 * scan record. convert passes the scan record bytes to getBleDeviceName, which walks the
 * length-type-payload structures and decodes the payload of the first structure whose type is
 * 0xff. If no such structure is found, it falls back to the search_again resource string.
 */
package com.altabex.smarthome.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.clj.fastble.data.BleDevice;
import com.altabex.smarthome.R;

public class SearchBleAdapter extends BaseQuickAdapter<BleDevice, SearchBleAdapter.ViewHolder> {

    @Override
    protected void convert(ViewHolder helper, BleDevice item) {
        helper.name.setText(item.getName());
        // The text shown here comes from the advertised bytes, not from item.getName(), so two
        // rows can share a name and still show different text.
        String result = getBleDeviceName(0xff, item.getScanRecord());
        helper.deviceId.setText(result);
    }

    /**
     * Clears the adapter's backing list in place and redraws, so the list shows no rows until new
     * data is added.
     */
    public void setNullData() {
        mData.clear();
        notifyDataSetChanged();
    }

    // Walks the advertising structures of the scan record and returns the payload of the given type
    private String getBleDeviceName(int dataType, byte[] data) {
        String deviceName = "";
        int len = 0;
        byte[] dataByte = null;
        int pos = 0;
        // Each structure is one length byte, one type byte and len-1 payload bytes, so at least
        // the two header bytes must remain. For example, bytes 03 FF 41 42 give len 3, type 0xff
        // and index 4, and the payload copied is 41 42.
        while (pos + 1 < data.length) {
            len = data[pos] & 0xff;
            int type = data[pos + 1] & 0xff;

            int index = pos + len + 1;
            // Scanning stops on a zero length, on a structure that runs past the end of the array,
            // or when index exceeds 62. In each of those cases dataByte stays null unless a match
            // came earlier.
            if (index > 62 || len == 0 || index > data.length) {
                break;
            } else {
                if (dataType == type) {
                    dataByte = new byte[len - 1];
                    for (int i = 0; i < dataByte.length; i++) {
                        dataByte[i] = data[pos + 2 + i];
                    }
                    break;
                } else {
                    // Skips the length byte plus len bytes to land on the next structure's length
                    // byte. For example, len 3 at pos 0 moves pos to 4.
                    pos += len;
                    pos += 1;
                }
            }
        }
        // A match is decoded with the platform default charset, so a structure with len 1 gives an
        // empty string. With no match the localized search_again text is shown instead.
        if (dataByte != null) {
            deviceName = new String(dataByte);
        } else {
            deviceName = mContext.getString(R.string.search_again);
        }
        return deviceName;
    }


    public SearchBleAdapter(int layoutResId) {
        super(layoutResId);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView name;
        @BindView(R.id.tv_deviceid)
        TextView deviceId;

        public ViewHolder(android.view.View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

}
