package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;

import com.altabex.smarthome.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * One row per state record: its time (tv_time) and what happened (tv_operation). Each record
 * screen fills the two texts in its own convert.
 */
public abstract class StateRecordAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public StateRecordAdapter(@Nullable List<T> data) {
        super(R.layout.item_state_record, data);
    }
}
