/*
 * Fills each grid cell from an ImageBean: the picture loads from imgUrl into iv_img, and iv_check
 * shows the checked or unchecked icon from isCheck.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.ImageBean;
import com.altabex.smarthome.glide.GlideUtil;

import java.util.List;

/**
 * Grid of pictures to choose from; the checked one carries a check mark.
 */
public class AddAreaImgAdapter extends BaseQuickAdapter<ImageBean, BaseViewHolder> {

    public AddAreaImgAdapter(@Nullable List<ImageBean> data) {
        super(R.layout.item_area_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageBean item) {
        GlideUtil.load(mContext, (ImageView) helper.getView(R.id.iv_img), item.imgUrl);
        // The icon is read only when a cell binds, so a changed check shows after that cell is
        // redrawn.
        helper.setImageResource(R.id.iv_check, item.isCheck() ? R.drawable.icon_checked_true : R.drawable.icon_checked_false);
    }
}
