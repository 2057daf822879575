/*
 * Shows a list of scenes with one row each, made of the scene icon, its name and three tappable
 * areas. BaseQuickAdapter inflates item_scene_device_scenes for a row and builds the ViewHolder,
 * whose constructor fills the annotated view fields through ButterKnife. It then calls convert
 * with that row's SceneListBean, and convert writes the bean into those fields.
 */
package com.altabex.smarthome.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.glide.GlideUtil;

import java.util.List;

public class SceneSwitchScenesManagementAdapter extends BaseQuickAdapter<SceneListBean, SceneSwitchScenesManagementAdapter.ViewHolder> {
    @Override
    protected void convert(ViewHolder helper, SceneListBean item) {
        GlideUtil.loadIcon(mContext, helper.ivLeftIcon, item.iconPath);

        helper.tvName.setText(item.sceneName);
        // Taps on the row body, the execute label and the delete label all go to the adapter's
        // item-child click listener along with the tapped view. The listener has to tell them
        // apart by view id.
        helper.addOnClickListener(R.id.rl_content);
        helper.addOnClickListener(R.id.tv_execute);
        helper.addOnClickListener(R.id.tv_delete);
    }

    public SceneSwitchScenesManagementAdapter(List<SceneListBean> data) {
        super(R.layout.item_scene_device_scenes, data);
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;
        @BindView(R.id.iv_left_icon)
        ImageView ivLeftIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_execute)
        TextView tvExecute;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        View view;

        public ViewHolder(android.view.View view) {
            super(view);
            this.view = view;
            // Fills rlContent, tvName and the other annotated fields from this row's view. convert
            // reads them with no null checks, so this must succeed for every row.
            ButterKnife.bind(this, view);
        }
    }

}
