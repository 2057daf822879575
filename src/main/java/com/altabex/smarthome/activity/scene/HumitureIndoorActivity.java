/*
 * Lets the user set an indoor temperature and humidity condition for a scene, using two value
 * wheels and two operator wheels (more than, unselect, less than). The extras supply either a
 * device, for building a new condition, or a scene bean plus a position, for reopening an existing
 * pair of conditions. initView sets the title and then runs initData before initListener, because
 * the save listener reads the adapters that initData creates. On save there are three paths.
 * Without isEdit the bean is changed locally and returned. With isEdit and a position, both
 * conditions are updated on the server. Otherwise, a new condition is created on the server.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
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
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.views.widget.WheelView;
import com.altabex.smarthome.views.widget.adapter.ArrayWheelAdapter;
import com.altabex.smarthome.views.widget.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description : 室内温湿度选择设置
 */
public class HumitureIndoorActivity extends BaseActivity {


    /**
     * Property names written into each condition; getOperator also uses them to choose which
     * operator wheel to read.
     */
    public static final String TEMPERATURE = "temperature";
    public static final String HUMIDITY = "humidity";

    /**
     * Numeric adapters feed the value wheels and array adapters feed the operator wheels; initData
     * builds all four before the save listener or setInit reads them.
     */
    NumericWheelAdapter TemperatureNumberAdapter;
    NumericWheelAdapter HumidityNumberAdapter;
    ArrayWheelAdapter TemperatureArrayAdapter;
    ArrayWheelAdapter HumidityArrayAdapter;

    /**
     * Operator labels in a fixed order: index 0 is more than, 1 is unselect and 2 is less than;
     * setOperator and the save path both depend on this order.
     */
    List<String> list;

    @BindView(R.id.wv_temperature_select)
    WheelView wvTemperatureSelect;
    @BindView(R.id.wv_temperature)
    WheelView wvTemperature;
    @BindView(R.id.wv_humidity_select)
    WheelView wvHumiditySelect;
    @BindView(R.id.wv_humidity)
    WheelView wvHumidity;

    /**
     * bean is the scene passed in and returned as the result; position indexes the condition being
     * edited within bean.sceneConditionInfos, and -1 means none.
     */
    private SceneListBean bean;
    private DeviceVO deviceVO;
    private int position = -1;
    private boolean isEdit;
    /**
     * Result intent shared by the asynchronous success callbacks.
     */
    Intent intent = new Intent();
    /**
     * Toolbar title, also copied into deviceNick of any condition that getConditonBean builds.
     */
    String name;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_humiture_indoor;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Expects either a device, to build a new condition, or a scene bean with a position, to
        // reopen an existing one.
        deviceVO = (DeviceVO) extras.get("device_vo");
        bean = (SceneListBean) extras.get("scene_list_bean");
        position = extras.getInt("extra_scene_position", -1);
        isEdit = extras.getBoolean("extra_scene_isedit", false);

        //参数异常
        if ( deviceVO == null || deviceVO.deviceEndpoints == null || deviceVO.deviceEndpoints.get(0).productFunctions == null ) {
            // Reached only when the device data is missing. The screen then closes unless the
            // condition at position has a first endpoint whose list holds exactly two entries,
            // which initData and the save paths read as indexes 0 and 1.
            if ( bean == null || bean.sceneConditionInfos == null || position == -1 || bean.sceneConditionInfos.get(position).conditionEndpoints == null || bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions == null || bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.size() != 2) {
                ToastUtils.showShort(getResources().getString(R.string.abnormal_parameter));
                finish();
            }
        }
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        String name;
        // With a device, its nickname becomes the title; otherwise the title comes from the
        // condition at position, which getBundleExtras has checked.
        if(deviceVO != null){
            if(!TextUtils.isEmpty(deviceVO.deviceNick)){

            }
            name = deviceVO.deviceNick;
        }else {
            name = bean.sceneConditionInfos.get(position).deviceNick;
        }
        // Kept in the field so that getConditonBean can use it later.
        this.name = name;

        topBar.setToolBarTitle(name);

        topBar.setRightText(getString(R.string.save));

        // initData must run first because it creates the adapters that the save listener reads.
        initData();
        initListener();
    }

    private void initListener() {
        topBar.mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is saved when both operator wheels are on unselect.
                if (!verifyArgument()) {
                    return;
                }
                // Without isEdit, no request is sent: the bean is changed locally and handed back
                // to the calling screen through the result.
                if (!isEdit) {
                    //创建
                    if (deviceVO != null) {
                        // A device with no scene gets a fresh SceneListBean, so that the new
                        // condition has a list to join.
                        if (bean == null) {
                            bean = new SceneListBean();
                        }
                        if (bean.sceneConditionInfos == null) {
                            bean.sceneConditionInfos = new ArrayList<>();
                        }
                        // This local name hides the field, so the outer-class reference is needed
                        // to reach the scene bean.
                        SceneListBean.SceneConditionInfosBean bean = getConditonBean();
                        HumitureIndoorActivity.this.bean.sceneConditionInfos.add(bean);
                    } else {
                        //编辑
                        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean scene = bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(0);
                        // Without a device, the existing pair is overwritten in place: entry 0
                        // becomes temperature and entry 1 becomes humidity, whatever properties
                        // they held before.
                        scene.operator = getOperator(TEMPERATURE);
                        scene.property = TEMPERATURE;
                        scene.value = TemperatureNumberAdapter.getItem(wvTemperature.getCurrentItem()) + "";
                        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean humidityScene = bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(1);
                        humidityScene.operator = getOperator(HUMIDITY);
                        humidityScene.property = HUMIDITY;
                        humidityScene.value = HumidityNumberAdapter.getItem(wvHumidity.getCurrentItem()) + "";
                        // These set calls store the same objects that are already at those
                        // indexes.
                        bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.set(0, scene);
                        bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.set(1, humidityScene);
                    }

                    // This local intent carries the result on the synchronous path; the
                    // asynchronous paths use the field instead.
                    Intent intent = new Intent();
                    intent.putExtra("scene_list_bean", bean);
                    setResult(RESULT_OK, intent);
                    finish();
                    return;
                } else {
                    // With isEdit and a position, each of the two stored conditions is updated on
                    // the server by its sceneConditionId.
                    if (position != -1) {
                        final int[] succeeded = {0};
                        // Pass 0 sends the temperature value and operator, and pass 1 sends the
                        // humidity ones; the property sent is read from the stored condition, not
                        // from the constants.
                        for (int i = 0; i < 2; i++) {
                            String operator = "";
                            // Maps the wheel index to the request value: 0 gives ">", 1 gives
                            // "none" and 2 gives "<"; for example, a humidity wheel on less than
                            // sends "<".
                            if (wvTemperatureSelect.getCurrentItem() == 0) {
                                operator = ">";
                            } else if (wvTemperatureSelect.getCurrentItem() == 1) {
                                operator = "none";
                            } else {
                                operator = "<";
                            }
                            String operator2 = "";
                            if (wvHumiditySelect.getCurrentItem() == 0) {
                                operator2 = ">";
                            } else if (wvHumiditySelect.getCurrentItem() == 1) {
                                operator2 = "none";
                            } else {
                                operator2 = "<";
                            }
                            // Copied into an effectively final variable so that the callback can
                            // tell which condition it is answering.
                            int finalI = i;
                            App.getApiService().updateSceneConditionMore(bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(i).sceneConditionId,
                                    bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(i).property,
                                    finalI == 0 ? TemperatureNumberAdapter.getItem(wvTemperature.getCurrentItem()) + "" : HumidityNumberAdapter.getItem(wvHumidity.getCurrentItem()) + "", finalI == 0 ? operator : operator2)
                                    .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
                                @Override
                                public void onSuccess(Object data) {
                                    ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                    // The local copy changes only after the server accepts the
                                    // update, and the wheels are read again at callback time.
                                    bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(finalI).operator = getOperator(finalI == 0 ? TEMPERATURE : HUMIDITY);
                                    bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions.get(finalI).value = finalI == 0 ? TemperatureNumberAdapter.getItem(wvTemperature.getCurrentItem()) + "" : HumidityNumberAdapter.getItem(wvHumidity.getCurrentItem()) + "";
                                    // The activity finishes only when both updates have
                                    // succeeded. A single success keeps the screen open.
                                    succeeded[0]++;
                                    // If either request fails, its onSuccess never runs, so the
                                    // counter stays below 2.
                                    if(succeeded[0] == 2){
                                        intent.putExtra("scene_list_bean", bean);
                                        setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                }
                            }, new ErrorConsumer(R.string.modify_failure));
                        }
                    } else {
                        // With isEdit but no position, a new condition built from the device is
                        // sent to the server and appended to the scene only on success.
                        SceneListBean.SceneConditionInfosBean listBean = getConditonBean();
                        App.getApiService().createSceneCondition(listBean).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
                            @Override
                            public void onSuccess(Object data) {
                                ToastUtils.showShort(getResources().getString(R.string.add_success));
                                if (bean.sceneConditionInfos == null) {
                                    bean.sceneConditionInfos = new ArrayList<>();
                                }
                                // Appends the object that was sent in the request, not anything
                                // returned in data.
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
        // The labels come from resources, so verifyArgument and getOperator compare against the
        // localized strings.
        list = Arrays.asList(getString(R.string.more_than),getString(R.string.unselect), getString(R.string.less_than));

        // Temperature spans -50 to 50 and humidity spans 0 to 100. setInit maps a temperature
        // value v to wheel index v + 50, and a humidity value to the same index.
        TemperatureNumberAdapter = new NumericWheelAdapter(-50, 50);
        HumidityNumberAdapter = new NumericWheelAdapter(0, 100);
        TemperatureArrayAdapter = new ArrayWheelAdapter<String>(list);
        HumidityArrayAdapter = new ArrayWheelAdapter<String>(list);

        // Value wheels wrap around, while the operator wheels stop at their ends.
        wvTemperature.setCyclic(true);
        wvHumidity.setCyclic(true);
        wvTemperatureSelect.setCyclic(false);
        wvHumiditySelect.setCyclic(false);

        wvTemperature.setLabel("℃");
        wvHumidity.setLabel("%");

        wvTemperature.setDividerColor(0);
        wvHumidity.setDividerColor(0);
        wvTemperatureSelect.setDividerColor(0);
        wvHumiditySelect.setDividerColor(0);

        wvTemperature.setAdapter(TemperatureNumberAdapter);
        wvHumidity.setAdapter(HumidityNumberAdapter);
        wvTemperatureSelect.setAdapter(TemperatureArrayAdapter);
        wvHumiditySelect.setAdapter(HumidityArrayAdapter);

        // Defaults: under setInit's mapping, index 50 is 0℃ and index 30 is 30%; both operator
        // wheels start on unselect.
        wvTemperature.setCurrentItem(50);
        wvHumidity.setCurrentItem(30);
        wvTemperatureSelect.setCurrentItem(1);
        wvHumiditySelect.setCurrentItem(1);

        //设置默认
        if (deviceVO == null) {
            // Without a device, the stored conditions override these defaults.
            List<SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean> sceneConditions = bean.sceneConditionInfos.get(position).conditionEndpoints.get(0).sceneConditions;
            for (int i = 0; i < sceneConditions.size(); i++) {
                setInit(sceneConditions.get(i));
            }
        }
    }

    /**
     * Any property other than temperature is treated as humidity. value must parse as an integer;
     * for example, a stored temperature of "25" puts the wheel at index 75.
     */
    private void setInit(SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean condition) {
        if (TEMPERATURE.equals(condition.property)) {
            wvTemperatureSelect.setCurrentItem(setOperator(condition.operator));
            wvTemperature.setCurrentItem(Integer.parseInt(condition.value) + 50);
        } else {
            wvHumiditySelect.setCurrentItem(setOperator(condition.operator));
            wvHumidity.setCurrentItem(Integer.parseInt(condition.value));
        }
    }

    /**
     * Returns false only when both operator wheels show unselect; one condition with an operator
     * is enough to save.
     */
    private boolean verifyArgument() {
        //都没有选择
        if (getString(R.string.unselect).equals(TemperatureArrayAdapter.getItem(wvTemperatureSelect.getCurrentItem()))
                && getString(R.string.unselect).equals(HumidityArrayAdapter.getItem(wvHumiditySelect.getCurrentItem()))) {
            ToastUtils.showShort(getResources().getString(R.string.choose_temp_and_humidity));
            return false;
        }
        return true;
    }


    /**
     * Reads the operator label from the wheel for the given type: unselect gives Operation.NONE's
     * value, more than gives ">", and any other label gives "<".
     */
    private String getOperator(String type) {
        String data = "";
        if (TEMPERATURE.equals(type)) {
            data = (String) TemperatureArrayAdapter.getItem(wvTemperatureSelect.getCurrentItem());
        } else {
            data = (String) HumidityArrayAdapter.getItem(wvHumiditySelect.getCurrentItem());
        }
        if (getString(R.string.unselect).equals(data)) {
            return Operation.NONE.getValue();
        } else if (getString(R.string.more_than).equals(data)) {
            return ">";
        }
        return "<";
    }

    /**
     * Reverses the label order in list: ">" maps to 0, "<" maps to 2, and any other value,
     * including null, maps to 1 (unselect).
     */
    private int setOperator(String operator) {
        if (">".equals(operator)) {
            return 0;
        }
        if ("<".equals(operator)) {
            return 2;
        }
        return 1;
    }


    /**
     * Builds a new condition with one endpoint, taken from the device's first endpoint, holding
     * two conditions marked as chosen: temperature first, then humidity. deviceVO must not be
     * null.
     */
    private SceneListBean.SceneConditionInfosBean getConditonBean() {
        SceneListBean.SceneConditionInfosBean bean = new SceneListBean.SceneConditionInfosBean();
        bean.conditionEndpoints = new ArrayList<>();
        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean conditionEndpoints = new SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean();
       conditionEndpoints.sceneConditions = new ArrayList<>();
        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean conditonTem = new SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean();

        conditionEndpoints.endpoint = deviceVO.deviceEndpoints.get(0).endpoint;
        conditonTem.choose = true;
        conditonTem.operator = getOperator(TEMPERATURE);
        conditonTem.property = TEMPERATURE;
        conditonTem.value = TemperatureNumberAdapter.getItem(wvTemperature.getCurrentItem()) + "";
        SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean conditonHum = new SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean();
        conditonHum.choose = true;
        conditonHum.operator = getOperator(HUMIDITY);
        conditonHum.property = HUMIDITY;
        conditonHum.value = HumidityNumberAdapter.getItem(wvHumidity.getCurrentItem()) + "";
        conditionEndpoints.sceneConditions.add(conditonTem);
        conditionEndpoints.sceneConditions.add(conditonHum);
        bean.conditionEndpoints.add(conditionEndpoints);
        bean.deviceId = deviceVO.homeDeviceId;
        bean.deviceNick = name;
        bean.iconPath = deviceVO.iconPath;
        bean.deviceType = deviceVO.deviceType;
        // sceneId is copied only when a scene bean exists; otherwise it stays unset.
        if(this.bean != null){
            bean.sceneId = HumitureIndoorActivity.this.bean.sceneId;
        }
        return bean;
    }
}
