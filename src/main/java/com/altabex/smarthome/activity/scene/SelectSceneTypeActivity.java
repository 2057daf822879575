/*
 * Builds and edits one smart-home scene or automation, held in a SceneListBean, and shows its
 * parts as a single RecyclerView list. With no incoming bean the screen is in create mode: every
 * change stays in the local bean, and the toolbar save button sends it all in one createScene
 * request. With a bean it is in edit mode: renames, icon changes, the display switch, rule
 * choices, enable states and deletions go to the server at once, and the scene is then refetched
 * with getSceneDetail, which ends in refreshData on every path. Row taps open editor activities
 * that return the updated bean through onActivityResult. The click handlers turn adapter positions
 * back into list indexes using the counts that refreshData stores.
 */
package com.altabex.smarthome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.AddSceneAdapter;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.AddSceneFootBean;
import com.altabex.smarthome.bean.AddSceneHeadBean;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.ImageBean;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.dialog.HintDialog;
import com.altabex.smarthome.dialog.LoadingHintDialog;
import com.altabex.smarthome.dialog.SatisfyConditionDialog;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.utils.UIUtil;
import com.altabex.smarthome.views.ItemView;
import com.altabex.smarthome.views.swipe.SwipeMenuLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//此界面既是添加场景的界面  也是 编辑场景的界面   需要把当前场景的数据传递过去
/**
 * 场景  自动化  参数 :  extra_scene_type -->  1 场景  2 自动化
 * <p>
 * 设置名称 图标 触发条件 执行任务
 * <p>
 * 编辑 : 跟添加合并成了一个界面   传入场景数据即为编辑
 */
public class SelectSceneTypeActivity extends BaseActivity {
    /**
     * These strings serve as values of SceneType, of bean.sceneType and of sceneDeviceMark; only
     * marks "1" and "2" make createScene treat the screen as entered from a device.
     */
    public static final String SCENE_SM = "2";  //联动
    public static final String SCENE_HM = "1";  //场景
    public static final String SCENE_SWITCH = "3";//智能开关

    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_choose)
    TextView chooseTv;
    @BindView(R.id.ll_choose_sm)
    LinearLayout smLl;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.img_scene_icon)
    ImageView imgSceneIcon;
    @BindView(R.id.rl_scene_icon)
    RelativeLayout rlSceneIcon;
    @BindView(R.id.tv_scene_name)
    TextView tvSceneName;
    @BindView(R.id.rl_show_in_main)
    RelativeLayout rlShowMain;
    @BindView(R.id.sb_switch_show)
    SwitchButton showButton;
    @BindView(R.id.item_effective_period)
    ItemView itemEffectivePeriod;
    /**
     * Set only in initData when an existing bean arrives; it decides whether each change is sent
     * to the server now or kept in bean until createScene.
     */
    private boolean isEdit;//是否是修改场景
    AddSceneAdapter adapter; //adapter
    /**
     * Rebuilt from scratch by each refreshData; the adapter is given this same list instance.
     */
    List<MultiItemEntity> list;
    /**
     * Replaced as a whole by getSceneDetail and by beans returned from child activities, so a
     * reference captured from an older instance goes stale.
     */
    SceneListBean bean; //当前场景数据
    /**
     * Read only by createScene, and only when sceneDeviceMark is "1" or "2".
     */
    DeviceVO vo;  //当前设备的数据
    private String sceneDeviceMark; //场景来源标记  1 或 2 为从设备进入
    String SceneType = "1"; //默认是场景进来的  如果传递过来的是2 那么就是自动化进来的
    AddFamilyDialog dialog;

    /**
     * Request codes for child editors; the timing editor also reuses ADD_CONDITION, and every task
     * editor uses ADD_DEVICE.
     */
    public static final int SET_IMG = 100; //设置场景图标的
    public static final int ADD_CONDITION = 101;   //添加触发条件  传递场景数据的
    public static final int ADD_DEVICE = 102;  //添加设备  传递场景数据的
    public static final int EFFECTIVE_TIME = 103;
    /**
     * Latest default or picked icon URL; it is always copied into bean.iconPath, which is what
     * gets sent.
     */
    String iconPath;

    private HintDialog hintDialog;
    HintDialog backHintDialog;
    private SatisfyConditionDialog satisfyConditionDialog;
    private SatisfyConditionDialog autoSceneDialog;
    /**
     * Chooses which id of vo becomes bean.deviceId in createScene: 1 takes parentId, 0 takes
     * deviceId, and other values set neither.
     */
    private int whichFrom;

    /**
     * Create-mode rule choice; refreshData copies it into a newly made sceneConditionType, and
     * createScene sends it in a fresh one.
     */
    private int satisfy = 0; //默认 是满足所有规则 0   1 满足任意规则
    /**
     * Defaults for a new sceneConditionTime; setEffectiveTime shows this exact pair as the all-day
     * label.
     */
    private String startSceneEffectiveTime = "00:00";      //基本信息生效时间
    private String endSceneEffectiveTime = "23:59";

    /**
     * Default weekday list written into favWeekday together with the default times.
     */
    private String effective_time_cycle = "1,2,3,4,5,6,7";
    /**
     * These four counts are recomputed at the end of every refreshData; the click and delete
     * handlers subtract them from adapter positions, so they must match the rows now on screen.
     */
    private int timingSize; //定时任务数量
    private int conditionSize; //触发条件 数量
    private int deviceSize; //执行任务的设备数量
    private int sceneSize;//执行任务的场景数量
    private LoadingHintDialog loadingHintDialog;

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    @Override
    public void initView() {
        // The layout manager is set before initData attaches the adapter, and the title and save
        // button are chosen after initData because only initData sets isEdit.
        super.initView();
        EventBusUtil.register(this);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl.setLayoutManager(manager);

        initData();
        topBar.setToolBarTitle(isEdit ? R.string.modify_scene : R.string.create_scene);
        if (!isEdit) {
            // Only create mode gets a save button; edit mode stores each change as it is made.
            topBar.setRightText(R.string.save);
        }

    }


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        bean = (SceneListBean) extras.getSerializable("scene_list_bean");
        SceneType = extras.getString("extra_scene_type", SCENE_HM);
        sceneDeviceMark = extras.getString("extra_scene_device_scene", SCENE_SWITCH);
        vo = (DeviceVO) extras.getSerializable("device_vo");
        whichFrom = extras.getInt("extra_scene_management_from", 0);
    }

    /**
     * Decides create or edit mode from bean, fills the header views, builds the adapter, then
     * loads rows: edit mode waits for getSceneDetail, create mode builds them from the new bean at
     * once.
     */
    private void initData() {
        // A new bean gets the requested type, status "01" and the current family id; the bottom
        // delete bar is hidden because there is nothing on the server to delete yet.
        if (bean == null) {
            bean = new SceneListBean();
            bean.sceneType = SceneType;
            bean.sceneStatus = "01";
            bean.homeId = App.getInstance().getCurFamilyId();
            layoutBottom.setVisibility(View.GONE);
            //创建场景 使用默认图片
            getDefalutImgPath();
        } else {
            if (!TextUtils.isEmpty(bean.sceneName)) {
                tvSceneName.setText(bean.sceneName);
            }
            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    rlSceneIcon.setBackground(resource);
                }
            };
            // Glide loads the saved icon into a SimpleTarget so it becomes the background of
            // rlSceneIcon rather than an ImageView source.
            Glide.with(mContext).load(bean.iconPath).into(simpleTarget);

            //显示在主界面的开关状态
            if (SceneType.equals(SCENE_HM)) {
                // The saved state is restored before initListener attaches the change listener, so
                // this restore does not fire updateScene.
                showButton.setChecked(bean.displayStatus.equals("1"));
            }
            isEdit = true;
            btnBottom.setBackgroundColor(UIUtil.getColor(R.color.login_btn_unclick));
            btnBottom.setText(R.string.delete_scene);
        }
        list = new ArrayList<>();
        adapter = new AddSceneAdapter(list);
        rcl.setAdapter(adapter);
        // Visibility is settled before any rows are built, so the rule and period views match
        // SceneType from the start.
        checkType();
        if (isEdit) {
            getSceneDetail();
        } else {
            refreshData();
        }
        initListener();
    }

    /**
     * The main-screen switch shows only for a plain scene ("1") whose mark is "3"; the rule
     * chooser and effective period show only for an automation ("2").
     */
    private void checkType() {
        if (SceneType.equals(SCENE_HM) && sceneDeviceMark.equals(SCENE_SWITCH)) {
            rlShowMain.setVisibility(View.VISIBLE);
        } else {
            rlShowMain.setVisibility(View.GONE);
        }


        // Type "3" matches neither branch, so both views keep whatever visibility the layout gives
        // them.
        if (SCENE_HM.equals(SceneType)) {
            smLl.setVisibility(View.GONE);
            itemEffectivePeriod.setVisibility(View.GONE);
        } else if (SCENE_SM.equals(SceneType)) {
            smLl.setVisibility(View.VISIBLE);
            itemEffectivePeriod.setVisibility(View.VISIBLE);
        }

    }

    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MultiItemEntity anEntity = (MultiItemEntity) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.ll_click:
                        // A click on the last row, which is always the add_task footer that
                        // refreshData appends, opens the task picker; an ll_click on any other row
                        // opens the condition picker.
                        if (position + 1 == adapter.getItemCount()) {    //执行任务  需要跳转到选择执行任务列表
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("scene_list_bean", bean);
                            bundle.putString("extra_scene_type", SceneType);
                            bundle.putBoolean("extra_scene_isedit", isEdit);
                            bundle.putBoolean("extra_scene_device_visibility", true);
                            Start.start(SelectSceneTypeActivity.this, SelectionTaskActivity.class, bundle, ADD_DEVICE);
                        } else {  //触发条件  需要跳转到添加条件列表
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("scene_list_bean", bean);
                            bundle.putBoolean("extra_scene_isedit", isEdit);
                            Start.start(SelectSceneTypeActivity.this, SelectionConditionActivity.class, bundle, ADD_CONDITION);
                        }
                        break;
                    case R.id.rl_content: //编辑  定时任务  触发条件   执行任务
                        startAct(anEntity, position);
                        break;
                    // Edit mode deletes on the server and then refetches; create mode edits bean
                    // directly and rebuilds, and closes the swipe menu first because the row is
                    // about to be rebound.
                    case R.id.tv_delete: //删除  定时任务  触发条件   执行任务
                        if (isEdit) {
                            deleteItem(anEntity);
                        } else {
                            ((SwipeMenuLayout) view.getParent()).quickClose();
                            if (anEntity.getItemType() == AddSceneAdapter.TYPE_TIMING) {
                                bean.sceneSchedule = null;
                            } else if (anEntity.getItemType() == AddSceneAdapter.TYPE_CONDITION) {
                                // Conditions follow the "if" header and the optional schedule row;
                                // with a schedule shown, the row at position 3 maps to index 3 - 1
                                // - 1 = 1.
                                bean.sceneConditionInfos.remove(position - 1 - timingSize);
                            } else if (anEntity.getItemType() == AddSceneAdapter.TYPE_SCENE) {
                                if (SceneType.equals(SCENE_HM)) {
                                    bean.sceneTaskSecens.remove(position - 0);
                                } else {
                                    // For an automation, scenes come after the header, the
                                    // schedule, the conditions, the add-condition footer and the
                                    // "to do" header: with 1 schedule and 2 conditions, position 6
                                    // maps to index 6 - 3 - 1 - 2 = 0.
                                    bean.sceneTaskSecens.remove(position - 3 - timingSize - conditionSize);
                                }
                            } else if (anEntity.getItemType() == AddSceneAdapter.TYPE_DEVICE) {
                                if (SceneType.equals(SCENE_HM)) {
                                    bean.sceneTaskDeavices.remove(position - sceneSize);
                                } else {
                                    // Devices come after the scene tasks as well; with 1 schedule,
                                    // 2 conditions and 1 scene, position 7 maps to index 7 - 3 - 1
                                    // - 2 - 1 = 0.
                                    bean.sceneTaskDeavices.remove(position - 3 - timingSize - conditionSize - sceneSize);
                                }
                            }
                            refreshData();
                        }
                        break;
                }
            }
        });

        showButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // A change is sent only once the scene has a server id; in create mode the switch
                // is read later by createScene.
                if (bean.sceneId != null)
                    updateScene();
            }
        });
    }

    /**
     * Maps the tapped row back to an index into the matching bean list, using the same offsets as
     * the delete branch, and opens the editor for that item.
     */
    private void startAct(MultiItemEntity anEntity, int position) {
        switch (anEntity.getItemType()) {
            case AddSceneAdapter.TYPE_TIMING:
                Bundle bundle = new Bundle();
                bundle.putSerializable("scene_list_bean", bean);
                bundle.putBoolean("extra_scene_isedit", isEdit);
                // The timing editor gets the whole bean and returns it under ADD_CONDITION, so its
                // result takes the same path as a condition edit.
                Start.start((SelectSceneTypeActivity) mContext, TimingSceneActivity.class, bundle, ADD_CONDITION);
                break;

            case AddSceneAdapter.TYPE_CONDITION:
                // Example: with a schedule shown, the condition row at position 2 becomes index 2
                // - 1 - 1 = 0.
                startConditionAct((SceneListBean.SceneConditionInfosBean) anEntity, position - timingSize - 1);
                break;
            case AddSceneAdapter.TYPE_DEVICE:
                SceneListBean.SceneTaskDeavicesBean taskDeavicesBean = (SceneListBean.SceneTaskDeavicesBean) anEntity;
                if (!SCENE_HM.equals(SceneType)) {
                    startDeviceAct(taskDeavicesBean, position - timingSize - conditionSize - sceneSize - 3);
                } else {
                    startDeviceAct(taskDeavicesBean, position - sceneSize);
                }
                break;
            case AddSceneAdapter.TYPE_SCENE:
                SceneListBean.SceneTaskSecensBean secensBean = (SceneListBean.SceneTaskSecensBean) anEntity;
                if (!SCENE_HM.equals(SceneType))
                    startSceneAct(secensBean, position - timingSize - conditionSize - 3);
                else
                    startSceneAct(secensBean, position - 0);
                break;
        }
    }

    //开始联动条件activity
    private void startConditionAct(SceneListBean.SceneConditionInfosBean bean, int childposition) {
        // A condition without endpoints opens nothing and only shows a parameter error toast.
        if (bean.conditionEndpoints == null) {
            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
            return;
        }
        String devicetype = bean.deviceType;
        DeviceType deviceType = DeviceVoUtils.getDeviceType(devicetype);

        Class cls = null;


        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_list_bean", this.bean);
        bundle.putBoolean("extra_scene_isedit", isEdit);
        // The editor receives the whole scene bean plus this index into sceneConditionInfos, and
        // it is expected to return the updated bean under ADD_CONDITION.
        bundle.putInt("extra_scene_position", childposition);


        if (deviceType == null) {
            ToastUtils.showShort(getString(R.string.no_support_device_type) + devicetype);
            return;
        }
        // Alarm-style sensors and the door lock go to AnAlarmActivity; contact, water and motion
        // sensors go to ContactSwitchActivity; the temperature-humidity sensor goes to
        // HumitureIndoorActivity; light and PM2.5 go to PM25Activity; any other type shows a toast
        // and leaves cls null.
        switch (deviceType) {
            case SOS:
            case CARBON_SENSOR:
            case SMOKE_SENSOR:
            case GAS_SENSOR:
            case DOOR_LOCK:
                cls = AnAlarmActivity.class;
                break;
            case CONTACTSWITCH_SENSOR:
            case WATER_SENSOR:
            case MOTION_SENSOR:
                cls = ContactSwitchActivity.class;
                break;
            case TEMPERATURE_AND_HUMIDITY_SENSOR:
                cls = HumitureIndoorActivity.class;
                break;
            case LIGHT_SENSOR:
                cls = PM25Activity.class;
                break;
            case PM25:
                cls = PM25Activity.class;
                break;
            default:
                ToastUtils.showShort(getString(R.string.no_support_device_type) + devicetype);
                break;
        }
        // For unsupported types the toast has already been shown, so the method simply stops.
        if (cls == null) {
            return;
        }
        Start.start((SelectSceneTypeActivity) mContext, cls, bundle, ADD_CONDITION);
    }

    //开始场景执行任务的设备
    private void startDeviceAct(SceneListBean.SceneTaskDeavicesBean bean, int childPosition) {


        // Routes a task row to an editor by taskType first and by device type after; every editor
        // gets the whole bean and this index into sceneTaskDeavices.
        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_list_bean", this.bean);
        bundle.putInt("extra_scene_position", childPosition);
        bundle.putBoolean("extra_scene_isedit", isEdit);
        // This lookup runs before any taskType check, so childPosition must be a valid index into
        // sceneTaskDeavices for every kind of task, including the ones that return early.
        bundle.putString("extra_scene_title", this.bean.sceneTaskDeavices.get(childPosition).deviceNick);

        if ("time_delay".equals(bean.taskType)) {//延时
            bundle.putBoolean("scene_time_delay_style_create", false);
            Start.start(SelectSceneTypeActivity.this, SceneTimeDelayActivity.class, bundle, ADD_DEVICE);
            return;
        }
        if ("message_send".equals(bean.taskType)) {//推送
            bundle.putBoolean("scene_time_delay_style_create", false);
            Start.start(this, SceneSendHintActivity.class, bundle, ADD_DEVICE);
            return;
        }
        // Scene-type tasks in the device list open no editor.
        if ("scene".equals(bean.taskType)) {
            return;
        }
        if ("auto_scene".equals(bean.taskType)) {//启用禁用自动化
            // A new dialog is built on each call so its listener captures this item's
            // childPosition and taskId; the enable button writes "01" and the disable button
            // writes "00".
            autoSceneDialog = new SatisfyConditionDialog("", mContext.getString(R.string.enable),
                    mContext.getString(R.string.disable), mContext,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.btn_satisfy_all://启用
                                    if (isEdit) {
                                        // Edit mode changes the state on the server; create mode
                                        // sets value on the local task and rebuilds the rows.
                                        controlEnable("01", bean.taskId);
                                    } else {
                                        SelectSceneTypeActivity.this.bean.sceneTaskDeavices.get(childPosition).value = "01";
                                        refreshData();
                                    }
                                    break;
                                case R.id.btn_satisfy_or://禁用
                                    if (isEdit) {
                                        controlEnable("00", bean.taskId);
                                    } else {
                                        SelectSceneTypeActivity.this.bean.sceneTaskDeavices.get(childPosition).value = "00";
                                        refreshData();
                                    }
                                    break;
                            }
                            autoSceneDialog.dismiss();
                        }
                    });
            autoSceneDialog.show();
            return;
        }

        // Device tasks need at least one endpoint; one without endpoints only shows a parameter
        // error toast.
        if (bean.taskEndpoints == null || bean.taskEndpoints.size() == 0) {
            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
            return;
        }

        String devicetype = bean.deviceType;
        DeviceType deviceType = DeviceVoUtils.getDeviceType(devicetype);

        if (deviceType == null) {
            ToastUtils.showShort(getString(R.string.unknown_device) + devicetype);
            return;
        }

        Class cls = null;
        switch (deviceType) {
            case RGB_LAMP:
            case SMART_PLUG:
            case SIREN:
            case MAINS_POWER_OUTLET:
            case DIMMER_SWITCH:
                cls = SwitchStateActivity.class;
                break;
            case ON_OFF_SWITCH: //开关
            case WINDOW_COVERING: //窗帘
            case CURTAIN_MOTOR: //窗帘
                // A switch or curtain task with a single endpoint uses the simple state editor;
                // one with two or more uses SwitchActivity.
                if (bean.taskEndpoints.size() == 1) {
                    cls = SwitchStateActivity.class;
                } else {
                    cls = SwitchActivity.class;
                }
                break;
            case NEW_WIND_PANEL:
                //新风面板
                cls = XfmbSwitchActivity.class;
                break;
            case THERMOSTAT:
                cls = TemperatureControllerActivity.class;
                break;
            default:
                ToastUtils.showShort(getString(R.string.no_support_device_type) + devicetype);
                break;
        }

        if (cls == null) {
            return;
        }
        Start.start(SelectSceneTypeActivity.this, cls, bundle, ADD_DEVICE);
    }

    /**
     * 更改启用禁用状态
     *
     * @param enable 启停标志 01 启用  00禁用
     * @param id     更改的任务ID
     */
    private void controlEnable(String enable, Long id) {
        // Sends only the new enable flag for the task id; on success it shows a toast and
        // refetches the scene so the row shows the server state, and on failure the ErrorConsumer
        // shows the modify-failure message.
        App.getApiService().updateSceneTaskDevice(id, null, enable).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        getSceneDetail();
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    /**
     * Every scene task opens SmSwitchActivity with the whole bean and its index into
     * sceneTaskSecens.
     */
    private void startSceneAct(SceneListBean.SceneTaskSecensBean bean, int childPosition) {//执行任务的场景

        Bundle bundle = new Bundle();
        bundle.putSerializable("scene_list_bean", this.bean);
        bundle.putInt("extra_scene_position", childPosition);
        bundle.putBoolean("extra_scene_isedit", isEdit);
        Start.start(this, SmSwitchActivity.class, bundle, ADD_DEVICE);
    }

    /**
     * Row order for automation and type "3": "if" header, schedule, conditions, add-condition
     * footer, "to do" header, scene tasks, device tasks, add-task footer; a plain scene keeps only
     * the last three groups.
     */
    private void refreshData() {
        if (bean == null) {
            bean = new SceneListBean();
        }
        list.clear();
        if (!SCENE_HM.equals(SceneType)) {  //如果不是场景 那就是自动化或者 智能开关       只有场景没有触发条件
            list.add(new AddSceneHeadBean(getString(R.string.if_else)));
        }
        if (!SCENE_HM.equals(SceneType)) {
            // A schedule with scheRepeat 0 is kept in bean but gets no row, and timingSize counts
            // it as 0 to match.
            if (bean.sceneSchedule != null && bean.sceneSchedule.scheRepeat != 0) {
                list.add(bean.sceneSchedule); //添加定时任务组
            }
            if (bean.sceneConditionInfos != null && bean.sceneConditionInfos.size() > 0) {
                list.addAll(bean.sceneConditionInfos);
            }
            list.add(new AddSceneFootBean(getString(R.string.add_condition)));
        }
        if (!SCENE_HM.equals(SceneType)) {
            list.add(new AddSceneHeadBean(getString(R.string.to_do)));

        }
        if (bean.sceneTaskSecens != null && bean.sceneTaskSecens.size() > 0) {
            list.addAll(bean.sceneTaskSecens);
        }
        if (bean.sceneTaskDeavices != null && bean.sceneTaskDeavices.size() > 0) {
            list.addAll(bean.sceneTaskDeavices);
        }

        // An automation gets a default sceneConditionType (set from satisfy) and a default
        // all-day, every-weekday sceneConditionTime if they are missing, so the rule chooser and
        // the period view always have data.
        if (SCENE_SM.equals(SceneType)) {   //自动化
            if (bean != null) {
                if (bean.sceneConditionType == null) {//添加自动化场景,触发条件的类型默认满足所有
                    bean.sceneConditionType = new SceneListBean.SceneConditionTypeBean();
                    bean.sceneConditionType.choose = satisfy;

                }
                if (bean.sceneConditionType.choose == 0)
                    chooseTv.setText(mContext.getString(R.string.satisfy_all_rule));
                else if (1 == bean.sceneConditionType.choose)
                    chooseTv.setText(mContext.getString(R.string.satisfy_or_rule));
                if (bean.sceneConditionTime != null) {
                    setEffectiveTime();
                } else {
                    SceneListBean.SceneConditionTimeBean sceneConditionTimeBean = new SceneListBean.SceneConditionTimeBean();
                    bean.sceneConditionTime = sceneConditionTimeBean;
                    sceneConditionTimeBean.startTime = startSceneEffectiveTime;
                    sceneConditionTimeBean.endTime = endSceneEffectiveTime;
                    sceneConditionTimeBean.favWeekday = effective_time_cycle;
                    setEffectiveTime();
                }

            }
        }
        // The add-task footer is always the last row, which the ll_click handler relies on.
        list.add(new AddSceneFootBean(getString(R.string.add_task)));

        adapter.setNewData(list);
        // Counts are taken from bean after the rows are built; for example a schedule with
        // scheRepeat 3, 2 conditions and 1 scene give 1, 2 and 1.
        timingSize = bean.sceneSchedule == null || bean.sceneSchedule.scheRepeat == 0 ? 0 : 1;//重复为0的时候是不在界面显示
        conditionSize = bean.sceneConditionInfos == null ? 0 : bean.sceneConditionInfos.size();
        deviceSize = bean.sceneTaskDeavices == null ? 0 : bean.sceneTaskDeavices.size();
        sceneSize = bean.sceneTaskSecens == null ? 0 : bean.sceneTaskSecens.size();

    }

    /**
     * Shows the all-day label only for exactly 00:00 to 23:59; any other pair is shown as text,
     * such as "08:00-18:00".
     */
    private void setEffectiveTime() {
        if ("00:00".equals(bean.sceneConditionTime.startTime) && "23:59".equals(bean.sceneConditionTime.endTime)) {
            itemEffectivePeriod.setRightTitle(mContext.getString(R.string.all_day));
        } else {
            itemEffectivePeriod.setRightTitle(bean.sceneConditionTime.startTime + "-" + bean.sceneConditionTime.endTime);
        }
    }

    @Override
    protected boolean setLeftOnclick() {
        // In edit mode changes are already sent as they happen, so it returns false with no
        // prompt; in create mode it shows a confirmation whose confirm button finishes the
        // activity and drops the unsaved bean, and returns true.
        if (isEdit) {
            return false;
        }
        if (backHintDialog == null) {
            backHintDialog = new HintDialog<>(SelectSceneTypeActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancle:
                            backHintDialog.dismiss();
                            break;
                        case R.id.tv_confirm:
                            backHintDialog.dismiss();
                            finish();
                            break;
                    }
                }
            }, "",
                    getResources().getString(R.string.no_save_scene_hint));

        }
        backHintDialog.show();
        return true;
    }

    /**
     * One handler for the bound views: save, delete, rename, icon, rule choice and effective
     * period.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.tv_scene_name, R.id.img_scene_icon, R.id.btn_bottom, R.id.ll_choose_sm, R.id.item_effective_period})
    public void onViewClicked(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                createScene();
                break;
            case R.id.btn_bottom:  //删除场景
                // The delete confirmation is built once and reused; its confirm button starts
                // deleteScene, which finishes the activity only on success.
                if (hintDialog == null) {
                    hintDialog = new HintDialog<>(mContext, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancle: //取消
                                    hintDialog.dismiss();
                                    break;
                                case R.id.tv_confirm: //确认
                                    deleteScene();
                                    break;
                            }
                        }
                    }, "",
                            mContext.getString(R.string.delete_scene_hint));
                }
                hintDialog.show();

                break;
            case R.id.tv_scene_name:
                //修改场景名
                if (dialog == null) {
                    dialog = new AddFamilyDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancle:

                                    break;
                                case R.id.tv_confirm:
                                    // An empty name is rejected with a hint; the dialog is
                                    // dismissed on cancel, on rejection and on success alike.
                                    if (TextUtils.isEmpty(dialog.getInputText())) {
                                        ToastUtils.showShort(getResources().getString(R.string.scene_name_hint));
                                    } else {
                                        tvSceneName.setText(dialog.getInputText());
                                        bean.sceneName = dialog.getInputText();

                                        // Create mode only keeps the name in bean, which
                                        // createScene later checks and sends.
                                        if (isEdit) {
                                            updateScene();
                                        }

                                    }
                                    break;
                            }
                            dialog.dismiss();

                        }
                    }, tvSceneName.getText().toString(), getString(R.string.scene_name_hint));
                }
                dialog.show(tvSceneName.getText().toString());
                break;
            case R.id.img_scene_icon: {  //选择场景图
                Bundle bundle1 = new Bundle();
                // The picker is opened with img_act_type 1, and the chosen URL comes back under
                // SET_IMG as "image_url".
                bundle1.putInt("img_act_type", 1);
                Start.start(this, SceneImageSettingActivity.class, bundle1, SET_IMG);
            }
            break;

            case R.id.item_effective_period:
                bundle = new Bundle();
                bundle.putSerializable("scene_list_bean", bean);
                bundle.putBoolean("extra_scene_isedit", isEdit);
                bundle.putString("extra_scene_title", mContext.getString(R.string.effective_period));
                Start.start(this, SceneEffectiveTimeActivity.class, bundle, EFFECTIVE_TIME);
                break;
            case R.id.ll_choose_sm:
                // This row is visible only for automations, where refreshData has already created
                // sceneConditionType, so the create-mode branches can write choose without a null
                // check.
                if (satisfyConditionDialog == null) {
                    satisfyConditionDialog = new SatisfyConditionDialog(mContext.getString(R.string.select_condition),
                            mContext.getString(R.string.satisfy_all_rule),
                            mContext.getString(R.string.satisfy_or_rule),
                            mContext,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.btn_satisfy_all:
                                            //满足全部
                                            if (!isEdit) {
                                                satisfy = 0;
                                                bean.sceneConditionType.choose = satisfy;
                                                chooseTv.setText(mContext.getString(R.string.satisfy_all_rule));
                                            } else {
                                                controlSMrule(0);
                                            }
                                            break;
                                        case R.id.btn_satisfy_or:
                                            //满足任一
                                            if (!isEdit) {
                                                satisfy = 1;
                                                bean.sceneConditionType.choose = satisfy;
                                                chooseTv.setText(mContext.getString(R.string.satisfy_or_rule));

                                            } else {
                                                controlSMrule(1);
                                            }
                                            break;
                                        case R.id.btn_cancel:
                                            break;
                                    }
                                    satisfyConditionDialog.dismiss();
                                }
                            });
                }
                satisfyConditionDialog.show();
                break;


        }


    }

    /**
     * Sends the rule (0 all, 1 any) for the scene's condition-type id; the label changes only
     * after the server accepts it, and bean is not updated here.
     */
    private void controlSMrule(int rule) {
        App.getApiService().controlSMRules(bean.sceneConditionType.sceneConditionTypeId,
                bean.sceneConditionType.sceneId, rule).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        if (rule == 0) {
                            chooseTv.setText(mContext.getString(R.string.satisfy_all_rule));
                        } else if (1 == rule) {
                            chooseTv.setText(mContext.getString(R.string.satisfy_or_rule));
                        }

                    }
                }, new ErrorConsumer(R.string.request_failure));
    }

    /**
     * Edit-mode delete: the endpoint is chosen by row type, the scene is refetched on success, and
     * row types with no endpoint send nothing.
     */
    private void deleteItem(MultiItemEntity anEntity) {
        Observable observable = null;
        ApiService apiService = App.getApiService();
        switch (anEntity.getItemType()) {
            case AddSceneAdapter.TYPE_TIMING:
                observable = apiService.deleteSceneSchedule(((SceneListBean.SceneScheduleBean) anEntity).scheduleId);
                break;
            case AddSceneAdapter.TYPE_CONDITION: {
                SceneListBean.SceneConditionInfosBean bean = (SceneListBean.SceneConditionInfosBean) anEntity;
                observable = apiService.deleteSceneCondition(this.bean.sceneId, bean.deviceId);
            }
            break;
            case AddSceneAdapter.TYPE_SCENE:
                SceneListBean.SceneTaskSecensBean sbean = (SceneListBean.SceneTaskSecensBean) anEntity;
                observable = apiService.deleteSceneTaskDevice(bean.sceneId, sbean.taskTargeId);
                break;
            case AddSceneAdapter.TYPE_DEVICE:
                SceneListBean.SceneTaskDeavicesBean dbean = (SceneListBean.SceneTaskDeavicesBean) anEntity;
                // Delay and message tasks are deleted by taskId through their own endpoint; other
                // tasks are deleted by scene id and target id.
                if("time_delay".equals(dbean.taskType) || "message_send".equals(dbean.taskType)){
                    observable=apiService.deleteSceneTimeDelay(String.valueOf(dbean.taskId));
                }else {
                    observable = apiService.deleteSceneTaskDevice(bean.sceneId, dbean.taskTargeId);
                }
                break;
        }
        if (observable != null) {
            observable.compose(RxUtil.applyObservableAsync())
                    .subscribe(new ResponseConsumer() {
                        @Override
                        public void onSuccess(Object data) {
                            getSceneDetail();
                        }
                    }, new ErrorConsumer(R.string.delete_failure));
        }
    }

    /**
     * Sends name, icon path and the display flag ("1" when checked, "0" otherwise) for an existing
     * scene; on success it shows a toast and posts the same event code that deleteScene and
     * createScene post.
     */
    private void updateScene() {

        App.getApiService().updateScene(bean.sceneId, bean.sceneName, bean.iconPath, null, showButton.isChecked() ? "1" : "0").compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        EventBusUtil.post(10112);
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    /**
     * Deletes by sceneId; only on success does it post the event code and finish, and a failure
     * leaves the screen open with the failure message.
     */
    private void deleteScene() {
        App.getApiService().deleteScene(bean.sceneId).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(getResources().getString(R.string.delete_success));
                        EventBusUtil.post(10112);
                        finish();
                    }
                }, new ErrorConsumer(R.string.delete_failure));
    }

    /**
     * Checks run in this order and stop at the first failure: name, icon, a trigger for
     * automations, then at least one task.
     */
    private void createScene() {//保存场景等同于创建场景
        if (TextUtils.isEmpty(bean.sceneName)) {
            ToastUtils.showShort(getResources().getString(R.string.scene_name_hint));
            return;
        }
        if (TextUtils.isEmpty(bean.iconPath)) {
            ToastUtils.showShort(getResources().getString(R.string.choose_scene_img));
            return;
        }
        // An automation needs at least one condition or a schedule; a plain scene skips this
        // check.
        if (SCENE_SM.equals(SceneType)    //切换到自动化这里
                && (bean.sceneConditionInfos == null || bean.sceneConditionInfos.size() == 0)
                && bean.sceneSchedule == null) {
            ToastUtils.showShort(getResources().getString(R.string.choose_trigger_condition));
            return;
        }
        if ((bean.sceneTaskDeavices == null || bean.sceneTaskDeavices.size() == 0)
                && (bean.sceneTaskSecens == null || bean.sceneTaskSecens.size() == 0)) {
            ToastUtils.showShort(getResources().getString(R.string.choose_perform_task));
            return;
        }

        if (loadingHintDialog == null) {
            loadingHintDialog = new LoadingHintDialog(mContext);
        }
        loadingHintDialog.show(mContext.getString(R.string.please_wait), "");

        // When entered from a device, the device id is injected into bean and the saved type is
        // forced to "3", whatever SceneType was.
        if (sceneDeviceMark.equals(SCENE_HM) || sceneDeviceMark.equals(SCENE_SM)) {//从设备进来注入deviceId
            if (whichFrom == 1) {
                bean.deviceId = vo.parentId;
            } else if (whichFrom == 0) {
                bean.deviceId = vo.deviceId;
            }
            bean.sceneType = SCENE_SWITCH;
        }
        if (sceneDeviceMark.equals(SCENE_SWITCH) && SceneType.equals(SCENE_HM)) {
            bean.displayStatus = showButton.isChecked() ? "1" : "0";   //显示在主界面
        }
        if (SCENE_SM.equals(SceneType)) {//传递联动方式,默认是所有满足条件
            // The rule is sent in a new sceneConditionType built from satisfy, which replaces the
            // object refreshData made.
            bean.sceneConditionType = new SceneListBean.SceneConditionTypeBean();
            bean.sceneConditionType.choose = satisfy;
        }

        ApiService apiService = App.getApiService();
        Observable observable = null;
        if (isEdit) {
            observable = apiService.createScene(bean);
        } else {
            observable = apiService.createScene(bean);
        }

        // The loading dialog is dismissed on both the success and the error path, so a failed save
        // does not leave it showing.
        observable.compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        loadingHintDialog.dismiss();
                        ToastUtils.showShort(isEdit ? R.string.modify_success : R.string.add_success);
                        EventBusUtil.post(10112);
                        finish();
                    }
                }, new ErrorConsumer(isEdit ? R.string.modify_failure : R.string.add_failure) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        loadingHintDialog.dismiss();
                        super.accept(throwable);
                    }
                });
    }

    //添加过condition和device后都需要去获取 场景的详情;然后刷新本地数据;
    //在编辑页面需要判断是添加condition和device还是添加condition和device后-跳转到编辑界面;只需要在onActivityResult()方法中处理就可以了
    private void getSceneDetail() {
        // Reloads the scene by id; success with data replaces bean, and success, server failure
        // and transport error all call refreshData so the list reflects whatever bean now holds.
        App.getApiService().getSceneDetail(bean.sceneId).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<SceneListBean>() {
                    @Override
                    public void onSuccess(SceneListBean data) {
                        // A null payload keeps the current bean rather than clearing it.
                        if (data != null) {
                            bean = data;
                        }
                        refreshData();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        refreshData();
                    }
                }, new ErrorConsumer(R.string.get_data_failure) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        refreshData();
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Takes the first image of page 1 of the icon list as the default icon for a new scene, so
     * createScene's icon check can pass without the user picking one; an empty result leaves
     * iconPath unset.
     */
    private void getDefalutImgPath() {
        App.getApiService().getNewImgList(1, 1, ApiService.MAX_PAGE_SIZE, AppUtils.getAppVersionName()).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<ImageBean>>() {
                    @Override
                    public void onSuccess(List<ImageBean> data) {
                        if (data != null && !data.isEmpty()) {
                            iconPath = data.get(0).imgUrl;//默认场景路径
                            bean.iconPath = iconPath;
                            SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    rlSceneIcon.setBackground(resource);
                                }
                            };
                            Glide.with(mContext).load(bean.iconPath).into(simpleTarget);
                        }
                    }
                }, new ErrorConsumer(R.string.get_data_failure) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        super.accept(throwable);
                    }
                });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_select_scene_type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled child leaves bean and the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SET_IMG) {   //场景背景图标更改
                if (data != null) {
                    iconPath = data.getStringExtra("image_url");
                    SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            rlSceneIcon.setBackground(resource);
                        }
                    };
                    Glide.with(mContext).load(iconPath).into(simpleTarget);
                    // The picked icon is shown at once, kept in bean, and sent to the server
                    // straight away in edit mode.
                    bean.iconPath = iconPath;
                    if (isEdit)
                        updateScene();
                }
            } else if (requestCode == ADD_CONDITION) {  //添加联动触发条件回来
                // Editors return the whole updated bean; edit mode refetches from the server,
                // create mode rebuilds the rows from the returned bean.
                if (data.getSerializableExtra("scene_list_bean") != null) {
                    bean = (SceneListBean) data.getSerializableExtra("scene_list_bean");
                    if (isEdit) {
                        getSceneDetail();//编辑界面的话要获取场景的详情;比如手动添加一个condition
                    } else {
                        refreshData();  //非编辑状态不需要多操作一步
                    }
                }
            } else if (requestCode == EFFECTIVE_TIME) {
                if (data.getSerializableExtra("scene_list_bean") != null) {
                    bean = (SceneListBean) data.getSerializableExtra("scene_list_bean");
                    if (isEdit) {
                        getSceneDetail();//编辑界面的话要获取场景的详情;比如手动添加一个condition
                    } else {
                        refreshData();  //非编辑状态不需要多操作一步
                    }
                }
            } else {
                if (data.getSerializableExtra("scene_list_bean") != null) {
                    bean = (SceneListBean) data.getSerializableExtra("scene_list_bean");
                    if (isEdit) {
                        getSceneDetail();//编辑界面的话要获取场景的详情;比如手动添加一个condition
                    } else {
                        refreshData();  //非编辑状态不需要多操作一步
                    }
                }
            }

        }
    }

    /**
     * Runs on the main thread; event code 10107 triggers a refetch of the scene, and any other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean message) {
        if (message == null) {
            return;
        }
        if (message.getEventCode() == 10107) {
            getSceneDetail();
        }
    }
}
