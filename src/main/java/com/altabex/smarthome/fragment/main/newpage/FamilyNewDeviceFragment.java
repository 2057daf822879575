/*
 * Shows the devices of the current family, or of one room, in a two-column grid whose tiles can be
 * dragged to reorder, and opens a detail screen chosen by device type when a tile is tapped. The
 * device list comes from the server through getDevices, or from a cached copy on the whole-family
 * page. It lands in the shared deviceLists that the adapter was built on. After that, EventBus
 * messages carrying MQTT device changes patch the list in place. Dropping a dragged tile somewhere
 * new uploads the order of every device id. initView must run before initLogic and getDevices,
 * because both use deviceLists, gridAdapter and the bound views.
 */
package com.altabex.smarthome.fragment.main.newpage;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.AddDeviceActivity;
import com.altabex.smarthome.activity.device.detail.GatewayActivity;
import com.altabex.smarthome.activity.device.detail.infrared.InfraredControlActivity;
import com.altabex.smarthome.activity.device.detail.newversion.AirConditionGatewayActivity;
import com.altabex.smarthome.activity.device.detail.newversion.AirSensorActivity;
import com.altabex.smarthome.activity.device.detail.newversion.ColorLightActivity;
import com.altabex.smarthome.activity.device.detail.newversion.CurtainMotorActivity;
import com.altabex.smarthome.activity.device.detail.newversion.CurtainNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DimmerSwitchActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DoorLockNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DryingRackActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DustDetectorActivity;
import com.altabex.smarthome.activity.device.detail.newversion.LightSensorActivity;
import com.altabex.smarthome.activity.device.detail.newversion.MechanicalValveActivity;
import com.altabex.smarthome.activity.device.detail.newversion.NewWindPanelActivity;
import com.altabex.smarthome.activity.device.detail.newversion.RadarLampActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SOSAlarmNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SirenAlarmActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SleepBeltActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SmartSwitchActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SocketNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SwitchDetailActivity;
import com.altabex.smarthome.activity.device.detail.newversion.TempHumidityActivity;
import com.altabex.smarthome.activity.device.detail.newversion.TemperatureControlActivity;
import com.altabex.smarthome.activity.device.detail.newversion.TianGongRgbActivity;
import com.altabex.smarthome.activity.device.scene.SceneDetailActivity;
import com.altabex.smarthome.adapter.DeviceGridAdapter;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseFragment;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.enums.MqttMsgType;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.views.LoadingView;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyNewDeviceFragment extends BaseFragment {
    /**
     * Values for the type argument of newInstance. Of these, only GATEWAY_DEVICE_LIST changes
     * behaviour here: it makes getDevices send "-1" as the fourth filter argument of findDevice.
     */
    public static final int MAIN_LIST = 0;
    public static final int ARES_LIST = 1;
    public static final int GATEWAY_DEVICE_LIST = 2;
    private int type;
    /**
     * A roomId of 0 selects the whole-family page: cache use, sort type 1, the add-device button
     * and MQTT additions. Any other value is a room page that filters the request by this id.
     */
    private long roomId;
    /**
     * The one list the adapter is constructed on. Fetches refill it with clear and addAll rather
     * than replacing it, so the adapter, the drag handler and the MQTT handlers keep working on
     * the same object.
     */
    List<DeviceVO> deviceLists;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    DeviceGridAdapter gridAdapter;
    /**
     * Only read to decide whether an empty result shows the empty view. onResume resets it to 1.
     */
    private int page = 1;
    private int size = 20;
    private DeviceVO gateWayVo;
    private static final int DELAY_TIME = 25000;
    /**
     * Blocks overlapping fetches. It is set just before the request and cleared in the success,
     * failure and error callbacks while the hosting activity is still alive.
     */
    private boolean isGetDevices;

    /**
     * Remembers where a drag began. When the drop lands on a real position different from the
     * start, the whole new order is uploaded. Example: dragging from 3 to 0 calls
     * startChangePosition, while dragging from 2 back to 2 sends nothing.
     */
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            startMove = pos;
            Log.i("aaaa", "onItemDragStart: " + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.i("aaaa", "onItemDragMoving: from: " + from + "to: " + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.i("aaaa", "onItemDragEnd: " + pos);
            Log.i("aaaa", "onItemDragEnd: " + deviceLists);
            // -1 is RecyclerView's no-position value, so a drop that could not be resolved to an
            // item is ignored.
            if (pos != -1) {
                if (startMove != pos) {

                    startChangePosition();
                }
            }
        }
    };
    /**
     * Written by onItemDragStart and compared with the drop position in onItemDragEnd.
     */
    private int startMove;

    /**
     * Both values go into the fields and into the arguments Bundle. When the system re-creates the
     * fragment through its no-argument constructor, the fields are lost, and onCreate restores
     * them from the arguments.
     */
    public static FamilyNewDeviceFragment newInstance(int type, long roomId) {
        FamilyNewDeviceFragment familyNewDeviceFragment = new FamilyNewDeviceFragment();
        familyNewDeviceFragment.type = type;
        familyNewDeviceFragment.roomId = roomId;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("roomId", roomId);
        familyNewDeviceFragment.setArguments(args);
        return familyNewDeviceFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate, so type and roomId are already set when
        // the base class runs.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            roomId = args.getLong("roomId");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_family_device;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    protected void initLogic() {
        // The whole-family page (roomId 0) first tries the device list cached on the current saved
        // family. If that cache is missing or empty, it fetches from the server instead. A room
        // page always fetches.
        if (roomId == 0) {
            FamilyData cachedFamily = App.getInstance().getSavedCurFamily();
            if (cachedFamily == null || ListUtils.isEmpty(cachedFamily.getFamilyAllDeviceBean())) {
                getDevices();

            } else {
                if (cachedFamily.getFamilyAllDeviceBean() == null || cachedFamily.getFamilyAllDeviceBean().size() == 0) {
                    setData(null);
                    showEmpty();
                } else {
                    rcl.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    // Into deviceLists, which drag sorting and the MQTT updates work on.
                    deviceLists.addAll(cachedFamily.getFamilyAllDeviceBean());
                    // The adapter receives the same list object, so the drag moves and the MQTT
                    // patches that follow act on what is displayed.
                    setData(deviceLists);
                }

            }
        } else {
            getDevices();
        }

    }

    /**
     * Each time the page becomes visible, for example in a pager, it refetches. getDevices returns
     * early if the fragment is not added or the adapter is not built yet, so a hint that arrives
     * before view creation does nothing.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getDevices();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
    }

    /**
     * Sends the homeDeviceId of every device, as strings, in the current order of deviceLists.
     * That order is the dragged order while deviceLists is the adapter's data. Example: ids 11,
     * 12, 13 after moving the last tile to the front give ["13","11","12"], with sort type "1" on
     * the whole-family page or "2" on a room page.
     */
    private void startChangePosition() {
        List<String> deviceIds = new ArrayList<>();
        for (int i = 0; i < deviceLists.size(); i++) {
            deviceIds.add(String.valueOf(deviceLists.get(i).homeDeviceId));
        }

        int sortType;
        if (roomId != 0) {
            sortType = 2;
        } else {
            sortType = 1;
        }

        // Runs asynchronously. Success shows a toast, and any error is reported by ErrorConsumer
        // with the modify_failure text.
        App.getApiService().sortDevice(deviceIds, String.valueOf(sortType)).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }


    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Created here, before the adapter that wraps it. initLogic and getDevices depend on this
        // having happened.
        deviceLists = new ArrayList<>();
        gridAdapter = new DeviceGridAdapter(deviceLists);

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(gridAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);


        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        // The helper must be attached to the RecyclerView and also handed to the adapter through
        // enableDragItem so that long-pressed tiles can be dragged.
        itemTouchHelper.attachToRecyclerView(rcl);

        gridAdapter.enableDragItem(itemTouchHelper);

        gridAdapter.setOnItemDragListener(onItemDragListener);

        rcl.setLayoutManager(layoutManager);
        rcl.setAdapter(gridAdapter);


        // The loading view's click only opens the add-device screen when isRole is true. Otherwise
        // the user sees a no-permission toast.
        loadingView.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!App.getInstance().isRole()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                } else {
                    Start.start(_mActivity, AddDeviceActivity.class);
                }

            }
        });


        // The type string is mapped to a DeviceType enum. An unknown string shows a toast with the
        // raw value. Enum values with no case here hit default and do nothing. Several types share
        // one screen: GAS and WATER both open MechanicalValveActivity, and the seven alarm sensors
        // open SOSAlarmNewActivity. The tapped DeviceVO travels as the "device_vo" extra.
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                DeviceVO deviceVO = (DeviceVO) adapter.getItem(position);

                // This local hides the fragment's int type field; inside the listener, type is the
                // device's type string.
                String type = deviceVO.deviceType;
                Intent intent = new Intent();
                intent.putExtra("device_vo", deviceVO);
                DeviceType deviceType = DeviceVoUtils.getDeviceType(type);
                if (deviceType == null) {
                    ToastUtils.showShort(getString(R.string.unknown_device) + type);
                    return;
                }
                Class mClass;
                switch (deviceType) {
                    case ON_OFF_SWITCH:
                        mClass = SwitchDetailActivity.class;
                        break;
                    case AIR_CONDITION_GATEWAY:
                        mClass = AirConditionGatewayActivity.class;
                        break;
                    case GATEWAY:
                    case VENSI_GATEWAY:
                        mClass = GatewayActivity.class;
                        break;
                    case CONTACTSWITCH_SENSOR:
                    case SOS:
                    case CARBON_SENSOR:
                    case SMOKE_SENSOR:
                    case WATER_SENSOR:
                    case GAS_SENSOR:
                    case MOTION_SENSOR:
                        mClass = SOSAlarmNewActivity.class;
                        break;
                    case AIR_SENSOR:
                        mClass = AirSensorActivity.class;
                        break;
                    case INFRARED_CONTROL:
                        mClass = InfraredControlActivity.class;
                        break;
                    case RGB_LAMP:
                        mClass = ColorLightActivity.class;
                        break;
                    case MAINS_POWER_OUTLET:
                        mClass = SmartSwitchActivity.class;
                        break;
                    case GAS:
                        mClass = MechanicalValveActivity.class;
                        break;
                    case WATER:
                        mClass = MechanicalValveActivity.class;
                        break;
                    case SMART_PLUG:
                        mClass = SocketNewActivity.class;
                        break;
                    case TEMPERATURE_AND_HUMIDITY_SENSOR:
                        mClass = TempHumidityActivity.class;
                        break;
                    case SCENE_SWITCH:
                    case WIRELESS_SCENE_SWITCH:
                        mClass = SceneDetailActivity.class;
                        break;
                    case SLEEP_BELT:
                        // Fires the asynchronous start-monitoring request and opens the sleep
                        // screen straight away, without waiting for the response.
                        startMonitoringSleep(deviceVO.sn, deviceVO.deviceType);
                        mClass = SleepBeltActivity.class;
                        break;
                    case SIREN:
                        mClass = SirenAlarmActivity.class;
                        break;
                    case CURTAIN_MOTOR:
                        mClass = CurtainMotorActivity.class;
                        break;
                    case DOOR_LOCK:
                        mClass = DoorLockNewActivity.class;
                        break;
                    case PM25:
                        mClass = DustDetectorActivity.class;
                        break;
                    case NEW_WIND_PANEL:
                        mClass = NewWindPanelActivity.class;
                        break;
                    case TIANGONG_RGB_LAMP:
                        mClass = TianGongRgbActivity.class;
                        break;
                    case DIMMER_SWITCH:
                        mClass = DimmerSwitchActivity.class;
                        break;
                    case CLOTHES_DRYER:
                        mClass = DryingRackActivity.class;
                        break;
                    case RADAR_LAMP:
                        mClass = RadarLampActivity.class;
                        break;
                    case THERMOSTAT:
                        mClass = TemperatureControlActivity.class;
                        break;
                    case LIGHT_SENSOR:
                        mClass = LightSensorActivity.class;
                        break;
                    case WINDOW_COVERING:
                        mClass = CurtainNewActivity.class;
                        break;
                    default:
                        return;
                }
                intent.setClass(_mActivity, mClass);
                _mActivity.startActivity(intent);
            }
        });

    }

    /**
     * Guards run in this order: not added or no adapter does nothing; no current family clears the
     * grid before the in-flight flag is touched; a fetch already running is skipped. The request
     * passes the page, a page size of 2000, "-1" only for gateway lists, the family id, and a room
     * id that is null on the whole-family page.
     */
    @SuppressLint("CheckResult")
    public void getDevices() {
        if (!isAdded() || gridAdapter == null) {
            return;
        }
        FamilyData curFamily = App.getInstance().getCurFamily();
        if (curFamily == null) {
            gridAdapter.setNewData(null);
            return;
        }
        if (isGetDevices) {
            return;
        }
        isGetDevices = true;
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        ApiService apiService = App.getApiService();
        apiService.findDevice(page, 2000, null, type == GATEWAY_DEVICE_LIST ? "-1" : null, curFamily.getId(), roomId == 0 ? null : Long.valueOf(roomId), null)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<DeviceVO>>() {
                    @Override
                    public void onSuccess(List<DeviceVO> data) {
                        // If the hosting activity is finishing or destroyed, the callback returns
                        // before touching any view.
                        if (_mActivity.isFinishing() || _mActivity.isDestroyed()) {
                            return;
                        }
                        isGetDevices = false;
                        rcl.setVisibility(View.VISIBLE);
                        LoadingDialogUtils.cancelLoadingDialog();
                        // An empty or null result empties deviceLists. The empty view appears only
                        // when page is 1, and page is reset to 1 on every resume.
                        if (data == null || data.size() == 0) {
                            deviceLists.clear();
                            if (page == 1) {
                                rcl.setVisibility(View.GONE);
                                setData(null);
                                showEmpty();
                            }
                        } else {
                            // Contents are replaced rather than the list reference, keeping the
                            // shared-list rule above.
                            deviceLists.clear();
                            deviceLists.addAll(data);
                            setData(deviceLists);
                            loadingView.setVisibility(View.GONE);
                        }
                        // On the whole-family page, the result, even when empty or null, is
                        // written into each saved family with the current id, and the list is
                        // saved back. This is the per-family device list that initLogic checks
                        // through getFamilyAllDeviceBean.
                        if (roomId == 0) {
                            List<FamilyData> familyData = App.getInstance().getSaveFamily();
                            for (int i = 0; i < familyData.size(); i++) {
                                if (familyData.get(i).getId().equals(curFamily.getId())) {
                                    familyData.get(i).setFamilyAllDeviceBean(data);
                                }
                            }
                            App.getInstance().setSaveFamily(familyData);
                        }
                    }

                    // The request reached the server but came back as a failure. After the base
                    // handling, the grid is cleared and the no-network image is shown.
                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        if (_mActivity.isFinishing() || _mActivity.isDestroyed()) {
                            return;
                        }
                        isGetDevices = false;
                        LoadingDialogUtils.cancelLoadingDialog();
                        rcl.setVisibility(View.VISIBLE);
                        setData(null);
                        showError();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!_mActivity.isFinishing() && !_mActivity.isDestroyed()) {
                            isGetDevices = false;
                            LoadingDialogUtils.cancelLoadingDialog();
                            if (rcl != null) {
                                rcl.setVisibility(View.VISIBLE);
                            }
                            setData(null);
                            showError();
                        }
                        super.accept(throwable);
                    }
                });
    }

    /**
     * The whole-family page gives the empty view an add-device label, whose click is handled by
     * the listener set in initView. A room page shows only the image.
     */
    private void showEmpty() {
        loadingView.setVisibility(View.VISIBLE);
        if (roomId == 0) {
            loadingView.showEmptyView(R.drawable.icon_no_device, null, getResources().getString(R.string.add_device));
        } else {
            loadingView.showEmptyView(R.drawable.icon_no_device, null);
        }

    }

    private void showError() {
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showEmptyView(R.drawable.icon_no_network, null);
    }

    /**
     * Passing null clears the grid. The adapter null check lets callbacks that arrive before
     * initView run do nothing.
     */
    private void setData(List<DeviceVO> devices) {
        if (gridAdapter != null) {
            gridAdapter.setNewData(devices);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration is tied to the view's lifetime and undone in onDestroyView, so
        // onMessageEvent, which touches rcl and loadingView, only runs while those views exist.
        EventBusUtil.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
        if (rcl != null) {
            rcl.removeCallbacks(null);
        }
    }


    /**
     * Delivered on the main thread, so the list and the adapter are changed on the UI thread. Code
     * 10101 refetches, 10003 hides both the grid and the loading view, and 10105 carries a
     * ChangeDevices payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean baseEventBusBean) {
        switch (baseEventBusBean.getEventCode()) {
            case 10101:
                getDevices();
                break;
            case 10003:
                rcl.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                break;
            case 10105:
                // Changes are ignored until a list has loaded, since every branch below matches
                // against deviceLists.
                if (deviceLists == null || deviceLists.size() == 0 || gridAdapter == null) {
                    return;
                }
                ChangeDevices changeDevices = (ChangeDevices) baseEventBusBean.getData();
                if (changeDevices == null) {
                    return;
                }

                // The message type picks the change. Online and offline changes replace matching
                // items, deletions remove by id, and additions are accepted only on the
                // whole-family page. Each of these then rebinds the whole list.
                if (MqttMsgType.ONLINE.getType().equals(changeDevices.msgType) || MqttMsgType.OFFLINE.getType().equals(changeDevices.msgType)) {
                    changeDevice(changeDevices.changeHomeDevices);
                    gridAdapter.setNewData(deviceLists);
                } else if (MqttMsgType.DEL_DEVICES.getType().equals(changeDevices.msgType)) {
                    deleteDevice(changeDevices.homeDevices);
                    gridAdapter.setNewData(deviceLists);
                } else if (MqttMsgType.ADD_DEVICES.getType().equals(changeDevices.msgType)) {
                    if (roomId == 0) {
                        addDeviceFilter(changeDevices.addHomeDevices);
                        gridAdapter.setNewData(deviceLists);

                    }

                } else if (MqttMsgType.ROOM.getType().equals(changeDevices.msgType)) {

                    // Handles a device moved to another room. If its new roomId equals this
                    // page's, it is appended. Otherwise, on a room page, it is removed if present.
                    // Example: on room 5, a device moved to 7 is removed and one moved to 5 is
                    // appended; the whole-family page only appends devices whose roomId is 0.
                    for (int i = 0; i < changeDevices.changeHomeDevices.size(); i++) {
                        if (roomId == changeDevices.changeHomeDevices.get(i).roomId) {//同一页面
                            deviceLists.add(changeDevices.changeHomeDevices.get(i));
                        } else if (roomId != 0) {//跨页面
                            for (int j = 0; j < deviceLists.size(); j++) {
                                if (deviceLists.get(j).homeDeviceId.equals(changeDevices.changeHomeDevices.get(i).homeDeviceId)) {
                                    deviceLists.remove(changeDevices.changeHomeDevices.get(i));
                                    break;
                                }
                            }
                        }
                    }
                    gridAdapter.setNewData(deviceLists);
                } else if (MqttMsgType.SENSOR_REPORT.getType().equals(changeDevices.msgType) || MqttMsgType.ACTION_REPORT.getType().equals(changeDevices.msgType) || MqttMsgType.ONLINE_REPORT.getType().equals(changeDevices.msgType) || MqttMsgType.POWER_REPORT.getType().equals(changeDevices.msgType) || MqttMsgType.REPORT_ON_TIME.getType().equals(changeDevices.msgType)) {
                    changeDevice(changeDevices.changeHomeDevices);

                }
                break;

        }
    }


    /**
     * Appends every device whose homeId equals the current family id, with no duplicate check.
     */
    private void addDevice(List<DeviceVO> devices) {
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).homeId.equals(App.getInstance().getCurFamilyId())) {
                    deviceLists.add(devices.get(i));
                }
            }
        }
    }

    /**
     * For each incoming device, f ends true if it belongs to another family or if its deviceId
     * already appears in deviceLists. Only devices left with f false are appended. Example:
     * current family 9, list already holding A, incoming A in family 9 and B in family 4: both are
     * skipped. Without A in the list, A would be appended.
     */
    private void addDeviceFilter(List<DeviceVO> devices) {
        boolean f = false;
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                f = !devices.get(i).homeId.equals(App.getInstance().getCurFamilyId());
                if (devices.get(i).homeId.equals(App.getInstance().getCurFamilyId())) {
                    for (int j = 0; j < deviceLists.size(); j++) {
                        if (devices.get(i).deviceId.equals(deviceLists.get(j).deviceId)) {
                            f = true;
                        }
                    }
                }
                if (!f) {
                    deviceLists.add(devices.get(i));
                }
            }
        }
    }

    /**
     * Matches on homeDeviceId and replaces the object at the first matching index, then notifies
     * only that position. Incoming devices that match nothing are ignored.
     */
    private void changeDevice(List<DeviceVO> devices) {
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                for (int j = 0; j < deviceLists.size(); j++) {
                    if (deviceLists.get(j).homeDeviceId.equals(devices.get(i).homeDeviceId)) {
                        deviceLists.set(j, devices.get(i));
                        gridAdapter.notifyItemChanged(j);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Each id is compared with deviceId, and only the first match per id is removed. Removing
     * through the iterator avoids the concurrent-modification error that list.remove would cause
     * inside this loop.
     */
    private void deleteDevice(List<Long> devices) {
        if (devices != null && devices.size() > 0) {
            for (int i = 0; i < devices.size(); i++) {
                for (Iterator<DeviceVO> it = deviceLists.iterator(); it.hasNext(); ) {
                    if (it.next().deviceId.equals(devices.get(i))) {
                        it.remove();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Two requests run in sequence: start_monitor, then view_realtime_data once the first succeeds
     * and the activity is still alive. A failure at either step shows the get_real_data_fail
     * message.
     */
    private void startMonitoringSleep(String sn, String deviceType) {
        App.getApiService().controlSleepDevice(deviceType, sn, "0", "start_monitor")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        if (_mActivity.isFinishing() || _mActivity.isDestroyed()) {
                            return;
                        }
                        getSleepData(sn, deviceType);
                    }
                }, new ErrorConsumer(R.string.get_real_data_fail));
    }

    /**
     * Both the accept and onSuccess overrides are empty, so a successful response leaves the
     * screen unchanged. Only errors show, through ErrorConsumer.
     */
    private void getSleepData(String sn, String deviceType) {
        App.getApiService().controlSleepDevice(deviceType, sn, "0", "view_realtime_data")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {

                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void accept(Object o) throws Exception {
                    }
                }, new ErrorConsumer(R.string.get_real_data_fail));
    }

}
