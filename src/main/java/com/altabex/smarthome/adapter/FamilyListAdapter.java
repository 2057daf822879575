/*
 * Shows home names as a list in which only the row at curPos shows its selection icon. setCurPos
 * moves the mark and redraws every row.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.FamilyData;

import java.util.List;

public class FamilyListAdapter extends BaseQuickAdapter<FamilyData, FamilyListAdapter.ViewHolder> {

    /**
     * Defaults to 0, so the first row is marked until setCurPos is called.
     */
    private int curPos;

    public FamilyListAdapter(@Nullable List<FamilyData> data) {
        super(R.layout.item_family_list, data);
    }

    @Override
    protected void convert(ViewHolder helper, FamilyData item) {

        helper.item.setText(item.getHomeName());
        // INVISIBLE rather than GONE keeps the icon's space, so marked and unmarked rows keep the
        // same layout.
        helper.icon.setVisibility(curPos == helper.getAdapterPosition() ? View.VISIBLE : View.INVISIBLE);

    }

    public void setCurPos (int pos){
        this.curPos = pos;
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item)
        TextView item;
        View view;
        @BindView(R.id.iv_select)
        ImageView icon;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
