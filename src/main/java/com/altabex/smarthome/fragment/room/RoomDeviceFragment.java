/*
 * Shows the devices that a server query returns for one home room and lets the user tap a device
 * to bind it to that room. The room arrives as the "family_room" bundle extra read in
 * getBundleExtras. initSetting switches off refresh and load-more and installs an empty view, then
 * initLogic makes the first fetch. After each successful bind, getDevices reloads the whole list
 * from the server instead of editing the adapter data locally.
 */
package com.altabex.smarthome.fragment.room;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseListFragment;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.FamilyRoomBean;
import com.altabex.smarthome.bean.UpdateDeviceVoBean;
import com.altabex.smarthome.glide.GlideUtil;
import com.altabex.smarthome.utils.UIUtil;
import com.altabex.smarthome.views.EmptyView;

import java.util.List;

public class RoomDeviceFragment extends BaseListFragment<DeviceVO> {


    EmptyView view;
    /**
     * The room whose homeId and homeRoomId scope the device query and whose homeRoomId is the
     * target of each bind; it is null if the extra is absent.
     */
    FamilyRoomBean familyRoomBean;


    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getDevices and addDevice both read this field, so it has to be set before either of them
        // runs.
        familyRoomBean = (FamilyRoomBean) extras.getSerializable("family_room");
    }

    @Override
    protected void initSetting() {
        isOpenLoad(false, false);
        setListType(LINEAR_LAYOUT_MANAGER, true);
        // Both gestures are off, so the list changes only when getDevices runs.
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        UIUtil.addRecyclerViewItemDecoration(mRecyclerView);
        // The adapter shows this view whenever its data is empty, including when getDevices sets
        // null data.
        view = new EmptyView(_mActivity);
        view.setEmptyIcon(R.drawable.icon_no_device);
        mAdapter.setEmptyView(view);
    }

    @Override
    protected int initItemLayout() {
        return R.layout.item_family_room_device;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, DeviceVO bean) {

        holder.setText(R.id.tv_device_name, bean.deviceNick);
        GlideUtil.loadIcon(_mActivity, (ImageView) holder.getView(R.id.iv_device_icon), bean.iconPath);
        // A tap binds this row's device to the current room; the listener captures this bean, so a
        // recycled holder gets a new listener for its new item.
        holder.getView(R.id.ll_device).setOnClickListener(v -> addDevice(bean));
    }

    /**
     * Fetched from App on the first getDevices call and reused on later calls.
     */
    FamilyData mFamily = null;

    @Override
    protected void initLogic() {
        getDevices();
        topBar.setToolBarTitle(getString(R.string.add_device));
    }

    /**
     * Replaces the adapter data with the room's devices. With no current family or no room, it
     * sets null data so the empty view shows; mFamily stays null then and is looked up again on
     * the next call. The request runs through RxUtil.applyObservableAsync, and failures go to a
     * plain ErrorConsumer.
     */
    private void getDevices() {
        if (mFamily == null) {
            mFamily = App.getInstance().getCurFamily();
            if (mFamily == null || familyRoomBean == null) {
                mAdapter.setNewData(null);
                return;
            }
        }


        App.getApiService()
                .findDevice(1, 10000, null, null, familyRoomBean.homeId, familyRoomBean.homeRoomId, null)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<DeviceVO>>() {
                    @Override
                    public void onSuccess(List<DeviceVO> deviceVOList) {
                        mAdapter.setNewData(responseData.getData());
                    }
                }, new ErrorConsumer());
    }

    /**
     * Binds one device to this room by its homeDeviceId and then reloads the list; a failure is
     * reported with the bind_failure string.
     */
    private void addDevice(DeviceVO deviceVO) {
        App.getApiService().bindRoom(deviceVO.homeDeviceId, familyRoomBean.homeRoomId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        getDevices();
                    }
                }, new ErrorConsumer(R.string.bind_failure));
    }


    /**
     * Sends several devices in one bind request and reloads on success, with the same failure
     * string as addDevice.
     */
    private void bindDevices(UpdateDeviceVoBean devices) {

        App.getApiService().bindDevices(devices)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        getDevices();
                    }
                }, new ErrorConsumer(R.string.bind_failure));
    }
}
