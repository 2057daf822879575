/*
 * Edits a single reminder task (taskType "message_send") on a scene with one checkbox: checked
 * gives value "message_notice", unchecked "message_null". isConditionCreate (default true) creates
 * a new task; otherwise position selects an existing task in sceneListBean.sceneTaskDeavices to
 * modify. isEdit decides whether the change goes to the server, through createCondition for new
 * tasks or control for updates, or is applied only to the local bean. Each path ends in
 * startResult, which returns the bean under "scene_list_bean" as RESULT_OK.
 */
package com.altabex.smarthome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.SceneListBean;

import java.util.ArrayList;

public class SceneSendHintActivity extends BaseActivity {

    @BindView(R.id.cb_msg_select)
    CheckBox cbMsgCenter;
    @BindView(R.id.rl_message_center)
    RelativeLayout rlMessageCenter;
    /**
     * -1 means no existing task is targeted; when set, initView pre-checks the box from that task
     * and the modify paths index the task list with it.
     */
    private int position = -1;
    private String title;
    /**
     * Read from "scene_time_delay_style_create", default true; it also picks the toolbar's right
     * text, save or modify.
     */
    private boolean isConditionCreate;
    private boolean isEdit;
    private SceneListBean sceneListBean;
    private Intent intent = new Intent();

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_scene_send_hint;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        isConditionCreate = extras.getBoolean("scene_time_delay_style_create", true);
        title = extras.getString("extra_scene_title");
        sceneListBean = (SceneListBean) extras.get("scene_list_bean");
        isEdit = extras.getBoolean("extra_scene_isedit", false);
        position = extras.getInt("extra_scene_position", -1);
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(title);
        topBar.setRightText(isConditionCreate ? mContext.getString(R.string.save) : mContext.getString(R.string.modify));
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isConditionCreate) {
                    if (isEdit) {
                        String value = getValue();
                        control(value);
                    } else {
                        // Local modify: the value is written first, then an unchecked box removes
                        // the task outright, e.g. position 2 with the box cleared drops entry 2
                        // before returning.
                        sceneListBean.sceneTaskDeavices.get(position).value = getValue();
                        if ("message_notice".equals(getValue())) {
                            startResult();
                        } else {
                            sceneListBean.sceneTaskDeavices.remove(position);
                            startResult();
                        }
                    }
                } else {
                    if (isEdit) {
                        SceneListBean.SceneTaskDeavicesBean sceneTaskDeavicesBean = getTaskBean();
                        sceneTaskDeavicesBean.sceneId = sceneListBean.sceneId;
                        // Edit-mode create posts only when the box is checked; unchecked returns
                        // the bean unchanged, without a server call.
                        if ("message_notice".equals(sceneTaskDeavicesBean.value)) {
                            createCondition(sceneTaskDeavicesBean);
                        } else {
                            startResult();
                        }
                    } else {
                        // The bean must exist before getTaskBean runs, because it reads sceneName
                        // and homeId from it.
                        if (sceneListBean == null) {
                            sceneListBean = new SceneListBean();
                        }
                        if (sceneListBean.sceneTaskDeavices == null) {
                            sceneListBean.sceneTaskDeavices = new ArrayList<>();
                        }
                        // Each getTaskBean call builds a fresh task; only a checked box adds one,
                        // and an unchecked box returns the bean unchanged.
                        if (getTaskBean().value.equals("message_notice")) {
                            sceneListBean.sceneTaskDeavices.add(getTaskBean());
                        }
                        startResult();
                    }
                }
            }
        });
        // Pre-checks the box when the targeted task already holds "message_notice"; any other
        // value leaves the layout's default state.
        if (position != -1) {
            if ("message_notice"
                    .equals(sceneListBean.sceneTaskDeavices.get(position).value)) {
                cbMsgCenter.setChecked(true);
            }
        }
    }

    /**
     * Shared exit for every path: puts the bean in the reusable intent, sets RESULT_OK and
     * finishes.
     */
    private void startResult() {
        intent.putExtra("scene_list_bean", sceneListBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 创建场景联动条件
     */
    private void createCondition(SceneListBean.SceneTaskDeavicesBean sceneTaskDeavicesBean) {
        // Posts the new task; only after success is it appended to the local list and returned,
        // while a failure shows add_failure and keeps the screen open.
        App.getApiService()
                .createSceneTaskDevice(sceneTaskDeavicesBean)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.showShort(getResources().getString(R.string.add_success));
                        if (sceneListBean.sceneTaskDeavices == null) {
                            sceneListBean.sceneTaskDeavices = new ArrayList<>();
                        }
                        sceneListBean.sceneTaskDeavices.add(sceneTaskDeavicesBean);
                        startResult();
                    }
                }, new ErrorConsumer(R.string.add_failure));
    }

    private void control(String value) {
        // Updates the task by its taskId with a null second argument and the new value; the local
        // copy is changed only after the server succeeds.
        App.getApiService()
                .updateSceneTaskDevice(sceneListBean.sceneTaskDeavices.get(position).taskId, null, value)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        sceneListBean.sceneTaskDeavices.get(position).value = value;
                        startResult();
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    @OnClick(R.id.rl_message_center)
    public void onViewClicked() {
        // Tapping the whole row flips the checkbox, so the row acts as one toggle.
        cbMsgCenter.setChecked(!cbMsgCenter.isChecked());
    }

    private String getValue() {
        return cbMsgCenter.isChecked() ? "message_notice" : "message_null";
    }

    private SceneListBean.SceneTaskDeavicesBean getTaskBean() {
        SceneListBean.SceneTaskDeavicesBean sceneTask = new SceneListBean.SceneTaskDeavicesBean();
        // Fixed display name and icon for every reminder task; property carries the scene name and
        // taskTargeId the scene's homeId, so sceneListBean must be non-null here.
        sceneTask.deviceNick = "\u53d1\u9001\u63d0\u9192";
        sceneTask.iconPath = "https://static-pic.example/img/icon_message.png";
        sceneTask.taskType = "message_send";
        sceneTask.value = getValue();
        sceneTask.property = sceneListBean.sceneName;
        sceneTask.taskTargeId = sceneListBean.homeId;
        return sceneTask;
    }

}
