/*
 * Binds the name and iconPath of each scene on the key into its row; deletion is left to the
 * screen, which hears taps on tv_delete.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.NewSceneSwitchDeviceBean;
import com.altabex.smarthome.glide.GlideUtil;

import java.util.List;

/**
 * The scenes bound to one scene-switch key: icon and name, with a swipe-out delete.
 */
public class SwitchSceneAdapter extends BaseQuickAdapter<NewSceneSwitchDeviceBean, BaseViewHolder> {

    public SwitchSceneAdapter(@Nullable List<NewSceneSwitchDeviceBean> data) {
        super(R.layout.item_switch_scene, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewSceneSwitchDeviceBean item) {
        helper.setText(R.id.tv_scene_name, item.name);
        GlideUtil.loadIcon(mContext, helper.getView(R.id.iv_scene_icon), item.iconPath);
        // Only tv_delete is registered, so the screen's item-child click listener gets those taps
        // and decides what to remove.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
