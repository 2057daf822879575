/*
 * Lets the user pick a task for a scene. Fixed rows at the top start a scene, a delay or a
 * send-hint step. Below them is a list of scene-selection entries and the current family's
 * devices, filtered to controllable types. getBundleExtras reads the scene bean, SceneType,
 * taskType, the edit flag and sceneDeviceVisibility, and these decide which rows and devices
 * appear. initView sets row visibility, builds the adapter and starts an asynchronous fetch that
 * rebuilds the shared list. Taps on fixed rows go through onViewClicked and list taps through the
 * adapter; both open follow-up screens with TIMING_CODE. Any RESULT_OK reply that carries data is
 * forwarded to this screen's caller, and the screen then finishes.
 */
package com.altabex.smarthome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.altabex.smarthome.views.ItemView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择任务
 */
public class SelectionTaskActivity extends BaseActivity {


    /**
     * View type codes registered in TaskAdapter; convert casts by them, so TYPE_TASK_DEVICE items
     * must be DeviceVO, TYPE_TASK ConditionBean and TYPE_TITLE AddSceneHeadBean.
     */
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_TASK = 2;
    public static final int TYPE_TASK_DEVICE = 3;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private TaskAdapter adapter;

    /**
     * Taken from extras and passed unchanged to every follow-up screen.
     */
    boolean isEdit;
    FamilyData mFamily;//获取当前家庭
    /**
     * 根据类型判断，汉敏场景和智能场景不同。
     */
    public int taskType = 0;
    /**
     * Scene being built or edited, from extras; forwarded as is to each follow-up screen and may
     * be null.
     */
    SceneListBean bean;
    /**
     * 用于判断是否为子场景界面进入
     */
    private boolean sceneDeviceVisibility;

    /**
     * Scene type string, defaulting to "1". When it is "1" the send-hint row stays hidden, the
     * manual-scenario entry is left out, and the item_execute_sm row is refused with a toast.
     */
    String SceneType = "1";

    /**
     * Backing list shared with the adapter, cleared and refilled on each successful fetch.
     */
    List<MultiItemEntity> list = new ArrayList<>();

    /**
     * Fixed rows from the layout, handled by onViewClicked rather than by the adapter.
     */
    @BindView(R.id.item_execute_hm)
    ItemView hmItemView;
    @BindView(R.id.item_execute_sm)
    ItemView smItemView;
    @BindView(R.id.item_execute_delay)
    ItemView delayItemView;
    @BindView(R.id.item_execute_send_hint)
    ItemView sendHintItemView;
    /**
     * 启动子界面的请求码
     */
    public static final int TIMING_CODE = 100;

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.add_task);
        // The delay row is always shown; the send-hint row only when SceneType is not "1".
        delayItemView.setVisibility(View.VISIBLE);
        if(!SceneType.equals("1")){
            sendHintItemView.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before getData, which calls adapter.setNewData immediately.
        adapter = new TaskAdapter();
        recyclerView.setAdapter(adapter);
        UIUtil.addRecyclerViewItemDecoration(recyclerView);
        getData();
        initListener();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        bean = (SceneListBean) extras.getSerializable("scene_list_bean");
        // A missing type extra falls back to "1", and a missing integer type to 0.
        SceneType = extras.getString("extra_scene_type", "1");
        taskType = extras.getInt("type", 0);
        isEdit = extras.getBoolean("extra_scene_isedit", false);
        // True when this screen is opened from the sub-scene screen; it suppresses the
        // scene-selection entries.
        sceneDeviceVisibility = extras.getBoolean("extra_scene_device_visibility", false);
    }

    private void getData() {
        adapter.setNewData(list);
        getDevices();
    }

    private void getDevices() {
        // The family is looked up once and cached; with no current family the list is cleared and
        // no request is sent.
        if (mFamily == null) {
            mFamily = App.getInstance().getCurFamily();
            if (mFamily == null) {
                adapter.setNewData(null);
                return;
            }
        }

        // Requests the first page of up to MAX_PAGE_SIZE devices for the family asynchronously;
        // failures go to ErrorConsumer and leave the list unchanged.
        App.getApiService().findDevice(1, ApiService.MAX_PAGE_SIZE, null, "-3", mFamily.getId(), null, null)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<DeviceVO>>() {
                    @Override
                    public void onSuccess(List<DeviceVO> devices) {
                        // Clearing first stops repeated fetches from stacking duplicate rows.
                        list.clear();

                        // Scene entries appear only for taskType 0 outside the sub-scene screen.
                        // The unbraced inner if guards only the manual-scenario add: SceneType "2"
                        // yields both entries, while "1" yields only open_context.
                        if(!sceneDeviceVisibility&&taskType==0) {
                            if(!"1".equals(SceneType))
                            list.add(new ConditionBean(getString(R.string.manual_scenario)));
                            list.add(new ConditionBean( getString(R.string.open_context)));

                        }

                        // Filters the devices in place, so the header and rows below reflect only
                        // supported types; the returned list must allow removal through its
                        // iterator.
                        getDevices(devices);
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
     * 获取设备并判断当前设备是否存在指定的任务设备
     */
    private void getDevices(List<DeviceVO> devices) {

        // Whitelist by taskType. With 0 the nine listed types are kept; with any other value only
        // seven are kept, dropping NEW_WIND_PANEL and DIMMER_SWITCH. Unknown types are removed in
        // both branches.
        if (devices != null && devices.size() > 0) {
            DeviceType deviceType;
            Iterator<DeviceVO> iterator = devices.iterator();
            while (iterator.hasNext()) {
                DeviceVO vo = iterator.next();
                deviceType = DeviceVoUtils.getDeviceType(vo.deviceType);

                if (taskType == 0) {
                    //智能场景
                    if (null != deviceType) {
                        switch (deviceType) {
                            case RGB_LAMP://彩灯,
                            case SMART_PLUG://插座  插座
                            case ON_OFF_SWITCH://开关  场景联动的开关，通过开关的断电，来发送在线/离线的指令。
                            case WINDOW_COVERING://WC Window Covering  窗帘
                            case CURTAIN_MOTOR://窗帘马达
                            case SIREN://声光报警HF 声光报警有4个场景按钮，鸣笛，闪光，双闪，无作用。

                            case NEW_WIND_PANEL: //微鲜控制面板
                            case MAINS_POWER_OUTLET: //电源插座
                            case DIMMER_SWITCH:
                                break;
                            default:
                                iterator.remove();
                                break;
                        }
                    } else {
                        iterator.remove();
                    }

                } else {
                    //定时场景
                    if (null != deviceType) {
                        switch (deviceType) {
                            case RGB_LAMP://彩灯,
                            case SMART_PLUG://插座  插座
                            case ON_OFF_SWITCH://开关  场景联动的开关，通过开关的断电，来发送在线/离线的指令。
                            case WINDOW_COVERING://WC Window Covering  窗帘
                            case CURTAIN_MOTOR://窗帘马达
                            case SIREN://声光报警HF 声光报警有4个场景按钮，鸣笛，闪光，双闪，无作用。

                            case MAINS_POWER_OUTLET: //电源插座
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

    }

    /**
     * Each fixed row starts its screen with the scene bean and edit flag.
     */
    @OnClick({R.id.item_execute_hm, R.id.item_execute_sm,R.id.item_execute_delay,R.id.item_execute_send_hint})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_list_bean", bean);
        bundle.putBoolean("extra_scene_isedit", isEdit);
        switch (view.getId()) {
            case R.id.item_execute_hm:
                // The hm row sends scene type "2" with the sm_scene title, and the sm row sends
                // "1" with the hm_scene title; both go to SceneEnableActivity.
                bundle.putString("extra_scene_type", "2");
                bundle.putString("extra_scene_title", mContext.getString(R.string.sm_scene));
                Start.start(this, SceneEnableActivity.class, bundle, TIMING_CODE);
                break;
            case R.id.item_execute_sm:
                // With SceneType "1" this row only shows a toast and starts nothing.
                if("1".equals(SceneType)){
                    ToastUtils.showShort(mContext.getString(R.string.hm_scene_no_allow_transfer_hm));
                    return;
                }
                bundle.putString("extra_scene_type", "1");
                bundle.putString("extra_scene_title", mContext.getString(R.string.hm_scene));
                Start.start(this, SceneEnableActivity.class, bundle, TIMING_CODE);
                break;
            case R.id.item_execute_delay:
                bundle.putString("extra_scene_title", mContext.getString(R.string.delay));
                // The delay and send-hint rows both set scene_time_delay_style_create to true.
                bundle.putBoolean("scene_time_delay_style_create", true);
                Start.start(this, SceneTimeDelayActivity.class, bundle, TIMING_CODE);
                break;
            case R.id.item_execute_send_hint:
                bundle.putString("extra_scene_title", mContext.getString(R.string.choose_hint_style));
                bundle.putBoolean("scene_time_delay_style_create", true);
                Start.start(this, SceneSendHintActivity.class, bundle, TIMING_CODE);
                break;

        }
    }

    /**
     * Picks a configuration screen by device type. clazz stays null for an unsupported type or a
     * device with no endpoints, and then only a toast is shown.
     */
    private void startTaskDeviceActivity(DeviceVO vo) {
        String deviceType = vo.deviceType;
        DeviceType type = DeviceVoUtils.getDeviceType(vo);
        if (type == null) {
            ToastUtils.showShort(getString(R.string.unknown_device) + deviceType);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_list_bean", bean);
        bundle.putSerializable("device_vo", vo);
        bundle.putBoolean("extra_scene_isedit", isEdit);
        bundle.putString("extra_scene_title", vo.deviceNick);
        Class clazz = null;
        switch (type) {
            case RGB_LAMP://彩灯,
            case SMART_PLUG://插座  插座
            case SIREN://声光报警HF 声光报警有4个场景按钮，鸣笛，闪光，双闪，无作用。
            case MAINS_POWER_OUTLET: //电源插座
            case DIMMER_SWITCH://DS调光开关
                clazz = SwitchStateActivity.class;
                break;
            case WINDOW_COVERING://WC Window Covering  窗帘

                // Endpoint count decides the screen: one endpoint opens SwitchStateActivity, two
                // or more open SwitchActivity, and zero shows a parameter error and launches
                // nothing.
                if (vo.deviceEndpoints.size() == 1)
                    clazz = SwitchStateActivity.class;
                else if (vo.deviceEndpoints.size() > 1)
                    clazz = SwitchActivity.class;
                else
                    ToastUtils.showShort(getResources().getString(R.string.parameter_error));
                break;
            case ON_OFF_SWITCH://开关  场景联动的开关，通过开关的断电，来发送在线/离线的指令。
                // Same endpoint rule as the window-covering case.
                if (vo.deviceEndpoints.size() == 1)
                    clazz = SwitchStateActivity.class;
                else if (vo.deviceEndpoints.size() > 1)
                    clazz = SwitchActivity.class;
                else
                    ToastUtils.showShort(getResources().getString(R.string.parameter_error));

                break;

            case CURTAIN_MOTOR://窗帘马达
                clazz = SwitchStateActivity.class;
                break;

            case NEW_WIND_PANEL: //微鲜控制面板
                clazz = XfmbSwitchActivity.class;
                break;
            // THERMOSTAT maps to TemperatureControllerActivity here, though neither whitelist in
            // getDevices keeps that type.
            case THERMOSTAT://温控器
                clazz = TemperatureControllerActivity.class;
                break;
            default:
                ToastUtils.showShort(getString(R.string.no_support_device_type) + deviceType);
                break;

        }
        // Only a resolved class is started, so error paths above never open a screen.
        if (clazz != null) {
            Start.start(this, clazz, bundle, TIMING_CODE);
        }
    }


    /**
     * Scene entries and devices share one row layout; only the binding differs.
     */
    private class TaskAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public TaskAdapter() {
            super(null);
            addItemType(TYPE_TITLE, R.layout.item_condition_title);
            addItemType(TYPE_TASK, R.layout.item_condition);
            addItemType(TYPE_TASK_DEVICE, R.layout.item_condition);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemEntity item) {

            // Reset on each bind with the current item captured, so recycled holders act on the
            // row they now show.
            if (holder.getView(R.id.ll_click) != null) {
                holder.getView(R.id.ll_click).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (holder.getItemViewType()) {
                            case TYPE_TASK_DEVICE://启动任务设备界面
                                startTaskDeviceActivity((DeviceVO) item);
                                break;
                            case TYPE_TASK://启动场景
                                startTaskActivity((ConditionBean)item);
                                break;
                            default:
                                break;

                        }
                    }
                });
            }
            switch (holder.getItemViewType()) {
                case TYPE_TASK_DEVICE:
                    DeviceVO vo = (DeviceVO) item;
                    holder.setText(R.id.tv_item_name, vo.deviceNick);

                    GlideUtil.loadIcon(SelectionTaskActivity.this, holder.getView(R.id.iv_device_icon), vo.iconPath);
                    break;
                case TYPE_TITLE:
                    AddSceneHeadBean bean = (AddSceneHeadBean) item;
                    // The header's view with id view is hidden only when taskType is exactly 1;
                    // other values keep it visible.
                    if (taskType == 1) {
                        holder.getView(R.id.view).setVisibility(View.GONE);
                    }

                    holder.setText(R.id.tv_title, bean.title);
                    break;
                case TYPE_TASK://任务

                    ConditionBean bean1 = (ConditionBean) item;


                    String name = bean1.getName();
                    holder.setText(R.id.tv_item_name, bean1.getName());



                    // Chooses the icon by display name: the manual-scenario entry gets icon_hm,
                    // and any other task name gets icon_sm.
                    if (getString(R.string.manual_scenario).equals(name))//手动场景
                        holder.setImageResource(R.id.iv_device_icon, R.drawable.icon_hm);
                    else
                        holder.setImageResource(R.id.iv_device_icon, R.drawable.icon_sm);
                    break;

            }


        }
    }

    /**
     * 启动选择手动场景或智能场景
     */
    private void startTaskActivity(ConditionBean item) {

        // Sends extra_scene_type as an int here (1 manual, 2 smart), whereas onViewClicked sends
        // that key as a String. Names matching neither entry start nothing.
        Bundle bundle = new Bundle();
        bundle.putBoolean("extra_scene_isedit", isEdit);
        bundle.putSerializable("scene_list_bean", bean);
        if(item.getName().equals(getString(R.string.manual_scenario))){//启动手动场景
            bundle.putInt("extra_scene_type",1);
            Start.start(this,SelectSceneActivity.class,bundle,TIMING_CODE);
        }else if(item.getName().equals(getString(R.string.open_context))){//启动智能场景
            bundle.putInt("extra_scene_type",2);
            Start.start(this,SelectSceneActivity.class,bundle,TIMING_CODE);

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
        // requestCode is not checked, so any child's RESULT_OK with data closes this screen and
        // passes the same Intent up.
        if (resultCode == Activity.RESULT_OK && data != null) {
            setResult(Activity.RESULT_OK, data);//设置返回值
            finish();
        }
    }
}
