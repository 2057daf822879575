/*
 * Shows a two-column, drag-sortable grid of smart-home devices for one of three lists, chosen by
 * type and the arguments: the whole current family (roomId 0), one room, or the children of a
 * gateway. Devices come from the findDevice API, or at first from the family's cached list, and
 * land in the shared deviceLists, which the adapter displays. Pull-to-refresh, load-more, becoming
 * visible and event code 10101 all rerun getDevices, and the isGetDevices flag keeps that to one
 * request at a time. Event code 10105 carries MQTT device changes that are patched into
 * deviceLists in place, and a finished drag posts the new order back to the server. Tapping a
 * device opens the detail activity for its type.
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
import com.altabex.smarthome.activity.device.detail.newversion.ColorLightActivity;
import com.altabex.smarthome.activity.device.detail.newversion.CurtainNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DimmerSwitchActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DoorLockNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DustDetectorActivity;
import com.altabex.smarthome.activity.device.detail.newversion.LightSensorActivity;
import com.altabex.smarthome.activity.device.detail.newversion.NewWindPanelActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SOSAlarmNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SirenAlarmActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SocketNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SocketPowerActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SwitchDetailActivity;
import com.altabex.smarthome.activity.device.detail.newversion.TempHumidityActivity;
import com.altabex.smarthome.activity.device.detail.newversion.TemperatureControlActivity;
import com.altabex.smarthome.activity.device.detail.newversion.TianGongRgbActivity;
import com.altabex.smarthome.activity.device.scene.SceneDetailActivity;
import com.altabex.smarthome.adapter.DeviceGridAdapter;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseFragment;
import com.altabex.smarthome.base.CommonIntent;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.enums.MqttMsgType;
import com.altabex.smarthome.fragment.device.ChoiceDeviceTypeFragment;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.views.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FamilyDeviceFragment extends BaseFragment {

    /**
     * List kinds passed as type. MAIN_LIST enables the add-device action on the empty view.
     * GATEWAY_DEVICE_LIST adds a footer add button and changes the findDevice filter. ARES_LIST
     * gets neither.
     */
    public static final int MAIN_LIST = 0;
    public static final int ARES_LIST = 1;
    public static final int GATEWAY_DEVICE_LIST = 2;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list handed to the adapter in initView. Fetches, cache loads and MQTT events all
     * write into this same instance and then pass it back through setData or setNewData.
     */
    List<DeviceVO> deviceLists;
    DeviceGridAdapter gridAdapter;
    private SimpleDateFormat sdf = new SimpleDateFormat("M-dd HH:mm");
    /**
     * Page number sent to findDevice. It is reset to 1 on refresh and on resume, and raised by one
     * on load-more. An empty page other than the first leaves the displayed list as it is.
     */
    private int page = 1;
    private int size = 20;
    private int type;
    /**
     * 0 means the whole-family list. This value decides the sort pageType, whether results are
     * written back to the saved families, which empty view appears and how add and room events
     * apply.
     */
    private long roomId;
    private static final int DELAY_TIME = 25 * 1000;
    /**
     * True while a findDevice request is in flight. It is set just before subscribing and cleared
     * in each of the three outcomes, so overlapping triggers such as visibility and refresh do not
     * send a second request.
     */
    private boolean isGetDevices;
    private DeviceVO gateWayVo;//网关下子设备

    /**
     * Builds a family or room list. The fields are set directly and also saved in the arguments,
     * so onCreate can restore them when the system recreates the fragment.
     */
    public static FamilyDeviceFragment newInstance(int type, long roomId) {
        FamilyDeviceFragment fragment = new FamilyDeviceFragment();
        fragment.type = type;
        fragment.roomId = roomId;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a gateway child list. No roomId is stored, so after onCreate roomId reads as 0 and
     * the list follows the whole-family branches for sorting, caching and events.
     */
    public static FamilyDeviceFragment newInstance(int type, DeviceVO gateWayVo) {
        FamilyDeviceFragment fragment = new FamilyDeviceFragment();
        fragment.type = type;
        fragment.gateWayVo = gateWayVo;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putSerializable("gateWayVo", gateWayVo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A missing key yields 0 or null, so each factory's list gets a default for the field it
        // did not set.
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type");
            roomId = args.getLong("roomId");
            gateWayVo = (DeviceVO) args.getSerializable("gateWayVo");
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * Adapter position where the current drag began. It is compared with the drop position to
     * decide whether a reorder request is needed.
     */
    private int startMove;

    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            // Pull-to-refresh is switched off during a drag so vertical moves are not taken as a
            // refresh gesture; onItemDragEnd turns it back on.
            refreshLayout.setEnableRefresh(false);
            startMove = pos;
            Log.i("aaaa", "onItemDragStart: " + pos);
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            Log.i("aaaa", "onItemDragMoving: from: " + from + "to: " + to);
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
            }
            //拖动结束的监听，得到的position，即拖动结束后停放的位置
            Log.i("aaaa", "onItemDragEnd: " + pos);
            Log.i("aaaa", "onItemDragEnd: " + deviceLists);
            // Only a real move is sent. -1 means no valid position, and dropping at the start
            // position (for example, picked up at 3 and released at 3) changes nothing.
            if (pos != -1 && startMove != pos) {
                //调用修改位置的接口
                startChangePosition();
            }
        }
    };


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_only_rcl;
    }

    @Override
    protected void initLogic() {
        // For the whole-family list (roomId 0), the current saved family's cached devices are
        // shown at once when present. Otherwise, and for any room list, devices are fetched.
        if (roomId == 0) {
            FamilyData cachedFamily = App.getInstance().getSavedCurFamily();
            if (cachedFamily == null || ListUtils.isEmpty(cachedFamily.getFamilyAllDeviceBean())) {
                getDevices();
            } else {
                if (cachedFamily.getFamilyAllDeviceBean() == null || cachedFamily.getFamilyAllDeviceBean().size() == 0) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    setData(null);
                    showEmpty();
                } else {
                    // The cache path skips getDevices, so the list is shown and the loading view
                    // hidden here instead.
                    refreshLayout.setVisibility(View.VISIBLE);
                    loadingView.setVisibility(View.GONE);
                    // Into deviceLists, which drag sorting and the MQTT updates work on.
                    deviceLists.addAll(cachedFamily.getFamilyAllDeviceBean());
                    setData(deviceLists);
                }
            }
        } else {
            getDevices();
        }
    }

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
        // Only the page counter is reset; no refetch happens here.
        page = 1;
    }

    private void startChangePosition() {
        // Sends the full current order of deviceLists as homeDeviceId strings, first entry first,
        // not just the moved item.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < deviceLists.size(); i++) {
            list.add(String.valueOf(deviceLists.get(i).homeDeviceId));
        }
        // 1: whole family list, 2: room list
        int pageType = roomId == 0 ? 1 : 2;

        App.getApiService()
                .sortDevice(list, String.valueOf(pageType))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        // The response can arrive after the fragment is detached, when
                        // getResources would throw, so the toast is skipped then.
                        if (isAdded())
                            ToastUtils.showShort(getResources().getString(R.string.modify_success));
                    }
                }, new ErrorConsumer(R.string.modify_failure));

    }


    @Override
    protected void initView(View mroot) {
        super.initView(mroot);
        // No view binding is kept for this fragment: its views are looked up here.
        rcl = mroot.findViewById(R.id.rcl);
        loadingView = mroot.findViewById(R.id.loading_view);
        refreshLayout = mroot.findViewById(R.id.refreshLayout);
        // Two-column grid. The drag helper is built on the same adapter so a drag moves items
        // within it. Drag is allowed in all four directions because items move across columns as
        // well as rows.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        // Created here, before any fetch, because every later path adds to or clears this list
        // rather than replacing it.
        deviceLists = new ArrayList<>();
        gridAdapter = new DeviceGridAdapter(deviceLists);
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(gridAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemDragAndSwipeCallback.setDragMoveFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT);
        itemTouchHelper.attachToRecyclerView(rcl);
        gridAdapter.enableDragItem(itemTouchHelper);
        gridAdapter.setOnItemDragListener(onItemDragListener);
        rcl.setLayoutManager(layoutManager);
        rcl.setAdapter(gridAdapter);
        // Only MAIN_LIST keeps the loading view shown at start. Its empty view opens
        // AddDeviceActivity only for users where isRole is true; others get a no-permission toast.
        if (type != MAIN_LIST)
            loadingView.setVisibility(View.GONE);
        //无设备时点击添加跳转
        if (type == MAIN_LIST)
            loadingView.setOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (App.getInstance().isRole())
                        Start.start(_mActivity, AddDeviceActivity.class);
                    else ToastUtils.showShort(getResources().getString(R.string.no_permission));

                }
            });

        // Gateway lists get a footer tile that opens ChoiceDeviceTypeFragment with the gateway
        // passed under the device_vo key.
        if (type == GATEWAY_DEVICE_LIST) {
            //添加按钮footView
            View view = getLayoutInflater().inflate(R.layout.layout_gateway_add_button, null);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device_vo", gateWayVo);
                    CommonIntent.startSupportFragmentActivity(_mActivity,
                            ChoiceDeviceTypeFragment.class, bundle);
                }
            });
            gridAdapter.addFooterView(view);
        }
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page. getDevices then replaces deviceLists with that page's
                // results when it has any.
                page++;
                getDevices();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Starts over from page 1 with an emptied list, and re-enables load-more for the
                // new run.
                page = 1;
                refreshLayout.setEnableLoadmore(true);
                deviceLists.clear();
                getDevices();
            }
        });

        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The DeviceType is looked up from the device's type string. An unknown string
                // shows a toast with that string and opens nothing.
                DeviceVO deviceVO = (DeviceVO) adapter.getItem(position);
                String deviceType = deviceVO.deviceType;
                Intent intent = new Intent();
                intent.putExtra("device_vo", deviceVO);
                DeviceType type = DeviceVoUtils.getDeviceType(deviceType);
                if (type == null) {
                    ToastUtils.showShort(getString(R.string.unknown_device) + deviceType);
                    return;
                }
                Class clazz = null;
                // Each supported type maps to one detail activity. A known type without a case
                // here leaves clazz null, so the tap does nothing.
                switch (type) {
                    case RGB_LAMP:
                        clazz = ColorLightActivity.class;
                        break;
                    case TIANGONG_RGB_LAMP:
                        clazz = TianGongRgbActivity.class;
                        break;
                    case GATEWAY:
                        clazz = GatewayActivity.class;
                        break;
                    case SCENE_SWITCH:
                        clazz = SceneDetailActivity.class;
                        break;
                    case ON_OFF_SWITCH:
                        clazz = SwitchDetailActivity.class;
                        break;
                    case WINDOW_COVERING:
                        clazz = CurtainNewActivity.class;
                        break;
                    case CONTACTSWITCH_SENSOR:
                    case SOS:
                    case CARBON_SENSOR:
                    case SMOKE_SENSOR:
                    case WATER_SENSOR:
                    case GAS_SENSOR:
                    case MOTION_SENSOR:
                        //报警类设备共用一个界面
                        clazz = SOSAlarmNewActivity.class;
                        break;
                    case TEMPERATURE_AND_HUMIDITY_SENSOR:
                        clazz = TempHumidityActivity.class;
                        break;
                    case SMART_PLUG:
                        clazz = SocketNewActivity.class;
                        break;
                    case DOOR_LOCK:
                        clazz = DoorLockNewActivity.class;
                        break;
                    case SIREN:
                        clazz = SirenAlarmActivity.class;
                        break;
                    case LIGHT_SENSOR:
                        clazz = LightSensorActivity.class;
                        break;
                    case DIMMER_SWITCH:
                        clazz = DimmerSwitchActivity.class;
                        break;
                    case THERMOSTAT:
                        clazz = TemperatureControlActivity.class;
                        break;
                    case NEW_WIND_PANEL:
                        clazz = NewWindPanelActivity.class;
                        break;
                    case PM25:
                        clazz = DustDetectorActivity.class;
                        break;
                    case MAINS_POWER_OUTLET:
                        clazz = SocketPowerActivity.class;
                        break;
                }
                if (clazz != null) {
                    // The device travels to the detail activity as the device_vo extra.
                    intent.setClass(_mActivity, clazz);
                    _mActivity.startActivity(intent);
                }

            }
        });

    }

    @SuppressLint("CheckResult")
    public void getDevices() {
        if (!isAdded() || gridAdapter == null) return;
        FamilyData mFamily = App.getInstance().getCurFamily();
        if (mFamily == null) {
            // With no current family there is nothing to ask for, so the grid is emptied and the
            // refresh spinner stopped; isGetDevices is never set on this path.
            gridAdapter.setNewData(null);
            refreshLayout.finishRefresh();
            return;
        }

        // Calls made while a request is pending return here and are not queued.
        if (isGetDevices) return;
        isGetDevices = true;
        // Size is fixed at 2000 rather than the size field. The gateway list passes "-1" in the
        // fourth slot, and roomId 0 is sent as null so the whole family is queried.
        App.getApiService()
                .findDevice(page, 2000, null, type == GATEWAY_DEVICE_LIST ? "-1" : null, mFamily.getId(), roomId == 0 ? null : roomId, null)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<DeviceVO>>() {
                    @Override
                    public void onSuccess(List<DeviceVO> deviceVOS) {
                        // Every outcome clears the busy flag first and stops both the refresh and
                        // load-more spinners.
                        isGetDevices = false;
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        if (deviceVOS == null || deviceVOS.size() == 0) {
                            // An empty first page shows the empty view. An empty later page, such
                            // as page 3 after load-more, keeps what is displayed.
                            if (page == 1) {
                                refreshLayout.setVisibility(View.GONE);
                                deviceLists.clear();
                                setData(null);
                                showEmpty();
                            }
                        } else {
                            // Results replace the list instead of appending, so after load-more
                            // only the latest non-empty page is on screen.
                            deviceLists.clear();
                            deviceLists.addAll(deviceVOS);
                            setData(deviceLists);
                            //有数据时隐藏
                            loadingView.setVisibility(View.GONE);
                        }
                        //请求设备数据，更新数据源
                        if (roomId == 0) {
                            // Writes the fetched list, which may be null, into each saved family
                            // whose id matches the current one, then stores the families back
                            // through setSaveFamily.
                            List<FamilyData> saveFamily = App.getInstance().getSaveFamily();
                            for (int i = 0; i < saveFamily.size(); i++) {
                                if (saveFamily.get(i).getId().equals(mFamily.getId())) {
                                    saveFamily.get(i).setFamilyAllDeviceBean(deviceVOS);
                                }
                            }
                            App.getInstance().setSaveFamily(saveFamily);
                        }

                    }

                    @Override
                    public void onFailed(int code, String e) {
                        super.onFailed(code, e);
                        isGetDevices = false;
                        refreshLayout.setVisibility(View.VISIBLE);
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadmore();
                        setData(null);
                        showError();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stream errors are handled like onFailed, with the base handler called
                        // last.
                        isGetDevices = false;
                        if (refreshLayout != null) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore();
                        }
                        setData(null);
                        showError();
                        super.accept(throwable);
                    }
                });

    }

    /**
     * The whole-family list's empty view adds an add-device label; the click on it is wired in
     * initView for MAIN_LIST. Room lists show only the icon.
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
        // Reuses the empty view with the no-network icon; the null check lets it run from late
        // error callbacks.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.showEmptyView(R.drawable.icon_no_network, null);
        }
    }


    private void setData(List<DeviceVO> deviceLists) {
        // Passing null empties the grid. The adapter is null before initView runs.
        if (gridAdapter != null)
            gridAdapter.setNewData(deviceLists);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subscribing here and unsubscribing in onDestroyView limits the event handlers, which
        // touch the views, to the time the view exists.
        EventBusUtil.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
        if (rcl != null)
            rcl.removeCallbacks(null);
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean event) {
        // Code 10101 refetches. Code 10105 carries a ChangeDevices payload whose msgType picks how
        // deviceLists is patched. Other codes are ignored.
        switch (event.getEventCode()) {
            case 10101:
                getDevices();
                break;
            case 10105:
                // While nothing is loaded, all change messages are dropped, including additions.
                if (deviceLists == null || deviceLists.size() == 0) return;
                if (gridAdapter == null) return;
                ChangeDevices devices = (ChangeDevices) event.getData();
                if (devices == null) return;
                // Online and offline messages replace matching entries by homeDeviceId.
                if (MqttMsgType.ONLINE.getType().equals(devices.msgType) || MqttMsgType.OFFLINE.getType().equals(devices.msgType)) {
                    changeDevice(devices.changeHomeDevices);
                    gridAdapter.setNewData(deviceLists);
                } else if (MqttMsgType.DEL_DEVICES.getType().equals(devices.msgType)) {
                    deleteDevice(devices.homeDevices);
                    gridAdapter.setNewData(deviceLists);
                } else if (MqttMsgType.ADD_DEVICES.getType().equals(devices.msgType)) {
                    // New devices join only the whole-family list; room lists pick them up on a
                    // refetch or a room message.
                    if (roomId == 0) {
                        addDeviceFilter(devices.addHomeDevices);
                        gridAdapter.setNewData(deviceLists);

                    }
                } else if (MqttMsgType.ROOM.getType().equals(devices.msgType)) {
                    // Room moves: a device whose roomId equals this list's roomId is appended. In
                    // a room list, a device that moved elsewhere is removed.
                    for (int i = 0; i < devices.changeHomeDevices.size(); i++) {
                        if (roomId == devices.changeHomeDevices.get(i).roomId) {
                            deviceLists.add(devices.changeHomeDevices.get(i));
                        } else if (roomId != 0) {
                            for (int j = 0; j < deviceLists.size(); j++) {
                                if (deviceLists.get(j).homeDeviceId.equals(devices.changeHomeDevices.get(i).homeDeviceId)) {
                                    deviceLists.remove(devices.changeHomeDevices.get(i));
                                    break;
                                }
                            }
                        }
                    }
                    gridAdapter.setNewData(deviceLists);
                } else if (MqttMsgType.SENSOR_REPORT.getType().equals(devices.msgType) ||
                        MqttMsgType.ACTION_REPORT.getType().equals(devices.msgType) ||
                        MqttMsgType.ONLINE_REPORT.getType().equals(devices.msgType) ||
                        MqttMsgType.POWER_REPORT.getType().equals(devices.msgType) ||
                        MqttMsgType.REPORT_ON_TIME.getType().equals(devices.msgType)) {
                    // Report messages may carry new devices, appended to the whole-family list,
                    // and changed devices, swapped in place.
                    if (roomId == 0) {
                        addDevice(devices.addHomeDevices);
                        gridAdapter.setNewData(deviceLists);
                    }
                    changeDevice(devices.changeHomeDevices);
                }

                break;
        }
    }

    /**
     * Appends the entries that belong to the current family and skips the others; no duplicate
     * check is made here.
     */
    private void addDevice(List<DeviceVO> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).homeId.equals(App.getInstance().getCurFamilyId())) {
                    deviceLists.add(list.get(i));
                }
            }
        }
    }

    /**
     * Appends each entry of the current family whose deviceId is not already in deviceLists.
     * isHave is reset after every entry so one match does not block the next; for example,
     * incoming A and B with A present adds only B. Because deviceLists grows as entries are added,
     * a repeat within the incoming list is caught too.
     */
    private void addDeviceFilter(List<DeviceVO> list) {
        if (list != null && list.size() > 0) {
            boolean isHave = false;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).homeId.equals(App.getInstance().getCurFamilyId())) {
                    for (int j = 0; j < deviceLists.size(); j++) {
                        if (list.get(i).deviceId.equals(deviceLists.get(j).deviceId))
                            isHave = true;
                    }
                }

                if (!isHave && list.get(i).homeId.equals(App.getInstance().getCurFamilyId())) {
                    deviceLists.add(list.get(i));
                }
                isHave = false;
            }
        }
    }

    /**
     * For each incoming device, the first entry with the same homeDeviceId is replaced and that
     * row redrawn. Devices not in the list are ignored, so this never adds rows.
     */
    private void changeDevice(List<DeviceVO> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < deviceLists.size(); j++) {
                    if (deviceLists.get(j).homeDeviceId.equals(list.get(i).homeDeviceId)) {
                        deviceLists.set(j, list.get(i));
                        gridAdapter.notifyItemChanged(j);
                        break;
                    }
                }
            }
        }
    }

    /**
     * For each incoming id, removes the first entry whose deviceId equals it. Removing through the
     * iterator avoids a ConcurrentModificationException while scanning.
     */
    private void deleteDevice(List<Long> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                Iterator<DeviceVO> iterator = deviceLists.iterator();
                while (iterator.hasNext()) {
                    DeviceVO deviceVO = iterator.next();
                    if (deviceVO.deviceId.equals(list.get(i))) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

}
