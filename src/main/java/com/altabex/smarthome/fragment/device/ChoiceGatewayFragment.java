/*
 * Lists either the gateways of the current family or the devices under one parent device, chosen
 * by the type passed to newInstance. In gateway mode, tapping an online gateway sends an
 * add-devices control command and shows a waiting dialog. In device mode, tapping a row opens the
 * detail screen for its device type, and the delete button unbinds the device and reloads the
 * list. The fetched list is kept in a field so that event-bus messages with code 10105 can remove
 * devices by id without another request. type and deviceid must be restored from arguments before
 * the base class runs its setup, because the toolbar, empty view and row binding all branch on
 * type.
 */
package com.altabex.smarthome.fragment.device;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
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
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseListFragment;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.dialog.LottieDialog;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.glide.GlideUtil;
import com.altabex.smarthome.utils.UIUtil;
import com.altabex.smarthome.views.EmptyView;
import com.altabex.smarthome.views.swipe.SwipeMenuLayout;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoiceGatewayFragment extends BaseListFragment<DeviceVO> {

    public static final int GATE_WAY = 0;
    public static final int DEVICE = 1;

    /**
     * Defaults to GATE_WAY (0) until newInstance or onCreate sets it from the arguments.
     */
    private int type;
    /**
     * Sent to findDevice only in DEVICE mode, where it selects whose devices are listed.
     */
    private long deviceid;
    /**
     * The last successful findDevice result. onMessageEvent removes entries from it in place.
     */
    private List<DeviceVO> list;
    EmptyView view;
    /**
     * Created on the first successful add-devices command, then reused for later ones.
     */
    LottieDialog dialog;

    /**
     * Both toolbar and immersive mode appear only in gateway mode. In DEVICE mode this fragment is
     * shown without its own bar.
     */
    @Override
    public boolean showToolBar() {
        return type == GATE_WAY;
    }
    @Override
    protected boolean immersionEnabled() {
        return type == GATE_WAY;
    }

    @Override
    protected int initItemLayout(){
        return R.layout.item_gateway;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (type == GATE_WAY){
            topBar.setToolBarTitle(getString(R.string.choice_gateway));
        }
        // view here is the fragment root. The click listener's view parameter below shadows it.
        view.setBackgroundColor(getResources().getColor(R.color.item_bg_color));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceVO deviceVO = (DeviceVO) adapter.getItem(position);
                int i = view.getId();
                // ll_content is a click on the row itself. What it does depends on the mode.
                if (i == R.id.ll_content) {
                    if (type == GATE_WAY){
                        // An offline gateway only gets a toast, so no command is sent to a gateway
                        // that cannot respond.
                        if (!DeviceVoUtils.isOnLine(deviceVO)) {
                            ToastUtils.showShort(getResources().getString(R.string.gateway_offline));
                        } else {
                            if (deviceVO != null) {
                                // Sends the ADD_DEVICES property with "01" and "all" to the tapped
                                // gateway. The toast and dialog appear only after the call
                                // succeeds.
                                Api.controlDevice(deviceVO.homeDeviceId, "01", DeviceProperty.ADD_DEVICES.getValue(), "all", new ResponseConsumer() {
                                            @Override
                                            public void onSuccess(Object object) {
                                                ToastUtils.showShort(getResources().getString(R.string.incoming_network));
                                                if (dialog == null){
                                                    dialog = new LottieDialog(_mActivity);
                                                }
                                                dialog.show();
                                            }
                                        }, new ErrorConsumer(R.string.request_failure));
                            }
                        }
                    }else {
                        // DEVICE mode opens the detail screen for the tapped device.
                        startIntent(deviceVO);
                    }
                } else if (i == R.id.tv_delete) {
                    // Users without the role get a toast and no request is made.
                    if (!App.getInstance().isRole()) {
                        ToastUtils.showShort(getResources().getString(R.string.no_permission));
                        return;
                    }
                    // Only the first endpoint is sent. A device with a null or empty endpoint list
                    // is unbound with a null endpoint.
                    String endpoint = null;
                    if (deviceVO.deviceEndpoints != null && deviceVO.deviceEndpoints.size() != 0) {
                        endpoint = deviceVO.deviceEndpoints.get(0).endpoint;
                    }
                    App.getApiService()
                            .unbindDevice(deviceVO.homeDeviceId, endpoint)
                            .compose(RxUtil.applyObservableAsync())
                            .subscribe(new ResponseConsumer() {
                                @Override
                                public void onSuccess(Object object) {
                                    ToastUtils.showShort(getResources().getString(R.string.unbind_success));
                                    // Reloads from the server rather than removing the row
                                    // locally, so the list matches what the server now holds.
                                    getData(false);
                                }
                            }, new ErrorConsumer(R.string.unbind_failure));
                }
            }
        });
    }

    /**
     * Maps the device's type string to a detail activity and starts it, passing the device under
     * "device_vo".
     */
    private void startIntent(DeviceVO deviceVO){
        String deviceType = deviceVO.deviceType;
        Intent intent = new Intent();
        intent.putExtra("device_vo", deviceVO);
        Class activity = null;
        DeviceType dt = DeviceVoUtils.getDeviceType(deviceType);
        // An unrecognised type string shows a toast with the raw type appended, and nothing is
        // started.
        if (dt == null) {
            ToastUtils.showShort(getString(R.string.unknown_device) + deviceType);
            return;
        }
        switch (dt) {
            case CURTAIN_MOTOR:
                activity = CurtainMotorActivity.class;
                break;
            case ON_OFF_SWITCH:
                activity = SwitchDetailActivity.class;
                break;
            case WINDOW_COVERING:
                activity = CurtainNewActivity.class;
                break;
            case WIRELESS_SCENE_SWITCH:
            case SCENE_SWITCH:
                activity = SceneDetailActivity.class;
                break;
            case DIMMER_SWITCH:
                activity = DimmerSwitchActivity.class;
                break;
            case SIREN:
                activity = SirenAlarmActivity.class;
                break;
            case DOOR_LOCK:
                activity = DoorLockNewActivity.class;
                break;
            // Gas, water, SOS, motion, carbon, smoke and contact sensors all share
            // SOSAlarmNewActivity.
            case GAS_SENSOR:
                activity = SOSAlarmNewActivity.class;
                break;
            case WATER_SENSOR:
                activity = SOSAlarmNewActivity.class;
                break;
            case SOS:
                activity = SOSAlarmNewActivity.class;
                break;
            case MOTION_SENSOR:
                activity = SOSAlarmNewActivity.class;
                break;
            case CARBON_SENSOR:
                activity = SOSAlarmNewActivity.class;
                break;
            case SMOKE_SENSOR:
                activity = SOSAlarmNewActivity.class;
                break;
            case CONTACTSWITCH_SENSOR:
                activity = SOSAlarmNewActivity.class;
                break;
            case MAINS_POWER_OUTLET:
                activity = SmartSwitchActivity.class;
                break;
            case SMART_PLUG:
                activity = SocketNewActivity.class;
                break;
            case SLEEP_BELT:
                // The monitoring request runs asynchronously and is not awaited, so the activity
                // starts at once whatever its outcome.
                startMonitoringSleep(deviceVO.sn, deviceVO.deviceType);
                activity = SleepBeltActivity.class;
                break;
            case TEMPERATURE_AND_HUMIDITY_SENSOR:
                activity = TempHumidityActivity.class;
                break;
            // WATER and GAS share MechanicalValveActivity.
            case WATER:
                activity = MechanicalValveActivity.class;
                break;
            case GAS:
                activity = MechanicalValveActivity.class;
                break;
            case AIR_SENSOR:
                activity = AirSensorActivity.class;
                break;
            case RADAR_LAMP:
                activity = RadarLampActivity.class;
                break;
            case TIANGONG_RGB_LAMP:
                activity = TianGongRgbActivity.class;
                break;
            case VENSI_GATEWAY:
            case GATEWAY:
                activity = GatewayActivity.class;
                break;
            case RGB_LAMP:
                activity = ColorLightActivity.class;
                break;
            case NEW_WIND_PANEL:
                activity = NewWindPanelActivity.class;
                break;
            case CLOTHES_DRYER:
                activity = DryingRackActivity.class;
                break;
            case PM25:
                activity = DustDetectorActivity.class;
                break;
            case LIGHT_SENSOR:
                activity = LightSensorActivity.class;
                break;
            case INFRARED_CONTROL:
                activity = InfraredControlActivity.class;
                break;
            case AIR_CONDITION_GATEWAY:
                activity = AirConditionGatewayActivity.class;
                break;
            case THERMOSTAT:
                activity = TemperatureControlActivity.class;
                break;
            // A known DeviceType that has no case here returns silently, with no toast and no
            // activity started.
            default:
                return;
        }
        // Starting from _mActivity rather than the fragment means the result of the detail
        // activity is not delivered back to this fragment.
        intent.setClass(_mActivity, activity);
        _mActivity.startActivity(intent);
    }

    /**
     * The empty view differs by mode. DEVICE mode shows only the no-device icon with empty text,
     * and gateway mode shows the no-gateway text and icon.
     */
    @Override
    protected void initSetting() {
        isOpenLoad(true, false);
        setListType(LINEAR_LAYOUT_MANAGER, true);
        mRefreshLayout.setEnableLoadmore(false);
        list = new ArrayList<>();
        view = new EmptyView(_mActivity);
        if (type == DEVICE){
            view.setBackgroundColor(getResources().getColor(R.color.item_bg_color));
            view.setEmptyText("");
            view.setEmptyIcon(R.drawable.icon_no_device);
        }else {
            view.setBackgroundColor(getResources().getColor(R.color.item_bg_color));
            view.setEmptyText(R.string.no_gateway);
            view.setEmptyIcon(R.drawable.icon_no_getway);
        }
        mAdapter.setEmptyView(view);
        UIUtil.addRecyclerViewItemDecoration(mRecyclerView);
    }

    /**
     * Writes type and deviceid both to the fields and to the arguments, so onCreate can restore
     * them when the system recreates the fragment from its arguments alone.
     */
    public static ChoiceGatewayFragment newInstance(int type, long deviceid){
        ChoiceGatewayFragment fragment = new ChoiceGatewayFragment();
        fragment.type = type;
        fragment.deviceid = deviceid;
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putLong("deviceid", deviceid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A missing "type" argument falls back to GATE_WAY.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            type = args.getInt("type", GATE_WAY);
            deviceid = args.getLong("deviceid");
        }
        // Fields are restored before super.onCreate, so the base-class setup already sees the
        // right mode.
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs for every row that is shown. Clicks reach the adapter's child-click listener only for
     * the ids registered here.
     */
    @Override
    protected void bindItem(BaseViewHolder holder, DeviceVO item) {
        // Gateway mode registers only the row click and hides the delete button.
        if (type == GATE_WAY){
            holder.addOnClickListener(R.id.ll_content);
            holder.getView(R.id.tv_delete).setVisibility(View.GONE);
        }else {
            // DEVICE mode registers both delete and row clicks, and turns off swipe on the row.
            holder.addOnClickListener(R.id.tv_delete);
            holder.addOnClickListener(R.id.ll_content);
            ((SwipeMenuLayout)holder.getView(R.id.swipe_layout)).setSwipeEnable(false);
        }
        GlideUtil.loadIcon(this, (ImageView) holder.getView(R.id.iv_device_icon), item.iconPath);
        holder.setText(R.id.tv_item_name, item.deviceNick);
        // The status text comes from DeviceVoUtils.isOnLine, the same check that gates gateway
        // clicks.
        holder.setText(R.id.tv_item_status, DeviceVoUtils.isOnLine(item) ?
                R.string.on_line : R.string.off_line) ;
    }

    /**
     * The first load happens during setup. Later loads come from pull-to-refresh, deletes and
     * event messages.
     */
    @Override
    protected void initLogic() {
        getData(false);
    }

    @Override
    protected void refreshListener() {
        getData(true);
    }

    private void getData(boolean isRefresh) {
        // In DEVICE mode this sends deviceid and leaves the "-5" argument null. In gateway mode it
        // is the other way round. The current family id is sent in both modes.
        App.getApiService().findDevice(1, 10000,
                type == DEVICE ? Long.valueOf(deviceid) : null, null,
                type != DEVICE ? "-5" : null, App.getInstance().getCurFamilyId(),
                 null, null
        ).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<DeviceVO>>() {
                    @Override
                    public void onSuccess(List<DeviceVO> deviceVOS) {
                        // Results that arrive after the host activity is gone or finishing are
                        // dropped.
                        if (_mActivity == null || _mActivity.isFinishing()) return;
                        // Kept so onMessageEvent can edit the same data the adapter shows.
                        list = deviceVOS;
                        mAdapter.setNewData(deviceVOS);
                        if (isRefresh) {
                            okRefresh();
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (_mActivity == null || _mActivity.isFinishing()) return;
                        if (isRefresh) {
                            okRefresh();
                        }
                        // The refresh indicator stops first, then the inherited handler reports
                        // the error.
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Delivered on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean event) {
        switch (event.getEventCode()) {
            case 10105:
                // Ignores the event until the list and adapter exist.
                if (list == null || mAdapter == null) return;
                ChangeDevices changeDevices = (ChangeDevices) event.getData();
                if (changeDevices != null && changeDevices.homeDevices != null && changeDevices.homeDevices.size() > 0){
                    // For each changed id, the first device with a matching homeDeviceId is
                    // removed. For example, list [A,B,C] with ids [B] becomes [A,C], and an id not
                    // in the list removes nothing.
                    for (int i = 0; i < changeDevices.homeDevices.size(); i++) {
                        Iterator<DeviceVO> iterator = list.iterator();
                        while (iterator.hasNext()){
                            if (iterator.next().homeDeviceId.equals(changeDevices.homeDevices.get(i))){
                                iterator.remove();
                                // Stops scanning after one match, so a second device with the same
                                // id is left in the list.
                                break;
                            }
                        }
                    }
                }
                // Runs even when the event carried no ids, in which case the unchanged list is
                // shown again.
                mAdapter.setNewData(list);
                break;
            default:
                break;
        }
    }

    /**
     * First asks the sleep device (by sn and type) to start monitoring. Only after that succeeds
     * does it request real-time data. A failure at either step shows get_real_data_fail.
     */
    private void startMonitoringSleep(final String sn, final String deviceType) {
        App.getApiService().controlSleepDevice(deviceType, sn, "0",
                "start_monitor"
        ).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        getSleepData(sn, deviceType);
                    }
                }, new ErrorConsumer(R.string.get_real_data_fail));
    }

    /**
     * The real-time data request's response is accepted and discarded, so this call only triggers
     * the device.
     */
    private void getSleepData(String sn, String deviceType) {
        App.getApiService().controlSleepDevice(deviceType, sn, "0",
                "view_realtime_data"
        ).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    // Overriding accept with an empty body skips the inherited handling, so
                    // onSuccess below is not reached through it.
                    @Override
                    public void accept(Object o) throws Exception {
                    }
                    @Override
                    public void onSuccess(Object o) {
                    }
                }, new ErrorConsumer(R.string.get_real_data_fail));
    }
}
