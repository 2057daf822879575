/*
 * Lets the user set the switch state of each endpoint of one device as part of a scene, either for
 * a new device task built from a DeviceVO or for an existing task read from a SceneListBean at the
 * given position. getBundleExtras reads the inputs, initView picks the title and the save button,
 * and initData turns either source into one list of endpoint rows. Tapping a row opens
 * SwitchStateActivity, and its result updates that row (and, for a stored task that has a taskId,
 * the server). The save button then writes the rows into the SceneListBean, creating a server task
 * in edit mode, and returns the scene as the activity result.
 */
package com.altabex.smarthome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.SceneSwitchAdapter;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.views.ItemView;
import com.altabex.smarthome.views.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SwitchActivity extends BaseActivity {

    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows shown by the adapter, one per endpoint: either the same list object as
     * deviceVO.deviceEndpoints, or new rows built by toDeviceVOs from the stored task.
     */
    private List<DeviceVO.DeviceEndpointsBean> deviceVOs;
    /**
     * Index into sceneListBean.sceneTaskDeavices of the existing task being shown; -1 means none,
     * which is only accepted when a usable DeviceVO was passed.
     */
    private int position = -1;//更改时的position
    SceneSwitchAdapter adapter;
    private String deviceType, name;
    private DeviceVO deviceVO;
    private SceneListBean sceneListBean;
    /**
     * True when saving must create the task on the server at once; it also decides whether the
     * save button shows.
     */
    private boolean isEdit;
    /**
     * Row last tapped; onActivityResult uses it to find the matching endpoint in the stored task.
     */
    private int clickPosition;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        deviceVO = (DeviceVO) extras.get("device_vo");
        sceneListBean = (SceneListBean) extras.get("scene_list_bean");
        position = extras.getInt("extra_scene_position", -1);
        isEdit = extras.getBoolean("extra_scene_isedit", false);
        // Input is valid if the DeviceVO has endpoints with functions on its first endpoint, or if
        // the stored task at position has endpoints and its first endpoint has scene tasks;
        // otherwise a toast is shown and finish() is called.
        if (deviceVO == null || deviceVO.deviceEndpoints == null
                || deviceVO.deviceEndpoints.get(0).productFunctions == null) {
            if (position == -1 || sceneListBean == null
                    || sceneListBean.sceneTaskDeavices == null
                    || sceneListBean.sceneTaskDeavices.get(position).taskEndpoints == null
                    || sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(0).sceneTasks == null) {
                ToastUtils.showShort(getResources().getString(R.string.parameter_error));
                finish();
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        loadingView.hide();
        // The title and type come from the DeviceVO when present, else from the stored task at
        // position.
        if (deviceVO != null) {
            deviceType = deviceVO.deviceType;
            name = deviceVO.deviceNick;
        } else {
            deviceType = sceneListBean.sceneTaskDeavices.get(position).deviceType;
            name = sceneListBean.sceneTaskDeavices.get(position).deviceNick;
        }
        topBar.setToolBarTitle(name);
        // Save is hidden only when editing with no DeviceVO, since in that case each row change is
        // sent to the server from onActivityResult.
        if (!isEdit || (isEdit && deviceVO != null)) {
            topBar.setRightText(getString(R.string.save));
        }
        // Pull-to-refresh and load-more are off because the list is built from local data only.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl.setLayoutManager(manager);
        // initData must run before initListener, which sets the item click listener on the adapter
        // created in initData.
        initData();
        initListener();
    }

    private void initListener() {
        topBar.mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deviceVOs stays null when the stored task had no endpoints, so saving is
                // refused.
                if (deviceVOs == null) {
                    ToastUtils.showShort(getResources().getString(R.string.parameter_error));
                    return;
                }
                // In edit mode the new task is created on the server first, and it is added to
                // sceneListBean and returned only after the call succeeds; a failure shows
                // add_failure and keeps the screen open.
                if (isEdit) {
                    final SceneListBean.SceneTaskDeavicesBean listBean = getTaskBean();
                    App.getApiService().createSceneTaskDevice(listBean)
                            .compose(RxUtil.applyObservableAsync())
                            .subscribe(new ResponseConsumer() {
                                @Override
                                public void onSuccess(Object data) {
                                    ToastUtils.showShort(getResources().getString(R.string.add_success));
                                    if (sceneListBean.sceneTaskDeavices == null) {
                                        sceneListBean.sceneTaskDeavices = new ArrayList<SceneListBean.SceneTaskDeavicesBean>();
                                    }
                                    sceneListBean.sceneTaskDeavices.add(listBean);
                                    Intent intent = new Intent();
                                    intent.putExtra("scene_list_bean", sceneListBean);
                                    setResult(Activity.RESULT_OK, intent);
                                    finish();
                                }
                            }, new ErrorConsumer(R.string.add_failure));

                } else {
                    // Without edit mode nothing is sent: a new device's task is appended to the
                    // scene, and the scene and its task list are created if needed.
                    if (deviceVO != null) {
                        if (sceneListBean == null) {
                            sceneListBean = new SceneListBean();
                        }
                        if (sceneListBean.sceneTaskDeavices == null) {
                            sceneListBean.sceneTaskDeavices = new ArrayList<SceneListBean.SceneTaskDeavicesBean>();
                        }
                        SceneListBean.SceneTaskDeavicesBean bean = getTaskBean();
                        sceneListBean.sceneTaskDeavices.add(bean);
                    } else {
                        // For a stored task, each row's value is copied back by index into the
                        // first scene task of the matching endpoint, so the task needs at least as
                        // many endpoints as there are rows; with 2 endpoints stored and 2 rows,
                        // both values are copied.
                        if (sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.size() < deviceVOs.size()) {
                            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
                        } else {
                            for (int i = 0; i < deviceVOs.size(); i++) {
                                sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(i).sceneTasks.get(0)
                                        .value = deviceVOs.get(i).productFunctions.get(0).value;
                            }
                        }
                    }
                    // The scene goes back under the same key it was read from.
                    Intent intent = new Intent();
                    intent.putExtra("scene_list_bean", sceneListBean);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's current value goes to SwitchStateActivity as extra_scene_operation,
                // and the row index is passed to Start.start; onActivityResult reads requestCode
                // as that same row index.
                DeviceVO.DeviceEndpointsBean taskBean = (DeviceVO.DeviceEndpointsBean) adapter.getData().get(position);
                clickPosition = position;
                Bundle bundle = new Bundle();
                bundle.putString("device_type", deviceType);
                bundle.putBoolean("extra_scene_isedit", isEdit);
                // For a stored task the title is the tapped row's ItemView title, otherwise the
                // device nickname.
                bundle.putSerializable("extra_scene_title", deviceVO == null ? ((ItemView) view.findViewById(R.id.item)).getTitle() : deviceVO.deviceNick);
                bundle.putString("extra_scene_operation", taskBean.productFunctions.get(0).value);
                Start.start(SwitchActivity.this, SwitchStateActivity.class,
                        bundle,
                        position);
            }
        });
    }

    /**
     * Builds a scene task for the device in deviceVO with one task endpoint per row, each holding
     * a single SWITCH_STATUS task set to the row's first function value. For example, rows with
     * values v1 and v2 give two task endpoints, [SWITCH_STATUS=v1] and [SWITCH_STATUS=v2]. Icon,
     * type and target id are read from deviceVO, and sceneId is taken from sceneListBean when one
     * exists.
     */
    private SceneListBean.SceneTaskDeavicesBean getTaskBean() {
        SceneListBean.SceneTaskDeavicesBean bean = new SceneListBean.SceneTaskDeavicesBean();
        bean.taskEndpoints = new ArrayList<SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean>();
        bean.deviceNick = name;
        bean.iconPath = deviceVO.iconPath;
        bean.deviceType = deviceVO.deviceType;
        for (int i = 0; i < deviceVOs.size(); i++) {
            SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean taskEndpointsBean = new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean();
            taskEndpointsBean.sceneTasks = new ArrayList<SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean>();
            SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean sceneTasksBean = new SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean.SceneTasksBean();
            taskEndpointsBean.endpoint = deviceVOs.get(i).endpoint;
            sceneTasksBean.property = DeviceProperty.SWITCH_STATUS.getValue();
            sceneTasksBean.value = deviceVOs.get(i).productFunctions.get(0).value;
            taskEndpointsBean.sceneTasks.add(sceneTasksBean);
            bean.taskEndpoints.add(taskEndpointsBean);
        }
        bean.taskTargeId = deviceVO.homeDeviceId;
        if (sceneListBean != null) {
            bean.sceneId = sceneListBean.sceneId;
        }
        bean.taskType = "device";
        return bean;
    }

    private void initData() {
        // The device type that the adapter receives comes from the DeviceVO or, without one, from
        // the stored task.
        DeviceType deviceType = DeviceVoUtils.getDeviceType(deviceVO != null
                ? deviceVO.deviceType
                : sceneListBean.sceneTaskDeavices.get(position).deviceType);
        adapter = new SceneSwitchAdapter(deviceVOs, deviceType);
        rcl.setAdapter(adapter);
        // The rows are assigned after the adapter is created and then pushed to it with
        // setNewData.
        if (deviceVO != null) {
            deviceVOs = deviceVO.deviceEndpoints;
        } else {
            deviceVOs = toDeviceVOs(sceneListBean.sceneTaskDeavices.get(position).taskEndpoints);
        }
        refreshLayout.setVisibility(View.VISIBLE);
        adapter.setNewData(deviceVOs);
    }

    /**
     * Maps stored task endpoints to rows, keeping each endpoint's name and the value of its first
     * scene task only. It returns null for a null or empty list, and the save button then refuses
     * to save.
     */
    private List<DeviceVO.DeviceEndpointsBean> toDeviceVOs(List<SceneListBean.SceneTaskDeavicesBean.TaskEndpointsBean> taskEndpoints) {
        if (taskEndpoints == null || taskEndpoints.size() == 0) {
            return null;
        }
        List<DeviceVO.DeviceEndpointsBean> deviceVOs = new ArrayList<DeviceVO.DeviceEndpointsBean>();
        for (int i = 0; i < taskEndpoints.size(); i++) {
            DeviceVO.DeviceEndpointsBean deviceVO = new DeviceVO.DeviceEndpointsBean();
            deviceVO.endpointName = taskEndpoints.get(i).endpointName;
            deviceVO.productFunctions = new ArrayList<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean>();
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean productFunctionsBean = new DeviceVO.DeviceEndpointsBean.ProductFunctionsBean();
            productFunctionsBean.value = taskEndpoints.get(i).sceneTasks.get(0).value;
            deviceVO.productFunctions.add(productFunctionsBean);
            deviceVOs.add(deviceVO);
        }
        return deviceVOs;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }


    @Override
    public int getContentViewResId() {

        return R.layout.fragment_only_rcl;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result that carries data changes a row; the new value arrives in
        // extra_scene_operation.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (deviceVO == null) {
                // A stored task with a taskId already exists on the server, so the change is sent
                // with updateSceneTaskDevice. The row is updated, and event 10107 posted, only on
                // success; a failure shows modify_failure and leaves the row unchanged.
                if (sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(clickPosition).sceneTasks
                        .get(0).taskId != null) {
                    App.getApiService().updateSceneTaskDevice(
                            sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(clickPosition).sceneTasks.get(0).taskId,
                            sceneListBean.sceneTaskDeavices.get(position).taskEndpoints.get(clickPosition).sceneTasks.get(0).property,
                            data.getStringExtra("extra_scene_operation"))
                            .compose(RxUtil.applyObservableAsync())
                            .subscribe(new ResponseConsumer() {
                                @Override
                                public void onSuccess(Object result) {
                                    ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                    EventBusUtil.post(10107);
                                    deviceVOs.get(requestCode).productFunctions.get(0).value =
                                            data.getStringExtra("extra_scene_operation");
                                    adapter.setNewData(deviceVOs);
                                }
                            }, new ErrorConsumer(R.string.modify_failure));
                } else {
                    // A stored task without a taskId is changed only in the local row.
                    deviceVOs.get(requestCode).productFunctions.get(0).value =
                            data.getStringExtra("extra_scene_operation");
                    adapter.setNewData(deviceVOs);
                }
            } else {
                // For a new device only the row changes; getTaskBean reads it when the user saves.
                deviceVOs.get(requestCode).productFunctions.get(0).value =
                        data.getStringExtra("extra_scene_operation");
                adapter.setNewData(deviceVOs);
            }
        }
    }
}
