/*
 * Shows one row per endpoint of a switch-like device, titled by endpoint and labelled with the
 * state of its first product function. The device type passed to the constructor decides the title
 * style. The rows are filled in onBindViewHolder after the base class runs, which leaves convert
 * empty.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.views.ItemView;

import java.util.List;

public class SceneSwitchAdapter extends BaseQuickAdapter<DeviceVO.DeviceEndpointsBean, SceneSwitchAdapter.ViewHolder> {

    private DeviceType type;

    public SceneSwitchAdapter(@Nullable List<DeviceVO.DeviceEndpointsBean> data, DeviceType type) {
        super(R.layout.item_scene_switch, data);
        this.type = type;
    }

    @Override
    protected void convert(ViewHolder helper, DeviceVO.DeviceEndpointsBean item) {
    }

    @Override
    public void onBindViewHolder(SceneSwitchAdapter.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Adapter positions count header views, so the header count is subtracted before indexing
        // the data list. With one header, position 1 reads data item 0.
        DeviceVO.DeviceEndpointsBean item = getData().get(position - getHeaderLayoutCount());
        // Curtain types get a numbered title from a string resource plus position + 1, while other
        // types use the endpoint's own name.
        if (type == DeviceType.WINDOW_COVERING || type == DeviceType.CURTAIN_MOTOR) {
            holder.item.setTitle(mContext.getString(R.string.only_curtain) + (position + 1));
        } else {
            holder.item.setTitle(item.endpointName);
        }


        // productFunctions must hold at least one entry, since only its first value is read. A
        // value matching none of ON, OFF or STOP gets the fallback string.
        if (Operation.ON.getValue().equals(item.productFunctions.get(0).value)) {
            holder.item.setRightTitle(mContext.getString(R.string.on));
        } else if (Operation.OFF.getValue().equals(item.productFunctions.get(0).value)) {
            holder.item.setRightTitle(mContext.getString(R.string.off));
        } else if (Operation.STOP.getValue().equals(item.productFunctions.get(0).value)) {
            holder.item.setRightTitle(mContext.getString(R.string.pause));
        } else {
            holder.item.setRightTitle(mContext.getString(R.string.no_family));
        }


    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item)
        ItemView item;

        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
