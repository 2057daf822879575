/*
 * Shows a device's endpoints as labelled switch buttons, each with an optional image drawn through
 * a rounded-corner transform. convert sets the endpoint name and then either loads the image or
 * clears it. It registers the button for both click and long-click, so the adapter's child
 * listeners receive both kinds of tap. ViewHolder binds its fields with ButterKnife when it is
 * constructed.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.utils.RoundedCornersTransform;

import java.util.List;

public class SceneSwitchNumAdapter extends BaseQuickAdapter<DeviceVO.DeviceEndpointsBean, SceneSwitchNumAdapter.ViewHolder> {

    public SceneSwitchNumAdapter(@Nullable List<DeviceVO.DeviceEndpointsBean> data) {
        super(R.layout.item_scene_switch_text, data);
    }

    @Override
    protected void convert(ViewHolder helper, DeviceVO.DeviceEndpointsBean item) {
        helper.tvBtnSwitch.setText(item.endpointName);
        // A null or empty icon path skips loading. The image view is cleared.
        if(!TextUtils.isEmpty(item.iconPath)){
            setImage(helper,item);
        } else {
            // Rows are recycled, so any pending Glide request for this image view is cleared
            // before the drawable is removed. This keeps an earlier load from finishing into this
            // row later.
            Glide.with(mContext).clear(helper.imageView);
            helper.imageView.setImageDrawable(null);
        }
        helper.addOnClickListener(R.id.btn_switch);
        helper.addOnLongClickListener(R.id.btn_switch);
    }

    private void setImage(ViewHolder helper, DeviceVO.DeviceEndpointsBean item) {
        // Each load builds a new transform whose radius is 6 dp, converted to pixels by
        // CommonUtils.dip2px.
        RoundedCornersTransform transform = new RoundedCornersTransform(mContext, CommonUtils.dip2px(6.0F));
        transform.setNeedCorner(true, true, false, false);
        Glide.with(mContext).load(item.iconPath).apply(RequestOptions.bitmapTransform(transform)).into(helper.imageView);
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.btn_switch)
        TextView tvBtnSwitch;
        @BindView(R.id.iv)
        ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
