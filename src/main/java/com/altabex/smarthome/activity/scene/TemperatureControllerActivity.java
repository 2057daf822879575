/*
 * Lets the user choose power, mode, fan speed and a 5 to 35 ℃ setpoint for one thermostat
 * endpoint, then returns the scene bean to the caller as a result extra. The extras select one of
 * two modes. With a device, getTaskBean builds a new four-task entry and the save handler appends
 * it to the scene's device list. Without a device, setInit loads the entry at position into the
 * wheels, and saving overwrites that entry's four tasks in place. getBundleExtras must run before
 * initView, because initView, initData and the save handler all branch on deviceVO and read
 * position.
 */
package com.altabex.smarthome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.views.widget.WheelView;
import com.altabex.smarthome.views.widget.adapter.ArrayWheelAdapter;
import com.altabex.smarthome.views.widget.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TemperatureControllerActivity extends BaseActivity {

    @BindView(R.id.wv_switch)
    WheelView wvSwitch;
    @BindView(R.id.wv_mode)
    WheelView wvMode;
    @BindView(R.id.wv_wind)
    WheelView wvWind;
    @BindView(R.id.wv_temperature)
    WheelView wvTemperature;

    /**
     * Each label wheel is backed by a localized string list. The getXState methods map the chosen
     * label back to an Operation value by comparing text, so the list contents and those
     * comparisons must stay in step.
     */
    NumericWheelAdapter adapterTemperature;
    ArrayWheelAdapter adapterSwitch;
    ArrayWheelAdapter adapterMode;
    ArrayWheelAdapter adapterWind;

    List<String> listSwitch;
    List<String> listMode;
    List<String> listWind;

    /**
     * When non-null, the screen adds a new task for this device; when null, it edits the scene
     * entry at position.
     */
    private DeviceVO deviceVO;
    private SceneListBean sceneListBean;
    /**
     * Index into sceneListBean.sceneTaskDeavices of the entry being edited; -1 means no index was
     * supplied.
     */
    private int position = -1;
    private boolean isEdit;
    /**
     * Shown as the toolbar title and copied into a new task's deviceNick.
     */
    private String name;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Both beans are optional at this point; which ones are present decides between add mode
        // and edit mode.
        deviceVO = (DeviceVO) extras.get("device_vo");
        sceneListBean = (SceneListBean) extras.get("scene_list_bean");

        position = extras.getInt("extra_scene_position", -1);

        isEdit = extras.getBoolean("extra_scene_isedit", false);

        // Input is rejected only when there is neither a usable device nor a usable edit target.
        // An edit target needs a valid position and an entry with exactly one endpoint that holds
        // a task list. A usable device skips the second check entirely.
        if (deviceVO == null || deviceVO.deviceEndpoints == null || deviceVO.deviceEndpoints.get(0).productFunctions == null) {
            if (position == -1 || sceneListBean == null || sceneListBean.sceneTaskDeavices == null || sceneListBean.sceneTaskDeavices.size() == 0 ||
                    sceneListBean.sceneTaskDeavices.get(position).taskEndpoints == null || sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.size() != 1 ||
                    sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks == null) {
                ToastUtils.showShort(getResources().getString(R.string.parameter_error));
                finish();
            }
        }

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_temperature_controller;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // The title comes from the device in add mode and from the stored entry in edit mode.
        if (deviceVO != null) {
            name = deviceVO.deviceNick;
        }else {
            name = sceneListBean.sceneTaskDeavices.get(position).deviceNick;
        }
        topBar.setToolBarTitle(name);
        topBar.setRightText(getString(R.string.save));
        // initData fills the wheels, and in edit mode restores the saved choices, before any save
        // can happen.
        initData();
        initListener();
    }

    private void initListener() {
        topBar.mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The temperature is taken from the value shown on the wheel, not from its index,
                // and turned into a string such as "22".
                String data = adapterTemperature.getItem(wvTemperature.getCurrentItem()) + "";
                if (deviceVO != null) {
                    // In add mode the scene and its device list are created when absent, so the
                    // screen works even when opened without a scene. The new entry is always
                    // appended and is never merged with an existing entry.
                    if (sceneListBean == null) {
                        sceneListBean = new SceneListBean();
                    }
                    if (sceneListBean.sceneTaskDeavices == null) {
                        sceneListBean.sceneTaskDeavices = new ArrayList<>();
                    }
                    SceneListBean.SceneTaskDeavicesBean taskBean = getTaskBean(data);
                    sceneListBean.sceneTaskDeavices.add(taskBean);
                    intent.putExtra("scene_list_bean", sceneListBean);
                } else {
                    // Edit mode writes each task by index and relies on the order getTaskBean
                    // produces: 0 power, 1 mode, 2 fan speed, 3 temperature.
                    sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(0).value = getSwitchState();
                    sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(1).value = getModeState();
                    sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(2).value = getWindState();
                    sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks.get(3).value = data;
                    intent.putExtra("scene_list_bean", sceneListBean);
                }
                // The updated bean reaches the caller only through this result; this screen sends
                // nothing to a server.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initData() {


        // The order of the labels defines the wheel indexes that setInit uses. Power: 0 on, 1 off.
        // Mode: 0 cooling, 1 no operation, 2 heating. Fan: 0 no operation, 1 automatic, 2 high, 3
        // medium, 4 low.
        listSwitch = Arrays.asList(getString(R.string.on), getString(R.string.close));

        listMode = Arrays.asList(getString(R.string.refrigeration), getString(R.string.no_operation), getString(R.string.heating));

        listWind = Arrays.asList(getString(R.string.no_operation), getString(R.string.automatic), getString(R.string.high), getString(R.string.medium), getString(R.string.low));

        // The temperature wheel covers 5 to 35, so setInit selects index = degrees - 5.
        adapterTemperature = new NumericWheelAdapter(5, 35);

        adapterSwitch = new ArrayWheelAdapter(listSwitch);
        adapterMode = new ArrayWheelAdapter(listMode);
        adapterWind = new ArrayWheelAdapter(listWind);

        // Only the temperature wheel wraps around; the short label wheels stop at their ends.
        wvTemperature.setCyclic(true);

        wvSwitch.setCyclic(false);
        wvMode.setCyclic(false);
        wvWind.setCyclic(false);

        wvTemperature.setLabel("℃");

        wvTemperature.setDividerColor(0);
        wvSwitch.setDividerColor(0);
        wvMode.setDividerColor(0);
        wvWind.setDividerColor(0);

        wvTemperature.setAdapter(adapterTemperature);
        wvSwitch.setAdapter(adapterSwitch);
        wvMode.setAdapter(adapterMode);
        wvWind.setAdapter(adapterWind);

        // Mode starts on "no operation", so it stays there when no stored task names cooling or
        // heating.
        wvMode.setCurrentItem(1);

        // Saved tasks are replayed only in edit mode; in add mode the wheels keep their initial
        // selection.
        if (deviceVO == null) {
         List<SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean> sceneTasks = sceneListBean.sceneTaskDeavices.get(position)
                    .taskEndpoints.get(0).sceneTasks;
            for (int i = 0; i < sceneTasks.size(); i++) {
                setInit(sceneTasks.get(i));
            }
        }
    }

    /**
     * Moves one wheel to match a single stored task, chosen by its property and value. A value
     * that matches none of the checks leaves every wheel unchanged.
     */
    private void setInit(SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean bean) {

        // Power and mode tasks share this property, so only the value decides which wheel moves.
        if (DeviceProperty.THERMOSTAT_WIND_TYPE.getValue().equals(bean.property)) {
            if (Operation.AUTO.getValue().equals(bean.value)) {
                wvSwitch.setCurrentItem(0);
            } else if (Operation.OFF.getValue().equals(bean.value)) {
                wvSwitch.setCurrentItem(1);
            } else if (Operation.COOL.getValue().equals(bean.value)) {
                wvMode.setCurrentItem(0);
            } else if (Operation.HOT.getValue().equals(bean.value)) {
                wvMode.setCurrentItem(2);
            }
        } else if (DeviceProperty.THERMOSTAT_WIND_SPEED.getValue().equals(bean.property)) {
            if (Operation.AUTO.getValue().equals(bean.value)) {
                wvWind.setCurrentItem(1);
            } else if (Operation.HIGH.getValue().equals(bean.value)) {
                wvWind.setCurrentItem(2);
            } else if (Operation.MEDIUM.getValue().equals(bean.value)) {
                wvWind.setCurrentItem(3);
            } else if (Operation.LOW.getValue().equals(bean.value)) {
                wvWind.setCurrentItem(4);
            }
        } else {
            // Any other property is treated as temperature and parsed as an integer: "22" selects
            // index 17, and a non-numeric value throws NumberFormatException.
            wvTemperature.setCurrentItem(Integer.parseInt(bean.value) - 5);
        }

    }

    /**
     * Any label other than the "on" string, including the "close" label, maps to OFF.
     */
    private String getSwitchState() {

        String temperatureState = (String) adapterSwitch.getItem(wvSwitch.getCurrentItem());
        if (getString(R.string.on).equals(temperatureState)) {
            return Operation.ON.getValue();
        }
        return Operation.OFF.getValue();
    }

    /**
     * Both "no operation" and any unmatched label map to NONE.
     */
    private String getModeState() {
        String temperatureMode = (String) adapterMode.getItem(wvMode.getCurrentItem());
        if (getString(R.string.refrigeration).equals(temperatureMode)) {
            return Operation.COOL.getValue();
        } else if (getString(R.string.heating).equals(temperatureMode)) {
            return Operation.HOT.getValue();
        }
        return Operation.NONE.getValue();
    }

    private String getWindState() {
        // "No operation" and any unmatched label fall through to NONE.
        String temperatureWindMode = (String) adapterWind.getItem(wvWind.getCurrentItem());
        if (getString(R.string.automatic).equals(temperatureWindMode)) {
            return Operation.AUTO.getValue();
        } else if (getString(R.string.high).equals(temperatureWindMode)) {
            return Operation.HIGH.getValue();
        } else if (getString(R.string.medium).equals(temperatureWindMode)) {
            return Operation.MEDIUM.getValue();
        } else if (getString(R.string.low).equals(temperatureWindMode)) {
            return Operation.LOW.getValue();
        }
        return Operation.NONE.getValue();
    }

    /**
     * Builds a fresh entry for deviceVO's first endpoint, with four tasks in a fixed order: power,
     * mode, fan speed, temperature. The edit path later overwrites these tasks by position, so
     * that order must not change. value is the temperature string. Only the add path calls this,
     * since it reads deviceVO.
     */
    private SceneListBean.SceneTaskDeavicesBean getTaskBean(String value) {
        SceneListBean.SceneTaskDeavicesBean taskDeavicesBean = new SceneListBean.SceneTaskDeavicesBean();
        taskDeavicesBean.deviceNick = name;
        taskDeavicesBean.iconPath = deviceVO.iconPath;
        taskDeavicesBean.deviceType = deviceVO.deviceType;
        taskDeavicesBean.taskEndpoints = new ArrayList<>();
        taskDeavicesBean.taskTargeId = deviceVO.homeDeviceId;

        SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean bean = new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean();
        bean.endpoint = deviceVO.deviceEndpoints.get(0).endpoint;
        bean.sceneTasks = new ArrayList<>();

        SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean switchBean = new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean();
        switchBean.property = DeviceProperty.THERMOSTAT_WIND_TYPE.getValue();
        switchBean.value = getSwitchState();
        bean.sceneTasks.add(switchBean);

        SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean modeBean = new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean();
        // Mode is stored under the same property as power; only its value and list position tell
        // the two apart.
        modeBean.property = DeviceProperty.THERMOSTAT_WIND_TYPE.getValue();
        modeBean.value = getModeState();
        bean.sceneTasks.add(modeBean);

        SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean windBean = new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean();
        windBean.property = DeviceProperty.THERMOSTAT_WIND_SPEED.getValue();
        windBean.value = getWindState();
        bean.sceneTasks.add(windBean);

        SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean temperatureBean = new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean();
        temperatureBean.property = DeviceProperty.TEMPERATURE.getValue();
        temperatureBean.value = value;
        bean.sceneTasks.add(temperatureBean);

        taskDeavicesBean.taskEndpoints.add(bean);
        // Links the new entry to the owning scene through its id.
        if (sceneListBean != null) {
            taskDeavicesBean.sceneId = sceneListBean.sceneId;
        }
        taskDeavicesBean.taskType = "device";
        return taskDeavicesBean;
    }
}
