/*
 * Lets the user pick a daily time and a repetition rule, and stores both in the scene bean's
 * sceneSchedule with the time as HH:mm:00. When not editing, saving just returns the bean as the
 * result. In edit mode the schedule goes to the server first, as an update when it already has a
 * time and a create otherwise, and the result is returned only after success. The repetition rule
 * comes back from RepetitiveModeActivity through onActivityResult and is held in repetition and
 * scheFavWeekday until saved.
 */
package com.altabex.smarthome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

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
import com.altabex.smarthome.utils.SceneUtil;
import com.altabex.smarthome.views.ItemView;
import com.altabex.smarthome.views.widget.WheelView;
import com.altabex.smarthome.views.widget.adapter.NumericWheelAdapter;

import java.util.Calendar;

public class TimingSceneActivity extends BaseActivity {

    @BindView(R.id.wv_hour)
    WheelView wvHour;
    @BindView(R.id.wv_minute)
    WheelView wvMinute;
    @BindView(R.id.scene_a_key_operation)
    ItemView sceneAKeyOperation;

    NumericWheelAdapter hourAdapter;
    NumericWheelAdapter minutedapter;
    SceneListBean bean;
    boolean isEdit;
    Calendar calendar;
    /**
     * Sent as scheRepeat. Defaults to 1, which is also the value restored when the stored rule
     * yields no text.
     */
    int repetition = 1;
    String scheFavWeekday;
    private static final int REQUEST_CODE = 100;

    /**
     * One result intent is reused by every save path.
     */
    Intent intent = new Intent();

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        bean = (SceneListBean) extras.getSerializable("scene_list_bean");
        isEdit = extras.getBoolean("extra_scene_isedit", false);

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_timing_scene;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getResources().getString(R.string.timing_task));
        topBar.setRightText(getString(R.string.save));
        // Captured once; gives the fallback time when no usable stored time exists.
        calendar = Calendar.getInstance();

        // Both ranges start at 0, so a wheel index equals the hour or minute it shows.
        hourAdapter = new NumericWheelAdapter(0, 23);
        minutedapter = new NumericWheelAdapter(0, 59);

        wvHour.setCyclic(true);
        wvMinute.setCyclic(true);

        wvHour.setDividerColor(0);
        wvMinute.setDividerColor(0);

        wvHour.setAdapter(hourAdapter);
        wvMinute.setAdapter(minutedapter);
        initData();
        initListener();
    }

    private void initData() {

        // Without a stored schedule, the wheels keep their initial selection and repetition stays
        // 1.
        if (bean != null && bean.sceneSchedule != null) {
            setTime(bean.sceneSchedule.scheOpTime);

            setRepetition(bean.sceneSchedule.scheFavWeekday, bean.sceneSchedule.scheRepeat);
        }
    }

    /**
     * Stores the rule and shows its text. If SceneUtil returns no text, the screen shows a
     * parameter error, labels the item "only once" and resets repetition to 1, while favWeekday is
     * kept as given.
     */
    private void setRepetition(String favWeekday, int repetition) {
        this.repetition = repetition;
        scheFavWeekday = favWeekday;
        String repetitionText = SceneUtil.getRepetitionText(repetition, favWeekday);
        if (TextUtils.isEmpty(repetitionText)) {
            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
            sceneAKeyOperation.setRightTitle(getString(R.string.only_once));
            this.repetition = 1;
        } else {
            sceneAKeyOperation.setRightTitle(repetitionText);
        }

    }

    /**
     * Uses the current time unless the stored time is longer than five characters. In that case
     * the digits are read from bean.sceneSchedule.scheOpTime, the same string initData passes in,
     * as HH:mm:...; for example, "07:30:00" gives hour 7 and minute 30.
     */
    private void setTime(String time) {
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        int currentMinute = calendar.get(Calendar.MINUTE);
        if (!TextUtils.isEmpty(time)) {
            if (time.length() > 5) {
                currentHour = Integer.parseInt(bean.sceneSchedule.scheOpTime.substring(0, 2));
                currentMinute = Integer.parseInt(bean.sceneSchedule.scheOpTime.substring(3, 5));
            }
        }
        wvHour.setCurrentItem(currentHour);
        wvMinute.setCurrentItem(currentMinute);
    }

    private void initListener() {
        topBar.mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A caller without a scene gets a new bean, so the result extra is never null.
                if (bean == null) {
                    bean = new SceneListBean();
                }
                // When not editing, the time is only written into the bean and returned; no server
                // call is made.
                if (!isEdit) {
                    getSceneTime();
                    intent.putExtra("scene_list_bean", bean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    // A non-empty stored time selects an update by scheduleId; otherwise a new
                    // schedule is created under sceneId. Both branches call getSceneTime first
                    // because it fills the fields that are sent. In the create branch it also
                    // creates sceneSchedule when it is absent.
                    if (bean.sceneSchedule != null && !TextUtils.isEmpty(bean.sceneSchedule.scheOpTime)) {
                        getSceneTime();
                        App.getApiService().updateSceneSchedule(bean.sceneSchedule.scheduleId, bean.sceneSchedule.scheOpTime, bean.sceneSchedule.scheFavWeekday, bean.sceneSchedule.scheRepeat)
                                .compose(RxUtil.applyObservableAsync())
                                .subscribe(new ResponseConsumer() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                        intent.putExtra("scene_list_bean", bean);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                }, new ErrorConsumer(R.string.modify_failure));
                    } else {
                        getSceneTime();
                        App.getApiService().createSceneSchedule(bean.sceneId, bean.sceneSchedule.scheOpTime, bean.sceneSchedule.scheFavWeekday, bean.sceneSchedule.scheRepeat)
                                .compose(RxUtil.applyObservableAsync())
                                .subscribe(new ResponseConsumer() {
                                    @Override
                                    public void onSuccess(Object data) {
                                        ToastUtils.showShort(getResources().getString(R.string.add_success));
                                        intent.putExtra("scene_list_bean", bean);
                                        setResult(Activity.RESULT_OK, intent);
                                        finish();
                                    }
                                }, new ErrorConsumer(R.string.add_failure));
                    }

                }

            }
        });
    }

    /**
     * Copies the wheel time and the repetition rule into sceneSchedule, creating it when absent.
     * The time is formatted with two-digit fields and zero seconds: hour 7, minute 5 gives
     * "07:05:00".
     */
    private void getSceneTime() {
        if (bean.sceneSchedule == null) {
            bean.sceneSchedule = new SceneListBean.SceneScheduleBean();
        }
        bean.sceneSchedule.scheRepeat = repetition;
        bean.sceneSchedule.scheFavWeekday = scheFavWeekday;
        String hour = (Integer) hourAdapter.getItem(wvHour.getCurrentItem()) < 10 ? "0" + hourAdapter.getItem(wvHour.getCurrentItem()) : hourAdapter.getItem(wvHour.getCurrentItem()) + "";
        String minute = (Integer) minutedapter.getItem(wvMinute.getCurrentItem()) < 10 ? "0" + minutedapter.getItem(wvMinute.getCurrentItem()) : minutedapter.getItem(wvMinute.getCurrentItem()) + "";
        bean.sceneSchedule.scheOpTime = hour + ":" + minute + ":00";
    }


    @OnClick(R.id.scene_a_key_operation)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.scene_a_key_operation:
                Bundle bundle = new Bundle();
                // The current rule is sent out under these keys, but the reply is read back in
                // onActivityResult under different keys.
                bundle.putInt("extra_scene_position", repetition);
                bundle.putString("extra_scene_operation", scheFavWeekday);
                Start.start(this, RepetitiveModeActivity.class, bundle, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK reply to REQUEST_CODE that carries data changes the rule; a missing
        // repetition extra falls back to 1.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    setRepetition(data.getStringExtra("extra_scene_week"), data.getIntExtra("extra_scene_repetition", 1));
                }
            }
        }
    }
}
