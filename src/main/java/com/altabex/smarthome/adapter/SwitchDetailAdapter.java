/*
 * Shows the endpoints of one switch device as tiles. Their look depends on a device-wide online
 * status given once to the constructor and on each endpoint's first product function. For each
 * row, convert stores that row's switch background, status label and indicator view in fields, and
 * setOffLine reads those same fields afterwards. The offline styling therefore applies only to the
 * row convert has just fetched. Click and long-click on a tile are registered only while the
 * device counts as online.
 */
package com.altabex.smarthome.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.DeviceVO;

public class SwitchDetailAdapter extends BaseQuickAdapter<DeviceVO.DeviceEndpointsBean, BaseViewHolder> {
    /**
     * Fixed at construction, so every row shares one online or offline state until a new adapter
     * is made.
     */
    private String online;
    /**
     * These three fields are overwritten on every convert call and refer to the most recently
     * bound row only.
     */
    private RelativeLayout rlSwitch;
    private TextView tvOnline;
    private View view;

    public SwitchDetailAdapter(int layoutResId, String online) {
        super(layoutResId);
        this.online = online;
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceVO.DeviceEndpointsBean item) {
        // Must be assigned before setOffLine runs, because that method styles whatever views these
        // fields hold.
        rlSwitch = helper.getView(R.id.rl_switch);
        tvOnline = helper.getView(R.id.tv_online);
        view = helper.getView(R.id.view);

        helper.setText(R.id.tv_name, item.endpointName);
        if (DeviceVoUtils.isOnLine(online)) {
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.white));
            // Only the first entry of productFunctions decides on or off, so the list must have at
            // least one element here.
            if (DeviceVoUtils.isOn(item.productFunctions.get(0))) {
                rlSwitch.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.login_btn_n)));
                tvOnline.setTextColor(mContext.getResources().getColor(R.color.login_text_color));
                tvOnline.setText(mContext.getResources().getString(R.string.open));
                view.setBackground(mContext.getResources().getDrawable(R.drawable.white_view));

            } else {
                rlSwitch.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.login_btn_unclick)));
                tvOnline.setTextColor(mContext.getResources().getColor(R.color.mine_right_text_color));
                tvOnline.setText(mContext.getResources().getString(R.string.on_line));
                view.setBackground(mContext.getResources().getDrawable(R.drawable.blue_view));
            }
            // Registered only in the online branch. An offline tile reports neither clicks nor
            // long clicks to the child listeners, although a recycled holder may keep
            // registrations from an earlier bind.
            helper.addOnClickListener(R.id.rl_switch);
            helper.addOnLongClickListener(R.id.rl_switch);
        } else {
            // The name is drawn in the unclick color while the rest of the tile gets the offline
            // styling below.
            helper.setTextColor(R.id.tv_name, mContext.getResources().getColor(R.color.login_btn_unclick));
            setOffLine();
        }
    }

    /**
     * Styles the tile fetched by the latest convert call as offline, with a black background tint,
     * gray status text and the gray indicator drawable.
     */
    private void setOffLine() {
        rlSwitch.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.black)));
        tvOnline.setTextColor(mContext.getResources().getColor(R.color.temp_text_gray));
        tvOnline.setText(mContext.getResources().getString(R.string.off_line));
        view.setBackground(mContext.getResources().getDrawable(R.drawable.gray_view));
    }
}
