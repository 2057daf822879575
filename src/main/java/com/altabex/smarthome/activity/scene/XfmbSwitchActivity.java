/*
 * Lets the user pick one of four speed settings (off, high, medium, low) as a scene task for a
 * device, either for a new task or for an existing task in a scene. getBundleExtras reads a
 * device, or a scene with a task position, and initView sets the title and ticks the stored value
 * when reopening an existing task. onViewClicked maps the tapped row to an Operation value.
 * Depending on isEdit and position, it either returns the changed scene to the caller at once or
 * first updates or creates the task on the server, returning the scene on success. getTaskBean
 * builds the nested device, endpoint and task structure from deviceVO.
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

public class XfmbSwitchActivity extends BaseActivity {
    @BindView(R.id.item_off)
    ItemView itemOff;
    @BindView(R.id.item_high)
    ItemView itemHigh;
    @BindView(R.id.item_mid)
    ItemView itemMid;
    @BindView(R.id.item_low)
    ItemView itemLow;
    /**
     * When non-null, the device a new task is built for. When null, the task at position in
     * sceneListBean is the source.
     */
    private DeviceVO deviceVO;
    private SceneListBean sceneListBean;
    private DeviceType type;
    /**
     * -1 means no existing task is selected. In edit mode it decides between updating and creating
     * on the server.
     */
    private int position = -1;
    /**
     * One result intent, reused. Every path that finishes puts the scene under scene_list_bean
     * before setResult.
     */
    private Intent intent = new Intent();
    private boolean isEdit = false;//是否为编辑修改
    /**
     * Stored value of the existing task, used only to tick the matching row.
     */
    String operation;
    /**
     * Value from the last click. The async success callbacks read it later.
     */
    private String state;
    /**
     * Toolbar title, also copied into new task beans as deviceNick.
     */
    String name;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        deviceVO = (DeviceVO) extras.get("device_vo");
        sceneListBean = (SceneListBean) extras.get("scene_list_bean");
        position = extras.getInt("extra_scene_position", -1);
        isEdit = extras.getBoolean("extra_scene_isedit", false);
        //集中判断
        if ((deviceVO == null || deviceVO.deviceEndpoints == null
                || deviceVO.deviceEndpoints.get(0).productFunctions == null)
                && (position == -1 || sceneListBean == null || sceneListBean.sceneTaskDeavices == null
                || sceneListBean.sceneTaskDeavices.size() == 0 || sceneListBean.sceneTaskDeavices.get(position).taskEndpoints == null
                || sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.size() != 1 ||
                sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks ==
                        null)) {
            // Reached only when neither source is usable. For example, deviceVO is null and
            // position is -1, or no device was passed and the task at position has two endpoints
            // instead of exactly one.
            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
            finish();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_xfmb_switch;
    }

    @Override
    public void initView() {
        super.initView();
        if (deviceVO != null) {
            name = deviceVO.deviceNick;
            if (TextUtils.isEmpty(name)) {
                name = deviceVO.deviceNick;
            }
        } else {
            // With no device, the title comes from the scene task at position, the one
            // getBundleExtras checked.
            name = sceneListBean.sceneTaskDeavices.get(position).deviceNick;
        }
        topBar.setToolBarTitle(name);
        String deviceTypeStr = null;
        if (deviceVO != null || sceneListBean != null) {
            if (deviceVO != null) {
                deviceTypeStr = deviceVO.deviceType;
            } else {
                deviceTypeStr = sceneListBean.sceneTaskDeavices.get(position).deviceType;
            }
        }
        // deviceTypeStr stays null only when neither a device nor a scene was passed, and
        // getDeviceType receives it unchanged.
        type = DeviceVoUtils.getDeviceType(deviceTypeStr);

        if (deviceVO == null && sceneListBean != null) {
            //回显
            operation = sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(0).value;
            if (Operation.OFF.getValue().equals(operation)) {
                itemOff.setRightIcon(R.drawable.icon_checked_true);
            }else if(Operation.HIGH.getValue().equals(operation)){
                itemHigh.setRightIcon(R.drawable.icon_checked_true);
            }else if(Operation.MEDIUM.getValue().equals(operation)){
                itemMid.setRightIcon(R.drawable.icon_checked_true);
            }else{
                // Any value other than off, high or medium, including null, ticks the low row.
                itemLow.setRightIcon(R.drawable.icon_checked_true);
            }
        }

    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @OnClick({R.id.item_off,R.id.item_high,R.id.item_mid,R.id.item_low})
    public void onViewClicked(View view) {

        // Only the four bound row ids are wired to this method, so each click sets state before it
        // is used below.
        switch (view.getId()) {
            case R.id.item_off:
                state = Operation.OFF.getValue();
                break;
            case R.id.item_high:
                state = Operation.HIGH.getValue();
                break;
            case R.id.item_mid:
                state = Operation.MEDIUM.getValue();
                break;
            case R.id.item_low:
                state = Operation.LOW.getValue();
                break;
        }
        //这个逻辑很乱
        if (!isEdit) {
            // Outside edit mode nothing is sent to the server. Either a new task is appended to
            // the scene (created if absent), or the existing task's value is overwritten, and the
            // caller receives the changed scene.
            if (deviceVO != null) {
                if (sceneListBean == null) {
                    sceneListBean = new SceneListBean();
                }
                if (sceneListBean.sceneTaskDeavices == null) {
                    sceneListBean.sceneTaskDeavices = new ArrayList<>();
                }

                SceneListBean.SceneTaskDeavicesBean sceneTaskDeavicesBean = getTaskBean(state);
                sceneListBean.sceneTaskDeavices.add(sceneTaskDeavicesBean);
                intent.putExtra("scene_list_bean", sceneListBean);
            } else {
                // With no device, position names the existing task whose first value is replaced.
                sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(0).value = state;
                intent.putExtra("scene_list_bean", sceneListBean);
            }
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // In edit mode, a selected position updates the existing task on the server; otherwise
            // a new task is created there.
            if (position != -1) {
                // Sends the existing task's id and property with the newly chosen value.
                App.getApiService().updateSceneTaskDevice(sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(0).taskId,
                        sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(0).property, state)
                        .compose(RxUtil.applyObservableAsync())
                        .subscribe(new ResponseConsumer() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                // The local task changes only inside the success callback. On
                                // error, modify_failure is handed to ErrorConsumer and the scene
                                // is not updated here.
                                sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(0).value = state;
                                intent.putExtra("scene_list_bean", sceneListBean);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }, new ErrorConsumer(R.string.modify_failure));
            } else {
                // getTaskBean reads deviceVO's fields, so this branch relies on a device having
                // been passed.
                SceneListBean.SceneTaskDeavicesBean listBean = getTaskBean(state);
                App.getApiService().createSceneTaskDevice(listBean).compose(RxUtil.applyObservableAsync())
                        .subscribe(new ResponseConsumer() {
                            @Override
                            public void onSuccess(Object result) {
                                ToastUtils.showShort(getResources().getString(R.string.add_success));
                                // A scene with no tasks yet may arrive with a null list.
                                if (sceneListBean.sceneTaskDeavices == null) {
                                    sceneListBean.sceneTaskDeavices = new ArrayList<>();
                                }
                                sceneListBean.sceneTaskDeavices.add(listBean);
                                intent.putExtra("scene_list_bean", sceneListBean);
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }, new ErrorConsumer(R.string.add_failure));

            }
        }
    }

    /**
     * Builds one device entry from deviceVO (nick from name, icon, type, homeDeviceId as
     * taskTargeId) with one endpoint copied from the device's first endpoint. That endpoint
     * carries one task setting the new-wind-speed property to state. For example, tapping the high
     * row gives a single task whose value is Operation.HIGH's value.
     */
    private SceneListBean.SceneTaskDeavicesBean getTaskBean(String state) {
        SceneListBean.SceneTaskDeavicesBean sceneTaskDeavicesBean = new SceneListBean.SceneTaskDeavicesBean();
        sceneTaskDeavicesBean.deviceNick = name;
        sceneTaskDeavicesBean.iconPath = deviceVO.iconPath;
        sceneTaskDeavicesBean.deviceType = deviceVO.deviceType;
        sceneTaskDeavicesBean.taskEndpoints = new ArrayList<>();
        sceneTaskDeavicesBean.taskTargeId = deviceVO.homeDeviceId;

        SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean endpointsBean = new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean();
        endpointsBean.endpoint = deviceVO.deviceEndpoints.get(0).endpoint;
        endpointsBean.sceneTasks = new ArrayList<>();

        SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean sceneTasksBean = new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean();
        sceneTasksBean.property = DeviceProperty.NEW_WIND_SPEED.getValue();
        sceneTasksBean.value = state;

        endpointsBean.sceneTasks.add(sceneTasksBean);

        sceneTaskDeavicesBean.taskEndpoints.add(endpointsBean);
        // sceneId is copied only when a scene is present; otherwise the bean is left without one.
        if (sceneListBean != null) {
            sceneTaskDeavicesBean.sceneId = sceneListBean.sceneId;
        }
        // Marks the task as a device task.
        sceneTaskDeavicesBean.taskType = "device";
        return sceneTaskDeavicesBean;
    }

}
