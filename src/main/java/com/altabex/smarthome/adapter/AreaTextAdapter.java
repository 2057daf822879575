/*
 * Shows rooms as text cells in a grid. An entry whose homeRoomId is null is the add cell, drawn as
 * a plus sign with unselected styling. Every other entry shows its roomName, with the selected
 * background and text colour when isCheck is true and the unselected pair otherwise. Colours are
 * read through the application instance's resources.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.FamilyRoomBean;

import java.util.List;

public class AreaTextAdapter extends BaseQuickAdapter<FamilyRoomBean, AreaTextAdapter.ViewHolder> {

    public AreaTextAdapter(@Nullable List<FamilyRoomBean> data) {
        super(R.layout.item_area_text_grid, data);
    }

    @Override
    protected void convert(ViewHolder viewHolder, FamilyRoomBean areaBean) {
        // Logs the item count and getParentPosition for the bound item under the "tester" tag on
        // every bind.
        Log.i("tester", getItemCount() + "   " + getParentPosition(areaBean));

        if (areaBean.homeRoomId == null) {
            viewHolder.tvName.setText("\uff0b");
            viewHolder.tvName.setBackgroundResource(R.drawable.bg_eidt_are_text);
            viewHolder.tvName.setTextColor(App.getInstance().getResources().getColor(R.color.mine_right_text_color));
        } else {
            viewHolder.tvName.setText(areaBean.roomName);
            if(areaBean.isCheck()){
                viewHolder.tvName.setBackgroundResource(R.drawable.bg_eidt_are_text_p);
                viewHolder.tvName.setTextColor(App.getInstance().getResources().getColor(R.color.login_btn_n));
            }else {
                viewHolder.tvName.setBackgroundResource(R.drawable.bg_eidt_are_text);
                viewHolder.tvName.setTextColor(App.getInstance().getResources().getColor(R.color.mine_right_text_color));
            }
        }
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_area_name)
        TextView tvName;
        /**
         * Holds the root view passed to the constructor.
         */
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view=view;
            ButterKnife.bind(this, view);
        }
    }
}
