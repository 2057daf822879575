/*
 * Lets the user pick a trigger for a scene from a list that mixes an optional timing-task entry, a
 * section header and the current family's devices, cut down to sensor-like types. getBundleExtras
 * reads the scene bean and edit flag and sets timingSize. initView builds the adapter and calls
 * getData, which fetches devices asynchronously. On success the shared list is rebuilt,
 * getConditions prunes the devices in place, and the adapter renders and dispatches each row by
 * its view type. Timing and device rows open a follow-up screen with TIMING_CODE. Any RESULT_OK
 * reply that carries data is handed straight back to this screen's caller, and the screen then
 * finishes.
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
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.AddSceneHeadBean;
import com.altabex.smarthome.bean.ConditionBean;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.glide.GlideUtil;
import com.altabex.smarthome.utils.UIUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择条件
 */
public class SelectionConditionActivity extends BaseActivity {

    /**
     * View type codes registered in ConditionAdapter; convert casts each item by these codes, so
     * an item reporting TYPE_CONDITION_DEVICE must be a DeviceVO, TYPE_CONDITION a ConditionBean
     * and TYPE_TITLE an AddSceneHeadBean, or the cast throws.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_CONDITION = 2;
    public static final int TYPE_CONDITION_DEVICE = 3;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ConditionAdapter adapter;

    /**
     * Read from extras and passed unchanged to every follow-up screen.
     */
    private boolean isEdit;
    FamilyData mFamily;//获取当前家庭

    /**
     * Scene under construction or edit, taken from extras; it may be null and is forwarded as is
     * to every follow-up screen.
     */
    SceneListBean bean;

    /**
     * Single backing list shared with the adapter; it is cleared and refilled on each successful
     * fetch.
     */
    List<MultiItemEntity> list = new ArrayList<>();

    /**
     * 时间
     */
    private int timingSize;


    /**
     * Request code for every follow-up screen; onActivityResult does not check it.
     */
    public static final int TIMING_CODE = 100;//定时任务的处理

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.select_condition);
        // The adapter must exist before getData runs, because getData calls adapter.setNewData at
        // once.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ConditionAdapter();
        recyclerView.setAdapter(adapter);

        UIUtil.addRecyclerViewItemDecoration(recyclerView);
        getData();
        initListener();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        bean = (SceneListBean) extras.getSerializable("scene_list_bean");
        isEdit = extras.getBoolean("extra_scene_isedit", false);
        if (bean != null) {
            // timingSize becomes 1 only when the scene already has a schedule with a nonzero
            // scheRepeat; with scheRepeat 0, no schedule or no bean it stays 0, and the
            // timing-task entry is offered.
            timingSize = bean.sceneSchedule == null ? 0 : bean.sceneSchedule.scheRepeat.intValue() == 0 ? 0 : 1;
        }

    }

    private void getData() {
        // Attaches the list at once, empty on first entry, so the view has data before the network
        // reply arrives.
        adapter.setNewData(list);
        getDevices();
    }

    private void getDevices() {
        // The family is resolved once and cached; if there is none the adapter is cleared and no
        // request is made.
        if (mFamily == null) {
            mFamily = App.getInstance().getCurFamily();
            if (mFamily == null) {
                adapter.setNewData(null);
                return;
            }
        }

        // Asks for the first page of up to MAX_PAGE_SIZE devices of the current family, off the
        // main thread via RxUtil; on error ErrorConsumer handles it and the list keeps its
        // previous contents.
        App.getApiService().findDevice(1, ApiService.MAX_PAGE_SIZE, null, "-2", mFamily.getId(), null, null)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<DeviceVO>>() {
                    @Override
                    public void onSuccess(List<DeviceVO> devices) {
                        // Clearing first keeps a repeated fetch from duplicating rows.
                        list.clear();

                        // The timing entry is offered only when the scene has no repeating
                        // schedule yet (see timingSize).
                        if (timingSize == 0) {
                            list.add(new ConditionBean(getString(R.string.timing_task)));

                        }

                        // Devices are filtered in place before the size check, so the header
                        // appears only when at least one supported device remains; this needs a
                        // list whose iterator supports remove.
                        getConditions(devices);
                        if (devices != null && devices.size() > 0) {
                            list.add(new AddSceneHeadBean(getString(R.string.smart_device)));
                        }
                        if (devices != null) {
                            list.addAll(devices);
                        }
                        adapter.setNewData(list);
                    }
                }, new ErrorConsumer());
    }

    /**
     * 获取设备并判断当前设备是否存在指定的条件设备
     */
    private void getConditions(List<DeviceVO> devices) {
        // Keeps only the eleven sensor-like types listed below and removes every other device,
        // including those whose type string maps to no DeviceType.
        if (devices != null && devices.size() > 0) {
            DeviceType deviceType;
            Iterator<DeviceVO> iterator = devices.iterator();
            while (iterator.hasNext()) {
                DeviceVO vo = iterator.next();
                deviceType = DeviceVoUtils.getDeviceType(vo.deviceType);
                if (null != deviceType) {

                    switch (deviceType) {
                        case SOS://SOS 紧急按钮
                        case CARBON_SENSOR://CS CarbonSensor  判断火警、烟雾报警、气体泄漏、一氧化碳
                        case SMOKE_SENSOR://SM SmokeSensor
                        case WATER_SENSOR://WS 水浸 水浸报警
                        case GAS_SENSOR://GS GasSensor
                        case MOTION_SENSOR://MS Motion Sensor  人体  人体红外传感器
                        case CONTACTSWITCH_SENSOR://磁簧开关传感器
                        case TEMPERATURE_AND_HUMIDITY_SENSOR://TH 温湿度 温度，湿度
                        case LIGHT_SENSOR://LS 光感   判断环境亮度和环境噪音
                        case DOOR_LOCK://DL 智能门锁 构件触发信息和解除防劫持报警
                        case PM25: //PM25
                            break;
                        default:
                            iterator.remove();
                            break;
                    }
                } else {
                    iterator.remove();
                }
            }
        }

    }


    /**
     * Routes a device row to the screen that configures its trigger; a type with no case here only
     * gets a toast.
     */
    private void startConditionDeviceActivity(DeviceVO vo) {
        String deviceType = vo.deviceType;
        DeviceType type = DeviceVoUtils.getDeviceType(vo);

        // When the type cannot be resolved, the raw type string is shown in a toast and nothing is
        // started.
        if (type == null) {
            ToastUtils.showShort(getString(R.string.unknown_device) + deviceType);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_list_bean", bean);
        bundle.putSerializable("device_vo", vo);
        bundle.putBoolean("extra_scene_isedit", isEdit);
        switch (type) {
            case SOS://SOS 紧急按钮
            case CARBON_SENSOR://CS CarbonSensor  判断火警、烟雾报警、气体泄漏、一氧化碳
            case SMOKE_SENSOR://SM SmokeSensor
            case GAS_SENSOR://GS GasSensor
            case DOOR_LOCK://DL 智能门锁 构件触发信息和解除防劫持报警
                Start.start(this, AnAlarmActivity.class, bundle, TIMING_CODE);
                break;
            case WATER_SENSOR://WS 水浸 水浸报警
            case MOTION_SENSOR://MS Motion Sensor  人体  人体红外传感器
            case CONTACTSWITCH_SENSOR://磁簧开关传感器

                Start.start(this, ContactSwitchActivity.class, bundle, TIMING_CODE);
                break;
            case TEMPERATURE_AND_HUMIDITY_SENSOR://TH 温湿度 温度，湿度
                Start.start(this, HumitureIndoorActivity.class, bundle, TIMING_CODE);
                break;
            case LIGHT_SENSOR://LS 光感   判断环境亮度和环境噪音
            case PM25:
                Start.start(this, PM25Activity.class, bundle, TIMING_CODE);
                break;
            default:
                ToastUtils.showShort(getString(R.string.no_support_device_type) + deviceType);
                break;
        }
    }

    /**
     * 启动添加定时任务等
     */
    private void startConditionActivity(ConditionBean item) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_list_bean", bean);
        bundle.putBoolean("extra_scene_isedit", isEdit);
        // Matches on the localized display name, so only the timing-task entry launches anything;
        // other ConditionBean names do nothing.
        if (item.getName().equals(getString(R.string.timing_task))) {
            Start.start(this, TimingSceneActivity.class, bundle, TIMING_CODE);
        }
    }


    /**
     * The same row layout serves timing entries and devices; only the binding differs.
     */
    private class ConditionAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public ConditionAdapter() {
            super(null);
            addItemType(TYPE_TITLE, R.layout.item_condition_title);
            addItemType(TYPE_CONDITION, R.layout.item_condition);
            addItemType(TYPE_CONDITION_DEVICE, R.layout.item_condition);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemEntity item) {

            // The listener is reset on every bind and captures the current item, so a recycled
            // holder always acts on the row it now shows.
            if (holder.getView(R.id.ll_click) != null) {
                holder.getView(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (holder.getItemViewType()) {
                            case TYPE_CONDITION_DEVICE://启动条件设备界面:

                                startConditionDeviceActivity((DeviceVO) item);
                                break;
                            case TYPE_CONDITION://启动定时任务等

                                startConditionActivity((ConditionBean) item);
                                break;
                            default:

                                break;

                        }
                    }
                });
            }
            switch (holder.getItemViewType()) {
                case TYPE_CONDITION_DEVICE:
                    DeviceVO vo = (DeviceVO) item;
                    holder.setText(R.id.tv_item_name, vo.deviceNick);
                    GlideUtil.loadIcon(SelectionConditionActivity.this, holder.getView(R.id.iv_device_icon), vo.iconPath);

                    break;
                case TYPE_TITLE:

                    AddSceneHeadBean bean = (AddSceneHeadBean) item;
                    // With a repeating schedule the timing entry is absent, and the header's view
                    // with id view is hidden.
                    if (timingSize != 0) {
                        holder.getView(R.id.view).setVisibility(View.GONE);
                    }

                    holder.setText(R.id.tv_title, bean.title);
                    break;
                case TYPE_CONDITION://条件
                    ConditionBean condition = (ConditionBean) item;
                    holder.setText(R.id.tv_item_name, condition.getName());

                    holder.setImageResource(R.id.iv_device_icon, R.drawable.icon_timing);
                    break;

            }


        }
    }


    private void initListener() {

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_selection_condition;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child result with RESULT_OK and data closes this chooser and returns that same
        // Intent to the caller; cancelled or empty results leave the screen open.
        if (resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data);//设置返回值
            finish();
        }
    }
}
