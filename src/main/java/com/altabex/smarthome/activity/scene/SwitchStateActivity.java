/*
 * Lets the user choose on, off, stop or no choice for a switch-like device inside a scene, and
 * hands the choice back to the calling screen. getBundleExtras reads the inputs. initView picks
 * the row labels, which rows show and which row is ticked. onViewClicked turns the tapped row into
 * an Operation value. It then returns the value alone, edits the passed SceneListBean in memory,
 * or in edit mode saves to the server first and returns the bean only after the call succeeds.
 * getTaskBean builds a new device task from deviceVO, so any path that calls it needs deviceVO
 * set.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.views.ItemView;

import java.util.ArrayList;

/**
 * 开关 情景编辑
 */
public class SwitchStateActivity extends BaseActivity {

    /**
     * The four rows are looked up and wired by SwitchStateActivity_ViewBinding, and every click on
     * them goes to onViewClicked.
     */
    @BindView(R.id.item_on)
    ItemView itemOn;
    @BindView(R.id.item_off)
    ItemView itemOff;
    @BindView(R.id.item_unselect)
    ItemView itemUnselect;
    @BindView(R.id.item_pause)
    ItemView itemPause;

    /**
     * Starts as the operation passed in the bundle, and initView replaces it with the stored task
     * value when an existing scene task is shown.
     */
    String operation;
    private DeviceVO deviceVO;
    private SceneListBean sceneListBean;
    private String deviceType;
    /**
     * Index into sceneListBean.sceneTaskDeavices of the task being changed; -1 means no existing
     * task, which in edit mode makes onViewClicked create a task instead of updating one.
     */
    private int position = -1;
    String title;
    /**
     * When true, the choice is written to the server before the result is returned; when false it
     * is only returned to the caller.
     */
    private boolean isEdit;
    /**
     * One result intent, filled in by whichever branch of onViewClicked runs, including the
     * asynchronous success callbacks.
     */
    private Intent intent = new Intent();
    /**
     * Last chosen Operation value, kept in a field so the server callbacks can read it after
     * onViewClicked returns.
     */
    private String state;
    /**
     * Resolved in initView and read again by getTaskBean to pick the siren or switch property.
     */
    private DeviceType type; // 开关类型

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        operation = bundle.getString("extra_scene_operation");
        title = bundle.getString("extra_scene_title");
        deviceVO = (DeviceVO) bundle.get("device_vo");
        deviceType = bundle.getString("device_type", "");
        sceneListBean = (SceneListBean) bundle.get("scene_list_bean");
        position = bundle.getInt("extra_scene_position", -1);
        isEdit = bundle.getBoolean("extra_scene_isedit", false);

        // The screen closes only when the title is empty and operation is also null; either value
        // alone lets it continue.
        if (TextUtils.isEmpty(title) && operation == null) {
            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
            finish();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_switch_state;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(title);
        String type = null;
        // The type is taken from deviceVO first, otherwise from the scene task at position; with
        // neither present it stays null before getDeviceType resolves it.
        if (deviceVO != null || sceneListBean != null) {
            if (deviceVO != null) {
                type = deviceVO.deviceType;
            } else {
                type = sceneListBean.sceneTaskDeavices.get(position).deviceType;
            }
        }
        this.type = DeviceVoUtils.getDeviceType(type);
        // Sirens use alarm start and alarm stop wording for the same on and off rows.
        if (this.type == DeviceType.SIREN) {
            itemOn.setTitle(getString(R.string.start_alarm));
            itemOff.setTitle(getString(R.string.close_alarm));
        }

        // The pause row is for curtain-type devices only, and the check runs twice: once on the
        // resolved device and once on the device_type extra, so a match in either shows the row.
        if (this.type == DeviceType.WINDOW_COVERING || this.type == DeviceType.CURTAIN_MOTOR) {
            itemPause.setVisibility(View.VISIBLE);
        }

        DeviceType deviceType = DeviceVoUtils.getDeviceType(this.deviceType);
        if (!TextUtils.isEmpty(this.deviceType) && (deviceType == DeviceType.WINDOW_COVERING || deviceType == DeviceType.CURTAIN_MOTOR)) {
            itemPause.setVisibility(View.VISIBLE);
        }

        // With no device and no scene this is a plain pick: the row matching the passed operation
        // is ticked, and any other value, null included, ticks the unselect row.
        if (deviceVO == null && sceneListBean == null) {
            if (Operation.OFF.getValue().equals(operation)) {
                itemOff.setRightIcon(R.drawable.icon_checked_true);
            } else if (Operation.ON.getValue().equals(operation)) {
                itemOn.setRightIcon(R.drawable.icon_checked_true);
            } else if (Operation.STOP.getValue().equals(operation)) {
                itemPause.setRightIcon(R.drawable.icon_checked_true);
            } else {
                itemUnselect.setRightIcon(R.drawable.icon_checked_true);
            }
        } else {
            // A new device task is being added, so no row is ticked and unselect is hidden, which
            // forces a concrete state.
            if (deviceVO != null) {
                itemUnselect.setVisibility(View.GONE);

            } else {
                itemUnselect.setVisibility(View.GONE);
                // The current state is read from the first scene task of the first endpoint of the
                // task at position.
                operation = sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(0).value;
                if (Operation.OFF.getValue().equals(operation)) {
                    itemOff.setRightIcon(R.drawable.icon_checked_true);
                } else if (Operation.ON.getValue().equals(operation)) {
                    itemOn.setRightIcon(R.drawable.icon_checked_true);
                } else if (Operation.STOP.getValue().equals(operation)) {
                    itemPause.setRightIcon(R.drawable.icon_checked_true);
                } else {
                    itemUnselect.setRightIcon(R.drawable.icon_checked_true);
                }
            }
        }
    }

    @OnClick({R.id.item_on, R.id.item_off, R.id.item_unselect, R.id.item_pause})
    public void onViewClicked(View view) {
        // An id not listed here leaves state as it was.
        switch (view.getId()) {
            case R.id.item_on:
                state = Operation.ON.getValue();
                break;
            case R.id.item_off:
                state = Operation.OFF.getValue();
                break;
            case R.id.item_unselect:
                state = Operation.NONE.getValue();
                break;
            case R.id.item_pause:
                state = Operation.STOP.getValue();
                break;
        }

        // 不是编辑选中场景
        if (!isEdit) {
            // For a plain pick only the operation is returned; sceneListBean is still null here,
            // so the scene_list_bean extra put below carries null.
            if (deviceVO == null && sceneListBean == null) {
                intent.putExtra("extra_scene_operation", state);
            } else {
                if (deviceVO != null) {
                    // The new task is appended to the bean, and the bean and its list are created
                    // first if absent.
                    if (sceneListBean == null)
                        sceneListBean = new SceneListBean();
                    if (sceneListBean.sceneTaskDeavices == null)
                        sceneListBean.sceneTaskDeavices = new ArrayList<>();
                    SceneListBean.SceneTaskDeavicesBean listBean = getTaskBean(state);
                    sceneListBean.sceneTaskDeavices.add(listBean);
                } else {
                    // An existing task is changed in place, so the caller receives the same bean
                    // with the new value.
                    sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks
                            .get(0).value = state;
                }
            }
            intent.putExtra("scene_list_bean", sceneListBean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // In edit mode a plain pick is returned at once with no server call.
            if (deviceVO == null && sceneListBean == null) {
                intent.putExtra("extra_scene_operation", state);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                // An existing task is updated on the server using its taskId and property; the
                // local value changes only in onSuccess, so on failure no result is set here and
                // the screen stays open.
                if (position != -1) {
                    App.getApiService().updateSceneTaskDevice(sceneListBean.sceneTaskDeavices
                            .get(position).taskEndpoints.get(0).sceneTasks.get(0).taskId, sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(0).property,
                            state)
                            .compose(RxUtil.applyObservableAsync())
                            .subscribe(new ResponseConsumer() {
                                @Override
                                public void onSuccess(Object o) {
                                    ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                    sceneListBean.sceneTaskDeavices.get(position).taskEndpoints
                                            .get(0).sceneTasks.get(0).value = state;
                                    intent.putExtra("scene_list_bean", sceneListBean);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }, new ErrorConsumer(R.string.modify_failure));
                } else {
                    // The bean is built before the request so that the same object is sent to the
                    // server and then appended to the list on success.
                    SceneListBean.SceneTaskDeavicesBean listBean = getTaskBean(state);
                    App.getApiService().createSceneTaskDevice(listBean)
                            .compose(RxUtil.applyObservableAsync())
                            .subscribe(new ResponseConsumer() {
                                @Override
                                public void onSuccess(Object o) {
                                    ToastUtils.showShort(getResources().getString(R.string.add_success));
                                    // The list may still be null here when the scene had no tasks
                                    // yet.
                                    if (sceneListBean.sceneTaskDeavices == null)
                                        sceneListBean.sceneTaskDeavices = new ArrayList<>();
                                    sceneListBean.sceneTaskDeavices.add(listBean);
                                    intent.putExtra("scene_list_bean", sceneListBean);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }, new ErrorConsumer(R.string.add_failure));
                }
            }
        }
    }

    /**
     * Builds one device task holding a single endpoint with a single scene task that carries
     * value; it reads deviceVO's nick, icon, type, endpoints and homeDeviceId.
     */
    private SceneListBean.SceneTaskDeavicesBean getTaskBean(String value) {
        SceneListBean.SceneTaskDeavicesBean deavicesBean = new SceneListBean.SceneTaskDeavicesBean();
        deavicesBean.taskEndpoints = new ArrayList<>();
        deavicesBean.deviceNick = deviceVO.deviceNick;
        deavicesBean.iconPath = deviceVO.iconPath;
        deavicesBean.deviceType = deviceVO.deviceType;
        SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean endpointsBean =
                new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean();
        endpointsBean.sceneTasks = new ArrayList<>();
        SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean
                tasksBean = new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean();
        // Sirens store the value under the siren property, and every other type uses the switch
        // status property.
        if (type == DeviceType.SIREN) {
            tasksBean.property = DeviceProperty.SIREN.getValue();
        } else {
            tasksBean.property = DeviceProperty.SWITCH_STATUS.getValue();
        }
        tasksBean.value = value;
        endpointsBean.sceneTasks.add(tasksBean);
        // For smart plugs the endpoint whose id string is "10" is used; if several match the last
        // one wins, and if none match the endpoint stays unset.
        if (type == DeviceType.SMART_PLUG) {
            for (int j = 0; j < deviceVO.deviceEndpoints.size(); j++) {
                if ("10".equals(deviceVO.deviceEndpoints.get(j).endpoint)) {
                    endpointsBean.endpoint = deviceVO.deviceEndpoints.get(j).endpoint;
                }
            }
        } else {
            // Other types take the first endpoint, so deviceEndpoints must not be empty.
            endpointsBean.endpoint = deviceVO.deviceEndpoints.get(0).endpoint;
        }

        deavicesBean.taskEndpoints.add(endpointsBean);
        deavicesBean.taskTargeId = deviceVO.homeDeviceId;
        // The scene id is copied only when a scene bean exists; for a bean not yet saved it stays
        // unset.
        if (sceneListBean != null)
            deavicesBean.sceneId = sceneListBean.sceneId;
        deavicesBean.taskType = "device";
        return deavicesBean;
    }

}
