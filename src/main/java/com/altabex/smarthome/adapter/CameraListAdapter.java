/*
 * Lists camera device info objects in rows of item_family_list. Each item is handed, with the
 * activity given at construction, to CameraListViewHolder.setData, which does the actual binding.
 */
package com.altabex.smarthome.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.viewholder.CameraListViewHolder;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

public class CameraListAdapter extends BaseQuickAdapter<EZDeviceInfo, CameraListViewHolder>{

    /**
     * Passed unchanged to every setData call.
     */
    Activity activity;

    public CameraListAdapter(@Nullable List<EZDeviceInfo> data, Activity activity) {
        super(R.layout.item_family_list, data);
        this.activity = activity;
    }

    @Override
    protected void convert(CameraListViewHolder helper, EZDeviceInfo ezDeviceInfo) {
        helper.setData(ezDeviceInfo, activity);
    }
}
