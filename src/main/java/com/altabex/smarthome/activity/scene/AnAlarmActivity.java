/*
 * Lets the user pick a scene trigger from a sensor or door lock. The choices are an alarm,
 * movement or coercion condition, or a door-opened condition, which is offered only for locks. The
 * extras supply a device, a scene bean, a condition position and an edit flag, and the rows are
 * retitled by device type. A row click builds or changes one condition. Outside edit mode the
 * result only goes into the returned scene bean. In edit mode the server is updated or a new
 * condition is created first, and the bean is returned only after success.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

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
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.views.ItemView;

import java.util.ArrayList;

public class AnAlarmActivity extends BaseActivity {


    @BindView(R.id.item_an_alarm)
    ItemView itemAnAlarm;
    @BindView(R.id.item_open_door)
    ItemView itemOpenDoor;
    /**
     * Device for a new condition. It is null when an existing condition at position is being
     * changed.
     */
    private DeviceVO deviceVO;
    //编辑时候用
    private SceneListBean bean;
    /**
     * Index into bean.sceneConditionInfos of the condition to change. -1 means none, and in edit
     * mode that selects creating a new condition.
     */
    private int position = -1;
    /**
     * When true, chooseCondition sends the change to the server before returning the bean instead
     * of only returning it.
     */
    private boolean isEdit;
    private String name;
    /**
     * Set in initView from the device type of deviceVO or of the stored condition, and read by
     * both condition builders.
     */
    private DeviceType type;

    /**
     * The extras must supply either a device whose first endpoint has productFunctions, or a scene
     * bean with a non-empty conditionEndpoints at position. Otherwise a toast is shown and finish
     * is called.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        deviceVO = (DeviceVO) extras.get("device_vo");
        bean = (SceneListBean) extras.get("scene_list_bean");
        position = extras.getInt("extra_scene_position", -1);
        isEdit = extras.getBoolean("extra_scene_isedit", false);

        if (deviceVO == null || deviceVO.deviceEndpoints == null || deviceVO.deviceEndpoints.get(0).productFunctions == null) {
            // The size and -1 checks come before get(position), so get is only reached with a
            // valid index. With position 2 and two conditions, 2 < 3 rejects. With position -1 and
            // an empty list, 0 < 0 is false, so the explicit -1 check is what rejects.
            if (bean == null || bean.sceneConditionInfos == null
                    || bean.sceneConditionInfos.size() < (position + 1)
                    || position == -1
                    || bean.sceneConditionInfos.get(position).conditionEndpoints == null
                    || bean.sceneConditionInfos.get(position).conditionEndpoints.size() == 0) {
                //参数不正确
                ToastUtils.showShort(getResources().getString(R.string.abnormal_parameter));
                finish();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // name is set here before any click, because getConditonBean copies it into deviceNick.
        if (deviceVO != null) {
            name = deviceVO.deviceNick;
        } else {
            name = bean.sceneConditionInfos.get(position).deviceNick;
        }
        topBar.setToolBarTitle(name);

        type = DeviceVoUtils.getDeviceType(deviceVO != null ? deviceVO.deviceType : bean.sceneConditionInfos.get(position).deviceType);
        // Other types keep the layout's default title. A motion sensor retitles the alarm row. A
        // lock retitles it and also makes the open-door row visible.
        if (type == DeviceType.MOTION_SENSOR) {
            itemAnAlarm.setTitle(getString(R.string.has_walk));
        }
        if (type == DeviceType.DOOR_LOCK) {
            itemOpenDoor.setVisibility(View.VISIBLE);
            itemAnAlarm.setTitle(getString(R.string.coercion_unlocking));
        }
        initListener();
    }

    /**
     * The alarm row passes true and the open-door row passes false, and that flag picks the
     * property and value of the condition.
     */
    private void initListener() {
        itemAnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //有人移动  胁迫开锁
                chooseCondition(true);
            }
        });
        itemOpenDoor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开门
                chooseCondition(false);
            }
        });

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_an_alarm;
    }

    /**
     * One Intent is reused as the result holder for every path of chooseCondition.
     */
    Intent intent = new Intent();

    @Override
    public boolean showToolBar() {
        return true;
    }

    /**
     * Picks one of four paths. Outside edit mode with a device, a new condition is appended to the
     * bean, creating the bean and list if absent. Outside edit mode without a device, the first
     * condition of the first endpoint at position is rewritten in place. In edit mode with a
     * position, the server is updated. In edit mode without one, the condition is created on the
     * server and then appended.
     */
    private void chooseCondition(boolean isAlarm) {
        if (!isEdit) {
            if (deviceVO != null) {
                if (bean == null) {
                    bean = new SceneListBean();
                }
                if (bean.sceneConditionInfos == null) {
                    bean.sceneConditionInfos = new ArrayList<>();
                }
                // This local named bean hides the field, which is why the next line uses
                // this.bean.
                final SceneListBean.SceneConditionInfosBean bean = getConditonBean(isAlarm);
                this.bean.sceneConditionInfos.add(bean);
            } else {
                //修改
                SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean item = bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0);
                // The property and value chosen here follow the same table as getConditonBean, so
                // a rewritten condition matches a freshly built one for the same row.
                item.operator = "=";
                if (type == DeviceType.DOOR_LOCK) {
                    if (isAlarm) {
                        item.property = USER_RIGHTS;
                        item.value = "80";
                    } else {
                        item.property = OPEN_STATE;
                        item.value = "02";
                    }
                } else {
                    item.property = ALARM_ON;
                    item.value = Operation.ON.getValue();
                }
                // set(0, item) stores back the same object that was already changed above.
                bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.set(0, item);
            }
            intent.putExtra("scene_list_bean", bean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (position != -1) {
                // This mapping is separate from the non-edit table. The alarm row keeps the
                // existing property and sets the value to ON. The open-door row switches to
                // OPEN_STATE with STOP's value.
                String property = bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0).property;
                String value = Operation.ON.getValue();
                if (!isAlarm) {
                    property = OPEN_STATE;
                    value = Operation.STOP.getValue();
                }
                // Final copies let the success callback write the values that were actually sent
                // into the local bean.
                final String sentProperty = property;
                final String sentValue = value;
                // The condition is addressed by its sceneConditionId. The local bean changes only
                // in onSuccess, so a failed request leaves it untouched and the screen open.
                App.getApiService().updateSceneCondition(bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0).sceneConditionId, property, value)
                        .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0).property = sentProperty;
                        bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0).value = sentValue;
                        intent.putExtra("scene_list_bean", bean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new ErrorConsumer(R.string.modify_failure));
            } else {
                // Built before the request so that the same object is sent and then, on success,
                // appended. It carries the scene's id from this.bean.
                final SceneListBean.SceneConditionInfosBean listBean = getConditonBean(isAlarm);
                //新建
                App.getApiService().createSceneCondition(listBean).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<Object>() {

                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(getResources().getString(R.string.add_success));
                        // Creates the list when the scene has no conditions yet, so the add below
                        // has somewhere to go.
                        if (bean.sceneConditionInfos == null) {
                            bean.sceneConditionInfos = new ArrayList<>();
                        }
                        bean.sceneConditionInfos.add(listBean);
                        intent.putExtra("scene_list_bean", bean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }, new ErrorConsumer(R.string.add_failure));
            }
        }
    }

    /**
     * Property keys written into scene conditions: ALARM_ON for non-lock devices, and USER_RIGHTS
     * and OPEN_STATE for the lock's alarm and open-door rows.
     */
    public static final String ALARM_ON = "alarm_on";
    public static final String USER_RIGHTS = "user_rights";
    public static final String OPEN_STATE = "opening_state";

    /**
     * Builds one condition info holding one endpoint with one condition, marked choose = true with
     * operator "=". The endpoint, device id, icon path and type are read from deviceVO, so a
     * device must be present. The nick comes from name. For example, a lock with isAlarm false
     * gives property OPEN_STATE and value "02".
     */
    private SceneListBean.SceneConditionInfosBean getConditonBean(boolean isAlarm) {
        SceneListBean.SceneConditionInfosBean bean = new SceneListBean.SceneConditionInfosBean();
        bean.conditionEndpoints = new ArrayList<>();
        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean endpointBean = new SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean();
        endpointBean.sceneConditions = new ArrayList<>();
        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean sceneConditionBean = new SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean();
        endpointBean.endpoint = deviceVO.deviceEndpoints.get(0).endpoint;
        sceneConditionBean.choose = true;
        sceneConditionBean.operator = "=";
        if (type == DeviceType.DOOR_LOCK) {
            if (isAlarm) {
                sceneConditionBean.property = USER_RIGHTS;
                sceneConditionBean.value = "80";
            } else {
                sceneConditionBean.property = OPEN_STATE;
                sceneConditionBean.value = "02";
            }
        } else {
            sceneConditionBean.property = ALARM_ON;
            sceneConditionBean.value = Operation.ON.getValue();
        }
        endpointBean.sceneConditions.add(sceneConditionBean);
        bean.conditionEndpoints.add(endpointBean);
        bean.deviceId = deviceVO.homeDeviceId;
        bean.deviceNick = name;
        bean.iconPath = deviceVO.iconPath;
        bean.deviceType = deviceVO.deviceType;
        // sceneId is copied only when a scene bean exists. For a scene built from scratch it stays
        // unset.
        if (this.bean != null) {
            bean.sceneId = this.bean.sceneId;
        }
        return bean;
    }
}
