/*
 * Binds each scene's name and iconPath to its row and makes the whole row, not the delete text,
 * the clickable part.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.glide.GlideUtil;

import java.util.List;

/**
 * The scenes a task can start or switch; a tap on a row reports a child click on rl_content.
 */
public class SceneEnableAdapter extends BaseQuickAdapter<SceneListBean, BaseViewHolder> {

    public SceneEnableAdapter(@Nullable List<SceneListBean> data) {
        super(R.layout.item_add_scene_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneListBean item) {
        helper.setText(R.id.tv_title, item.sceneName);
        GlideUtil.loadIcon(mContext, (ImageView) helper.getView(R.id.iv_left_icon), item.iconPath);
        // Taps on rl_content reach the screen's item-child click listener, not an item click
        // listener.
        helper.addOnClickListener(R.id.rl_content);
        // tv_delete is hidden on every row, so this list offers no delete.
        helper.getView(R.id.tv_delete).setVisibility(View.GONE);
    }
}
