/*
 * Lets the user pick a minutes-and-seconds delay on two cyclic 0–59 wheels and turns it into a
 * "time_delay" task inside a SceneListBean. Intent extras set the mode. It either modifies an
 * existing task at a given position or creates a new one. It either sends the change to the server
 * first (edit) or only applies it locally. initView builds the wheels and toolbar, then initData
 * seeds the wheels from the existing task's value. The toolbar button reads them back through
 * getTime. Each successful path puts the updated bean under "scene_list_bean" in the result intent
 * and finishes.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.views.widget.WheelView;
import com.altabex.smarthome.views.widget.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class SceneTimeDelayActivity extends BaseActivity {

    @BindView(R.id.wv_min)
    WheelView wvMin;
    @BindView(R.id.wv_second)
    WheelView wvSecond;

    private boolean isConditionCreate;
    private SceneListBean sceneListBean;
    private int position = -1;
    private boolean isEdit;
    private String title;

    Calendar calendar;
    NumericWheelAdapter minAdapter;
    NumericWheelAdapter secondAdapter;

    private Intent intent = new Intent();

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Defaults to create mode when the extra is absent; false means the task at position is
        // being modified, and the later list lookups at that index depend on it.
        isConditionCreate = extras.getBoolean("scene_time_delay_style_create", true);
        sceneListBean = (SceneListBean) extras.get("scene_list_bean");
        position = extras.getInt("extra_scene_position", -1);
        isEdit = extras.getBoolean("extra_scene_isedit", false);
        title = extras.getString("extra_scene_title");
        // A title is required for the toolbar; without one the screen shows a parameter error and
        // closes.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
            finish();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_scene_time_delay;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        calendar = Calendar.getInstance();
        // Both wheels span 0 to 59, so getTime can never produce a value above 59:59.
        minAdapter = new NumericWheelAdapter(0, 59);
        secondAdapter = new NumericWheelAdapter(0, 59);
        // Cyclic wheels wrap from 59 back to 0 when scrolled.
        wvMin.setCyclic(true);
        wvSecond.setCyclic(true);
        wvMin.setDividerColor(Color.TRANSPARENT);
        wvSecond.setDividerColor(Color.TRANSPARENT);
        wvMin.setAdapter(minAdapter);
        wvSecond.setAdapter(secondAdapter);
        topBar.setToolBarTitle(title);
        // The right-hand button reads as modify or save depending on mode, but in both cases it
        // runs the handler below.
        topBar.setRightText(!isConditionCreate ? mContext.getString(R.string.modify) : mContext.getString(R.string.save));
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Four branches: modify+edit updates the task on the server; modify alone rewrites
                // the local task value; create+edit creates the task on the server under this
                // scene; create alone appends it locally.
                if (!isConditionCreate) {
                    if (isEdit) {
                        //编辑任务
                        String time = getTime();
                        control(time);
                    } else {
                        //修改本地任务
                        sceneListBean.sceneTaskDeavices.get(position).value = getTime();
                        startResult();
                    }
                } else {
                    if (isEdit) {
                        SceneListBean.SceneTaskDeavicesBean taskBean = getTaskBean();
                        // The new task is tied to the passed-in scene, so this branch needs
                        // sceneListBean to be non-null.
                        taskBean.sceneId = sceneListBean.sceneId;
                        createCondition(taskBean);
                    } else {
                        //新增条件
                        if (sceneListBean == null) {
                            sceneListBean = new SceneListBean();
                        }
                        if (sceneListBean.sceneTaskDeavices == null) {
                            sceneListBean.sceneTaskDeavices = new ArrayList<>();
                        }
                        sceneListBean.sceneTaskDeavices.add(getTaskBean());
                        startResult();
                    }
                }
            }
        });
        initData();
    }

    /**
     * Hands the changed bean back to the caller; the server callbacks below fill the same intent
     * instance.
     */
    private void startResult() {
        intent.putExtra("scene_list_bean", sceneListBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sends the new value for the task at position, with the second argument passed as null. The
     * local task is updated only after the server reports success, so a failure leaves the bean
     * unchanged and just shows the modify-failure message.
     */
    private void control(final String time) {
        App.getApiService().updateSceneTaskDevice(sceneListBean.sceneTaskDeavices.get(position).taskId, null, time)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        sceneListBean.sceneTaskDeavices.get(position).value = time;
                        intent.putExtra("scene_list_bean", sceneListBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }, new ErrorConsumer(R.string.modify_failure));

    }


    /**
     * Creates the task remotely and, only on success, appends the same taskBean object locally,
     * creating the list if the scene had none yet.
     */
    private void createCondition(final SceneListBean.SceneTaskDeavicesBean taskBean) {
        App.getApiService().createSceneTaskDevice(taskBean)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(getResources().getString(R.string.add_success));
                        if (sceneListBean.sceneTaskDeavices == null) {
                            sceneListBean.sceneTaskDeavices = new ArrayList<>();
                        }
                        sceneListBean.sceneTaskDeavices.add(taskBean);
                        intent.putExtra("scene_list_bean", sceneListBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                }, new ErrorConsumer(R.string.add_failure));
    }


    /**
     * With no bean passed in, the wheels keep the adapter's initial position; otherwise modify
     * mode loads the stored value and create mode starts at 00:00.
     */
    private void initData() {
        if (sceneListBean != null) {
            if (!isConditionCreate) {
                setTime(sceneListBean.sceneTaskDeavices.get(position).value);
            } else {
                wvMin.setCurrentItem(0);
                wvSecond.setCurrentItem(0);
            }
        }
    }


    /**
     * Reads the first two characters into the left wheel and characters 3–4 into the right one, so
     * "02:45" selects 2 and 45. Empty or shorter strings fall back to the current hour of day and
     * minute of the Calendar created in initView.
     */
    private void setTime(String time) {
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        if (!TextUtils.isEmpty(time) && time.length() >= 5) {
            hour = Integer.parseInt(time.substring(0, 2));
            minute = Integer.parseInt(time.substring(3, 5));
        }
        wvMin.setCurrentItem(hour);
        wvSecond.setCurrentItem(minute);
    }

    private String getTime() {
        // Zero-pads each wheel value to two digits and joins them with a colon: wheels at 5 and 30
        // give "05:30", and wheels at 12 and 0 give "12:00".
        return new StringBuilder()
                .append((Integer) minAdapter.getItem(wvMin.getCurrentItem()) < 10 ? "0" + minAdapter.getItem(wvMin.getCurrentItem()) : minAdapter.getItem(wvMin.getCurrentItem()))
                .append(":")
                .append((Integer) secondAdapter.getItem(wvSecond.getCurrentItem()) < 10 ? "0" + secondAdapter.getItem(wvSecond.getCurrentItem()) : secondAdapter.getItem(wvSecond.getCurrentItem()))
                .toString();


    }

    /**
     * Builds a fresh delay task on each call with a fixed nick, icon and type; only value comes
     * from the wheels. sceneId is left unset here and is filled in by the caller when needed.
     */
    private SceneListBean.SceneTaskDeavicesBean getTaskBean() {
        SceneListBean.SceneTaskDeavicesBean sceneTaskDeavicesBean = new SceneListBean.SceneTaskDeavicesBean();
        sceneTaskDeavicesBean.deviceNick = "\u5ef6\u65f6";
        sceneTaskDeavicesBean.iconPath = "https://static-pic.example/img/icon_delay.png";
        sceneTaskDeavicesBean.taskType = "time_delay";
        sceneTaskDeavicesBean.value = getTime();
        return sceneTaskDeavicesBean;
    }
}
