/*
 * Lets the user choose the on, off or unselected value of one scene condition for a device, either
 * building a new condition from a device passed in or changing an existing condition at a given
 * index of a scene bean. getBundleExtras reads the extras and closes the screen when neither
 * source is usable. initView labels the rows by device type and, for an existing condition, marks
 * its stored value. onViewClicked turns the tapped row into state, then either edits the bean
 * locally or, in edit mode, sends the change to the API first. Each successful path returns the
 * bean as the "scene_list_bean" extra with RESULT_OK.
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
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.views.ItemView;

import java.util.ArrayList;

public class ContactSwitchActivity extends BaseActivity {

    @BindView(R.id.item_on)
    ItemView itemOn;
    @BindView(R.id.item_off)
    ItemView itemOff;
    @BindView(R.id.item_unselect)
    ItemView itemUnselect;
    private DeviceVO deviceVO;
    private SceneListBean bean;
    private DeviceType type;
    /**
     * -1 means no existing condition is being edited; with no deviceVO as well, getBundleExtras
     * rejects the input.
     */
    private int position = -1;
    /**
     * operation holds the stored value of an existing condition and is read only when deviceVO is
     * null; state holds the value picked by the latest click.
     */
    String operation, state;
    /**
     * Property name written into conditions built by getConditonBean and into conditions edited
     * locally; the server update in edit mode sends the condition's existing property instead.
     */
    public final static String ALARM_ON = "alarm_on";
    String name;
    /**
     * One Intent is reused as the result carrier for every path that finishes with RESULT_OK.
     */
    Intent intent = new Intent();
    /**
     * When true, changes go to the server and the bean is returned only after the call succeeds.
     */
    private boolean isEdit;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        deviceVO = (DeviceVO) extras.get("device_vo");
        bean = (SceneListBean) extras.get("scene_list_bean");
        position = extras.getInt("extra_scene_position", -1);
        isEdit = extras.getBoolean("extra_scene_isedit", false);
        // Either a usable device or an existing condition at the given position is required
        if (deviceVO == null || deviceVO.deviceEndpoints == null || deviceVO.deviceEndpoints.get(0).productFunctions == null) {
            // The index must fall inside the condition list: for example, position 2 with two
            // conditions gives size 2 < 3, so the screen shows the error toast and closes.
            if (bean == null || bean.sceneConditionInfos == null || bean.sceneConditionInfos.size() < (position + 1) || position == -1
                    || bean.sceneConditionInfos.get(position).conditionEndpoints == null
                    || bean.sceneConditionInfos.get(position).conditionEndpoints.size() == 0
                    || bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions == null) {
                ToastUtils.showShort(getResources().getString(R.string.abnormal_parameter));
                finish();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The unselect row stays hidden, so when a stored value is neither ON nor OFF its check
        // mark lands on a row that is not visible.
        itemUnselect.setVisibility(View.GONE);
        if (deviceVO != null) {
            if (TextUtils.isEmpty(deviceVO.deviceNick)) {
            }
            name = deviceVO.deviceNick;
        } else {
            name = bean.sceneConditionInfos.get(position).deviceNick;
        }
        type = DeviceVoUtils.getDeviceType(deviceVO != null ? deviceVO.deviceType : bean.sceneConditionInfos.get(position).deviceType);
        if (type == DeviceType.WATER_SENSOR) {
            itemOn.setTitle(getString(R.string.have_water));
            itemOff.setTitle(getString(R.string.no_water));
        }
        if (type == DeviceType.MOTION_SENSOR) {
            itemOn.setTitle(getString(R.string.someone));
            itemOff.setTitle(getString(R.string.nobody));
        }
        topBar.setToolBarTitle(name);
        // Only an existing condition has a value to pre-check; the first value of the first
        // endpoint is treated as the condition's value.
        if (deviceVO == null) {
            operation = bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0).value;
            if (Operation.OFF.getValue().equals(operation)) {
                itemOff.setRightIcon(R.drawable.icon_checked_true);
            } else if (Operation.ON.getValue().equals(operation)) {
                itemOn.setRightIcon(R.drawable.icon_checked_true);
            } else {
                itemUnselect.setRightIcon(R.drawable.icon_checked_true);
            }
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_switch_state;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @OnClick({R.id.item_on, R.id.item_off, R.id.item_unselect})
    public void onViewClicked(View view) {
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
        }
        // Outside edit mode nothing goes over the network: a device produces a new condition that
        // is appended, while an existing condition has its operator, property and value
        // overwritten in place.
        if (!isEdit) {
            if (deviceVO != null) {
                if (bean == null) {
                    bean = new SceneListBean();
                }
                if (bean.sceneConditionInfos == null) {
                    bean.sceneConditionInfos = new ArrayList<>();
                }
                SceneListBean.SceneConditionInfosBean b = getConditonBean();
                bean.sceneConditionInfos.add(b);
            } else {
                SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean conditionBean = bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0);
                conditionBean.operator = "=";
                conditionBean.property = ALARM_ON;
                conditionBean.value = state;
                // The object put back is the same one mutated above, so the list keeps its size
                // and order.
                bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.set(0, conditionBean);
            }
            intent.putExtra("scene_list_bean", bean);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // Editing an existing condition sends its id, its current property and the new state;
            // the local value is updated only in onSuccess, so on failure the bean is unchanged
            // and the screen stays open.
            if (position != -1) {
                App.getApiService().updateSceneCondition(bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0).sceneConditionId, bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0).property, state)
                        .compose(RxUtil.applyObservableAsync())
                        .subscribe(new ResponseConsumer() {
                            @Override
                            public void onSuccess(Object response) {
                                ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0).value = state;
                                intent.putExtra("scene_list_bean", bean);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }, new ErrorConsumer(R.string.modify_failure));
            } else {
                // Reaching this path requires a deviceVO, because getBundleExtras rejects position
                // -1 without one. The same object sent to createSceneCondition is appended locally
                // once the call succeeds.
                SceneListBean.SceneConditionInfosBean listBean = getConditonBean();
                App.getApiService().createSceneCondition(listBean)
                        .compose(RxUtil.applyObservableAsync())
                        .subscribe(new ResponseConsumer() {
                            @Override
                            public void onSuccess(Object response) {
                                ToastUtils.showShort(getResources().getString(R.string.add_success));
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
     * Builds one condition with a single endpoint, the device's first one, holding a single "="
     * test against state, plus the device id, nick, icon and type. It needs deviceVO and state to
     * be set. The local bean shadows the field, so this.bean is used to copy the scene id when a
     * scene bean exists.
     */
    private SceneListBean.SceneConditionInfosBean getConditonBean() {
        SceneListBean.SceneConditionInfosBean bean = new SceneListBean.SceneConditionInfosBean();
        bean.conditionEndpoints = new ArrayList<>();
        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean endpointBean = new SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean();
        endpointBean.sceneConditions = new ArrayList<>();
        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean conditionBean = new SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean();
        endpointBean.endpoint = deviceVO.deviceEndpoints.get(0).endpoint;
        conditionBean.choose = true;
        conditionBean.operator = "=";
        conditionBean.property = ALARM_ON;
        conditionBean.value = state;
        endpointBean.sceneConditions.add(conditionBean);
        bean.conditionEndpoints.add(endpointBean);
        bean.deviceId = deviceVO.homeDeviceId;
        bean.deviceNick = name;
        bean.iconPath = deviceVO.iconPath;
        bean.deviceType = deviceVO.deviceType;
        if (this.bean != null) {
            bean.sceneId = this.bean.sceneId;
        }
        return bean;
    }
}
