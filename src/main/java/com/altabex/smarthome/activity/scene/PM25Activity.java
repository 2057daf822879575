/*
 * Edits a single threshold scene condition for either a PM2.5 sensor or a light sensor. A left
 * wheel picks "more than" or "less than", and a right wheel picks a value from 0 to 500 in steps
 * of 5. The extras carry either a device to build a new condition from, or a scene bean plus the
 * position of an existing condition. getBundleExtras checks those inputs, initView sets the title
 * and calls initData to fill the wheels and preselect stored values, and initListener wires the
 * save button. On save, non-edit mode writes the choice into the bean and returns it directly,
 * while edit mode first updates or creates the condition through the API and returns the bean only
 * on success.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.altabex.smarthome.views.widget.WheelView;
import com.altabex.smarthome.views.widget.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PM25Activity extends BaseActivity {
    @BindView(R.id.wv_left)
    WheelView wvLeft;
    @BindView(R.id.wv_right)
    WheelView wvRight;
    @BindView(R.id.tv_left_hint)
    TextView tvLeftHint;
    /**
     * Resolved in initData from the device type string; it picks the property name written on save
     * and the unit label shown.
     */
    private DeviceType type;

    /**
     * The right list holds 101 values, 0, 5, …, 500, so index i always means value i*5; setInit
     * relies on this to turn a stored value back into a wheel index.
     */
    List<String> listLeft;
    List<Integer> listRight;

    ArrayWheelAdapter adapterLeft;
    ArrayWheelAdapter adapterRight;

    private DeviceVO deviceVO;
    private SceneListBean bean;
    /**
     * -1 means no existing condition is being edited; in edit mode it decides between the update
     * call and the create call.
     */
    private int position = -1;
    private boolean isEdit;
    String name;
    /**
     * Shared by both API success callbacks; the non-edit save path builds its own local Intent
     * instead.
     */
    Intent intent = new Intent();

    /**
     * Property names stored on the condition: pm25 for air-quality sensors and brightness for
     * light sensors.
     */
    public static final String PM25 = "pm25";
    public static final String LAMP_DEGREE = "brightness";

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        deviceVO = (DeviceVO) bundle.get("device_vo");
        bean = (SceneListBean) bundle.get("scene_list_bean");
        position = bundle.getInt("extra_scene_position", -1);
        isEdit = bundle.getBoolean("extra_scene_isedit", false);
        // The screen continues if the device has endpoint functions, or else if the bean holds a
        // condition at position with at least one endpoint carrying a sceneConditions list.
        // Otherwise it toasts and closes. For example, position 2 with only 2 stored conditions
        // gives 2 < 3, so the screen finishes.
        if (deviceVO == null || deviceVO.deviceEndpoints == null || deviceVO.deviceEndpoints.get(0).productFunctions == null) {
            if (bean == null || bean.sceneConditionInfos == null || bean.sceneConditionInfos.size() < position + 1 || position == -1 ||
                    bean.sceneConditionInfos.get(position).conditionEndpoints == null || bean.sceneConditionInfos.get(position).conditionEndpoints.size() == 0 ||
                    bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions == null) {
                ToastUtils.showShort(getResources().getString(R.string.abnormal_parameter));
                finish();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The title comes from the device nick for a new condition, or from the stored condition's
        // nick when only a bean was passed.
        if (deviceVO != null) {
            name = deviceVO.deviceNick;
        } else {
            name = bean.sceneConditionInfos.get(position).deviceNick;
        }
        topBar.setToolBarTitle(name);
        topBar.setRightText(getString(R.string.save));
        // initData creates the adapters that the save handler reads when it is clicked.
        initData();
        initListener();
    }

    private void initListener() {
        topBar.mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Non-edit mode makes no network call; the updated bean goes back to the caller as
                // the activity result.
                if (!isEdit) {
                    // For a new device, a fresh condition is appended, creating the bean and its
                    // list first if they are absent.
                    if (deviceVO != null) {
                        if (bean == null)
                            bean = new SceneListBean();
                        if (bean.sceneConditionInfos == null) {
                            bean.sceneConditionInfos = new ArrayList<>();
                        }
                        SceneListBean.SceneConditionInfosBean beanResult = getConditonBean();
                        bean.sceneConditionInfos.add(beanResult);
                    } else {
                        // For an existing condition, the first scene condition at position is
                        // overwritten in place with the current wheel choices.
                        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean scb = bean.sceneConditionInfos
                                .get(position).conditionEndpoints.get(0).sceneConditions.get(0);
                        scb.operator = getOperator();
                        if (type == DeviceType.LIGHT_SENSOR) {
                            scb.property = LAMP_DEGREE;
                        } else {
                            scb.property = PM25;
                        }
                        // The value is stored as a string of the selected item; wheel index 12
                        // gives 60 and so "60".
                        scb.value = (int) adapterRight.getItem(wvRight.getCurrentItem()) + "";
                        bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.set(0, scb);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("scene_list_bean", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    if (position != -1) {
                        // Update keeps the stored condition id and property and sends only the new
                        // value and operator; the local bean mirrors them only after the call
                        // succeeds.
                        App.getApiService().updateSceneConditionMore(bean.sceneConditionInfos.get(position).conditionEndpoints.get(0)
                                        .sceneConditions.get(0).sceneConditionId,
                                bean.sceneConditionInfos.get(position).conditionEndpoints.get(0)
                                        .sceneConditions.get(0).property, (int) adapterRight.getItem(wvRight.getCurrentItem()) + "",
                                getOperator())
                                .compose(RxUtil.applyObservableAsync())
                                .subscribe(new ResponseConsumer() {
                                    @Override
                                    public void onSuccess(Object response) {
                                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                        bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0).value = (int) adapterRight.getItem(wvRight.getCurrentItem()) + "";
                                        bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0).operator = getOperator();
                                        intent.putExtra("scene_list_bean", bean);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }, new ErrorConsumer(R.string.modify_failure));
                    } else {
                        // Create builds the condition from deviceVO, so this branch needs a device
                        // to have been passed in.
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
                                        // The created condition is appended to the bean only after
                                        // the server accepts it, and the list is created first if
                                        // missing.
                                        bean.sceneConditionInfos.add(listBean);
                                        intent.putExtra("scene_list_bean", bean);
                                        setResult(RESULT_OK, intent);
                                        finish();

                                    }
                                }, new ErrorConsumer(R.string.add_failure));
                    }
                }

            }
        });
    }

    private void initData() {
        String deviveType = null;
        if (deviceVO != null || bean != null) {
            // The device type comes from the device if present, otherwise from the stored
            // condition at position.
            deviveType = deviceVO != null ? deviceVO.deviceType : bean.sceneConditionInfos.get(position).deviceType;
        }
        type = DeviceVoUtils.getDeviceType(deviveType);
        listLeft = Arrays.asList(getString(R.string.more_than), getString(R.string.less_than));
        listRight = new ArrayList<>();
        // i runs 0 to 100 inclusive, giving 101 entries with the largest being 500.
        for (int i = 0; i <= 100; i++) {
            listRight.add(i * 5);
        }
        adapterLeft = new ArrayWheelAdapter<String>(listLeft);
        adapterRight = new ArrayWheelAdapter<Integer>(listRight);

        wvLeft.setCyclic(false);
        wvRight.setCyclic(true);
        // A light sensor shows "Lx" with the illumination hint; every other type is treated as
        // PM2.5 with μg/m³.
        if (type == DeviceType.LIGHT_SENSOR) {
            wvRight.setLabel("Lx");
            tvLeftHint.setText(getString(R.string.illumination_intensity));
        } else {
            wvRight.setLabel("μg/m³");
            tvLeftHint.setText("PM2.5");
        }
        wvLeft.setDividerColor(0);
        wvRight.setDividerColor(0);
        wvLeft.setAdapter(adapterLeft);
        wvRight.setAdapter(adapterRight);

        // A new device has no stored condition, so the wheels keep their default positions.
        if (deviceVO != null)
            return;

        List<SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean> scbList = bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions;
        // Each stored condition is applied in turn, so when there are several, the last one
        // decides the wheel positions.
        for (int i = 0; i < scbList.size(); i++) {
            setInit(scbList.get(i));
        }
    }

    /**
     * 第一个wheelview为动作符号，第二个为数值（步长5）
     */
    private void setInit(SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean condition) {
        wvLeft.setCurrentItem(setOperator(condition.operator));
        // The stored value "60" becomes 60/5 = 12, which is item 12; a value such as "62" also
        // lands on 12 because integer division rounds down.
        wvRight.setCurrentItem(Integer.parseInt(condition.value) / 5);
    }

    /**
     * Maps the left wheel's label back to an operator; anything other than the "more than" label
     * becomes "<".
     */
    private String getOperator() {
        String string = (String) adapterLeft.getItem(wvLeft.getCurrentItem());
        if (getString(R.string.more_than).equals(string)) {
            return ">";
        } else {
            return "<";
        }
    }

    /**
     * Inverse of getOperator, matching the order of listLeft: ">" gives index 0, and any other
     * string, null included, gives 1.
     */
    private int setOperator(String oper) {
        if (">".equals(oper)) {
            return 0;
        } else
            return 1;
    }

    /**
     * Builds one condition with a single endpoint holding a single scene condition, using
     * deviceVO's first endpoint and the current wheel choices. choose is set to true, and sceneId
     * is copied only when a bean exists.
     */
    private SceneListBean.SceneConditionInfosBean getConditonBean() {
        SceneListBean.SceneConditionInfosBean beanResult = new SceneListBean.SceneConditionInfosBean();
        beanResult.conditionEndpoints = new ArrayList<>();
        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean epsbean = new SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean();
        epsbean.sceneConditions = new ArrayList<>();
        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean scbbean = new SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean();
        epsbean.endpoint = deviceVO.deviceEndpoints.get(0).endpoint;
        scbbean.choose = true;
        scbbean.operator = getOperator();
        if (type == DeviceType.LIGHT_SENSOR) {
            scbbean.property = LAMP_DEGREE;
        } else {
            scbbean.property = PM25;
        }
        scbbean.value = (int) adapterRight.getItem(wvRight.getCurrentItem()) + "";
        epsbean.sceneConditions.add(scbbean);
        beanResult.conditionEndpoints.add(epsbean);
        beanResult.deviceId = deviceVO.homeDeviceId;
        beanResult.deviceNick = name;
        beanResult.iconPath = deviceVO.iconPath;
        beanResult.deviceType = deviceVO.deviceType;
        if (bean != null)
            beanResult.sceneId = bean.sceneId;
        return beanResult;
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_pm25;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
