/*
 * Shows learned remote keys as rows in one of two modes, set by open. In normal mode a row with a
 * key shows its name and the whole row is tappable. In open mode keys also show a minus icon, and
 * taps go to the minus and add icons. A key with an empty studyKeyId is an empty slot that shows
 * only the add icon in both modes. setOpenStudy switches the mode and redraws every row.
 */
package com.altabex.smarthome.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.DeviceVO;

import java.util.List;

public class AirConditionStudyAdapter extends BaseQuickAdapter<DeviceVO.ControlDeviceBean.StudyKeyBean, AirConditionStudyAdapter.ViewHolder> {

    /**
     * false means normal mode. It changes only through setOpenStudy.
     */
    private boolean open = false;

    public AirConditionStudyAdapter(List<DeviceVO.ControlDeviceBean.StudyKeyBean> studyKeyBeanList) {
        super(R.layout.item_air_conditon_study_list, studyKeyBeanList);
    }

    @Override
    protected void convert(ViewHolder helper, final DeviceVO.ControlDeviceBean.StudyKeyBean item) {
        if (!open) {
            if (TextUtils.isEmpty(item.studyKeyId)) {
                helper.tvName.setVisibility(View.GONE);
                helper.ivLess.setVisibility(View.GONE);
                helper.ivAdd.setVisibility(View.VISIBLE);
            } else {
                helper.tvName.setVisibility(View.VISIBLE);
                helper.tvName.setText(item.studyKeyName);
                helper.ivLess.setVisibility(View.GONE);
                helper.ivAdd.setVisibility(View.GONE);
            }
            // Registered ids are delivered to the adapter's child-click listener, so the host
            // tells taps apart by view id.
            helper.addOnClickListener(R.id.item_rl);

        } else {
            if (TextUtils.isEmpty(item.studyKeyId)) {
                helper.tvName.setVisibility(View.GONE);
                helper.ivLess.setVisibility(View.GONE);
                helper.ivAdd.setVisibility(View.VISIBLE);
            } else {
                helper.tvName.setText(item.studyKeyName);
                helper.tvName.setVisibility(View.VISIBLE);
                helper.ivLess.setVisibility(View.VISIBLE);
                helper.ivAdd.setVisibility(View.GONE);
            }
            helper.addOnClickListener(R.id.item_study_less);
            helper.addOnClickListener(R.id.item_study_add);
        }

    }

    public void setOpenStudy(boolean open) {
        this.open = open;
        // A full redraw is needed because every row's visibility depends on the mode.
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.item_rl)
        RelativeLayout itemRl;
        @BindView(R.id.tv_study)
        TextView tvName;
        @BindView(R.id.item_study_less)
        ImageView ivLess;
        @BindView(R.id.item_study_add)
        ImageView ivAdd;

        /**
         * ButterKnife.bind fills the annotated fields through the generated ViewBinding class, so
         * they are usable once the constructor returns.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
