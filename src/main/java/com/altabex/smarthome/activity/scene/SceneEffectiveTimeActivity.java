/*
 * Edits when a scene condition applies: either all day, stored as the range "00:00" to "23:59", or
 * a custom start and end picked in CustomizeTimeDialog, plus the repeat days chosen in
 * RepetitiveUserDefinedActivity. Every choice is written straight into the SceneListBean received
 * in the extras. onViewClicked, the dialog callback and onActivityResult each update both that
 * bean and the matching views. On save, edit mode sends the bean's time fields to the server
 * through controlSceneEffectiveTime and returns the bean only after the call succeeds; otherwise
 * the bean is returned at once.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.dialog.CustomizeTimeDialog;
import com.altabex.smarthome.utils.SceneUtil;
import com.altabex.smarthome.views.ItemView;

/**
 * 条件-场景联动时段
 */
public class SceneEffectiveTimeActivity extends BaseActivity {
    @BindView(R.id.iv_check_all_day)
    ImageView ivCheckAllDay;
    @BindView(R.id.rl_all_day)
    RelativeLayout rlAllDay;
    @BindView(R.id.iv_check_customize)
    ImageView ivCheckCustomize;
    @BindView(R.id.tv_customize_body)
    TextView tvCustomizeBody;
    @BindView(R.id.rl_customize)
    RelativeLayout rlCustomize;
    @BindView(R.id.item_repetition)
    ItemView itemRepetition;

    /**
     * Mutated in place by each handler and sent back as the result under the same key it arrived
     * with.
     */
    private SceneListBean sceneListBean;
    private boolean isEdit;
    /**
     * 0 while the all-day option is marked, 1 while the custom range is marked.
     */
    private int which = 0;
    /**
     * One Intent reused for both the edit and the non-edit result.
     */
    private Intent intent = new Intent();
    private String title;
    /**
     * Created on the first tap on the custom row and reused for every later tap.
     */
    private CustomizeTimeDialog dialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_scene_effective_time;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        sceneListBean = (SceneListBean) extras.get("scene_list_bean");
        isEdit = extras.getBoolean("extra_scene_isedit", false);
        title = extras.getString("extra_scene_title");
        // A missing or empty title closes the screen with an error toast.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(title);
        topBar.setRightText(mContext.getString(R.string.save));
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode waits for the server before returning; otherwise the caller receives
                // the modified bean directly.
                if (isEdit) {
                    control();
                } else {
                    intent.putExtra("scene_list_bean", sceneListBean);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        initData();
    }

    private void initData() {
        cleanIvChoose();
        // Only this exact pair counts as all day; any other pair, such as "08:00" and "23:59",
        // shows as the custom range "08:00-23:59".
        if ("00:00".equals(sceneListBean.sceneConditionTime.startTime) && "23:59".equals(sceneListBean.sceneConditionTime.endTime)) {
            ivCheckAllDay.setVisibility(View.VISIBLE);
            tvCustomizeBody.setText("");
            which = 0;
        } else {
            ivCheckCustomize.setVisibility(View.VISIBLE);
            tvCustomizeBody.setText(sceneListBean.sceneConditionTime.startTime + "-" + sceneListBean.sceneConditionTime.endTime);
            which = 1;

        }
        itemRepetition.setRightTitle(SceneUtil.getTimeRight(sceneListBean.sceneConditionTime.favWeekday));

    }

    private void control() {
        // Sends the id, scene id, start, end and weekday list as they stand in the bean now, so
        // every change made on this screen is included; on failure the screen stays open and
        // ErrorConsumer receives the modify_failure string.
        App.getApiService().controlSceneEffectiveTime(sceneListBean.sceneConditionTime.sceneConditionTimeId, sceneListBean.sceneConditionTime.sceneId, sceneListBean.sceneConditionTime.startTime, sceneListBean.sceneConditionTime.endTime, sceneListBean.sceneConditionTime.favWeekday)
                .compose(RxUtil.<String>applyObservableAsync())
                .subscribe(new ResponseConsumer<String>() {
                    @Override
                    public void onSuccess(String bean) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        intent.putExtra("scene_list_bean", sceneListBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    /**
     * Hides both check marks so that only the one the caller shows next is visible.
     */
    private void cleanIvChoose() {
        ivCheckAllDay.setVisibility(View.INVISIBLE);
        ivCheckCustomize.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.rl_all_day, R.id.rl_customize, R.id.item_repetition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_repetition:
                Bundle bundle = new Bundle();
                // Passes the current days in the "1" to "7" code format that
                // RepetitiveUserDefinedActivity parses; 100 is the request code matched in
                // onActivityResult.
                bundle.putString("extra_scene_operation", sceneListBean.sceneConditionTime.favWeekday);
                Start.start(this, RepetitiveUserDefinedActivity.class, bundle, 100);
                break;
            case R.id.rl_all_day:
                cleanIvChoose();
                ivCheckAllDay.setVisibility(View.VISIBLE);
                tvCustomizeBody.setText("");
                // Choosing all day overwrites any custom range in the bean at once, before saving.
                sceneListBean.sceneConditionTime.startTime = "00:00";
                sceneListBean.sceneConditionTime.endTime = "23:59";
                which = 0;
                break;
            case R.id.rl_customize:
                showChooseDialog();
                break;
        }
    }


    private void showChooseDialog() {
        if (dialog == null) {
            // The start and end passed here are those at first creation only, because later taps
            // reuse this dialog instead of building a new one.
            dialog = new CustomizeTimeDialog(mContext, sceneListBean.sceneConditionTime.startTime, sceneListBean.sceneConditionTime.endTime, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the confirm button updates the bean and the views; any other view
                    // reported to this listener is ignored.
                    switch (v.getId()) {
                        case R.id.btn_confirm:
                            sceneListBean.sceneConditionTime.startTime = dialog.getStartTime();
                            sceneListBean.sceneConditionTime.endTime = dialog.getEndTime();
                            cleanIvChoose();
                            ivCheckCustomize.setVisibility(View.VISIBLE);
                            tvCustomizeBody.setText(sceneListBean.sceneConditionTime.startTime + "-" + sceneListBean.sceneConditionTime.endTime);
                            which = 1;
                            dialog.dismiss();
                            break;
                    }
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the day picker's result is handled; its list, such as "4,1", replaces
            // favWeekday before the row text is refreshed from it.
            if (requestCode == 100 && data != null) {
                sceneListBean.sceneConditionTime.favWeekday = data.getStringExtra("extra_scene_week");
                String weekRight = SceneUtil.getTimeRight(sceneListBean.sceneConditionTime.favWeekday);
                itemRepetition.setRightTitle(weekRight);
            }
        }
    }
}
