/*
 * Shows a device's settings page: its name, room, serial number, product id and firmware state,
 * with actions to rename, move, upgrade, remove or send feedback. The device arrives as the
 * "device_vo" extra, and initView fills the rows from it, fetches the room name and decides
 * whether the upgrade row appears. A rename comes back as an EventBus event. A move comes back
 * through onActivityResult, which saves the new room to the server before updating the row. The
 * activity stays registered on EventBus from initView until onDestroy.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.area.AreaManagerActivity;
import com.altabex.smarthome.activity.mine.SuggestActivity;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.FamilyRoomBean;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.utils.DialogFactory;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.views.ItemView;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 更多
 */
public class DeviceMoreActivity extends BaseActivity {

    @BindView(R.id.item_device_name)
    ItemView itemDeviceName;
    @BindView(R.id.item_device_area)
    ItemView itemDeviceArea;
    @BindView(R.id.btn_remove_device)
    Button btnRemoveDevice;
    @BindView(R.id.item_device_sn)
    ItemView itemSn;
    @BindView(R.id.item_device_pid)
    ItemView itemPid;
    @BindView(R.id.item_device_upgrade)
    ItemView itemUpgrade;

    /**
     * Device shown and edited by this screen, read from the "device_vo" extra. It may be null, in
     * which case initView leaves every row at its layout default.
     */
    private DeviceVO deviceVO;

    /**
     * Request code for the room picker, so onActivityResult only acts on results from
     * AreaManagerActivity.
     */
    private static final int REQUEST_CODE = 1;
    private Long homeRoomId;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_device_more;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The value is cast straight to DeviceVO, so the extra must hold a DeviceVO or nothing;
        // anything else fails here with a ClassCastException.
        deviceVO = (DeviceVO) extras.get("device_vo");
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Registration must happen before the rename dialog can post its event, and it is undone
        // in onDestroy.
        EventBusUtil.register(this);
        if (topBar != null) {
            topBar.setToolBarTitle(R.string.more);
        }
        if (null != deviceVO) {
            itemDeviceName.setRightTitle(deviceVO.deviceNick);
            // productInfo is dereferenced without a check, so a device with a null productInfo
            // fails here.
            itemPid.setRightTitle(deviceVO.productInfo.pid);
            itemSn.setRightTitle(deviceVO.sn);

            homeRoomId = deviceVO.homeId;
            getRoomName();
            checkUpgrade(deviceVO);
        }
    }


    /**
     * Only the two gateway types keep the upgrade row. On those, a non-empty newSdkVersion shows
     * the "new version" text and an empty or null one shows the "current version" text. Every
     * other type hides the row entirely, which also removes its click target.
     */
    private void checkUpgrade(DeviceVO deviceVO) {
        // deviceType is the receiver of equals, so a null deviceType throws here instead of
        // falling into the hide branch.
        if (deviceVO.deviceType.equals(DeviceType.GATEWAY.getEn()) || deviceVO.deviceType.equals(DeviceType.VENSI_GATEWAY.getEn())) {
            if (!TextUtils.isEmpty(deviceVO.newSdkVersion)) {
                itemUpgrade.setRightTitle(getResources().getString(R.string.have_new_version));
            } else {
                itemUpgrade.setRightTitle(getResources().getString(R.string.is_now_version));
            }
        } else {
            itemUpgrade.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    /**
     * Looks up the room by id and shows its name in the area row once the async call returns.
     * Without a room id it makes no request, and an empty or missing roomName also leaves the row
     * unchanged.
     */
    private void getRoomName() {
        if (deviceVO.roomId == null) {
            return;
        }

        App.getApiService().findRoom(deviceVO.roomId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<FamilyRoomBean>() {
                    @Override
                    public void onSuccess(FamilyRoomBean familyRoomBean) {
                        if (familyRoomBean != null && !TextUtils.isEmpty(familyRoomBean.roomName)) {
                            itemDeviceArea.setRightTitle(familyRoomBean.roomName);
                        }
                    }
                }, new ErrorConsumer(R.string.request_failure));
    }

    /**
     * Renaming, moving and removing all require App.getInstance().isRole() and otherwise show a
     * "no permission" toast. Upgrade and feedback open for every user.
     */
    @OnClick({R.id.item_device_name, R.id.item_device_area, R.id.btn_remove_device, R.id.item_device_feedback, R.id.item_device_upgrade})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_device_name:
                if (!App.getInstance().isRole()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }
                DialogFactory.getInstance().showUpdataDeviceNameDialog(this, deviceVO);
                break;
            case R.id.item_device_area:
                if (!App.getInstance().isRole()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }
                Intent intent = new Intent(this, AreaManagerActivity.class);
                intent.putExtra("device_vo", deviceVO);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.item_device_upgrade:
                // This reuses the intent variable declared in the area case; switch cases share
                // one scope, so that declaration has to stay above this case.
                intent = new Intent(mContext, FirmwareUpgradeActivity.class);
                intent.putExtra("device_vo", deviceVO);
                startActivity(intent);
                break;
            case R.id.btn_remove_device:
                if (!App.getInstance().isRole()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }
                DialogFactory.getInstance().showRemoveDeviceDialog(this, deviceVO);
                break;
            case R.id.item_device_feedback:
                Start.start(this, SuggestActivity.class);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful room pick carrying data is handled; cancelling the picker or returning
        // no intent leaves the device unchanged.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            FamilyRoomBean familyRoomBean = (FamilyRoomBean) data.getSerializableExtra("family_room");
            if (familyRoomBean != null) {
                //修改家庭设备
                deviceVO.homeId = familyRoomBean.homeRoomId;
                // The current nickname is sent along with the new room id, so only the room
                // changes.
                App.getApiService().updateDevice(deviceVO.homeDeviceId, familyRoomBean.homeRoomId, deviceVO.deviceNick)
                        .compose(RxUtil.applyObservableAsync())
                        .subscribe(new ResponseConsumer() {
                            @Override
                            public void onSuccess(Object o) {
                                ToastUtils.showShort(getResources().getString(R.string.operate_successfully));
                                itemDeviceArea.setRightTitle(familyRoomBean.roomName);
                            }
                        }, new ErrorConsumer(R.string.operate_failure));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean<String> bean) {
        int eventCode = bean.getEventCode();
        // the event carries the device's new nickname
        if (eventCode == 10101) {
            deviceVO.deviceNick = bean.getData();
            itemDeviceName.setRightTitle(deviceVO.deviceNick);
        }
    }
}
