/*
 * Lists a device's remote controls in a two-column grid, ending with an extra add entry, and
 * handles taps on each entry's child views. setDetail rebuilds the list from the device's control
 * list. A tap on an entry opens a remote screen chosen by its type code, the edit icon opens a
 * rename dialog, and the add button goes to SelectInfraredActivity. A confirmed rename calls the
 * rename API and, on success, requests the device detail again to refresh the list.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.detail.newversion.BaseDeviceActivity;
import com.altabex.smarthome.adapter.InfraredControlAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.dialog.AddFamilyDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 红外线控制界面
 */

public class InfraredControlActivity extends BaseDeviceActivity {

    @BindView(R.id.recycle)
    RecyclerView recycle;
    private List<MultiItemEntity> list;
    private InfraredControlAdapter adapter;
    /**
     * A bean with only controlDeviceName set to "add_remote"; it is always appended as the last
     * grid entry.
     */
    private DeviceVO.ControlDeviceBean addBean;
    private AddFamilyDialog addFamilyDialog;
    private List<DeviceVO.ControlDeviceBean> addBeanList;
    /**
     * Id of the entry whose edit icon was tapped last; the dialog listener reads this field
     * because the dialog, and its listener, are built only once.
     */
    private String defaultcontrolDeviceId = "";


    @Override
    protected void setDetail(DeviceVO deviceVO) {
        // A fresh list on every call, so a refresh replaces the data and does not keep adding to
        // it.
        addBeanList = new ArrayList<>();
        addBean = new DeviceVO.ControlDeviceBean();
        addBean.controlDeviceName = "add_remote";
        if (deviceVO.controlDeviceList != null && deviceVO.controlDeviceList.size() > 0) {
            addBeanList.addAll(deviceVO.controlDeviceList);
            // The insert index equals the list size, so the add entry lands at the end; with three
            // remotes it goes to index 3.
            addBeanList.add(deviceVO.controlDeviceList.size(), addBean);
            adapter.setNewData(addBeanList);

        } else {
            // With no remotes, or a null list, the add entry is the only item shown.
            addBeanList.add(addBean);
            adapter.setNewData(addBeanList);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_infrared_control;
    }

    @Override
    public void initView() {
        super.initView();
        list = new ArrayList<>();
        ll.setVisibility(View.GONE);
        // Two columns, so the remotes and the add entry fill the grid in rows of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        adapter = new InfraredControlAdapter(null);
        recycle.setLayoutManager(gridLayoutManager);
        recycle.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.itemRl:
                        DeviceVO.ControlDeviceBean itemBean = (DeviceVO.ControlDeviceBean) adapter.getData().get(position);
                        Bundle bundle = new Bundle();
                        bundle.putString("device_type", itemBean.controlDeviceType);
                        bundle.putString("device_version", itemBean.version);
                        bundle.putString("control_device_id", itemBean.controlDeviceId);
                        bundle.putSerializable("device_vo", deviceVO);
                        // Type codes "01", "02", "03" and "05" open the air-conditioner, TV,
                        // TV-box and custom screens; any other code, such as "04", does nothing.
                        if (itemBean.controlDeviceType.equals("01")) {
                            Start.start(InfraredControlActivity.this, AirConditionActivity.class, bundle);
                        } else if (itemBean.controlDeviceType.equals("02")) {
                            Start.start(InfraredControlActivity.this, TvRemoteActivity.class, bundle);
                        } else if (itemBean.controlDeviceType.equals("03")) {
                            Start.start(InfraredControlActivity.this, TvBoxActivity.class, bundle);
                        } else if (itemBean.controlDeviceType.equals("05")) {
                            Start.start(InfraredControlActivity.this, CustomizeDeviceActivity.class, bundle);
                        }
                        break;
                    case R.id.iv_name_edit:
                        List<DeviceVO.ControlDeviceBean> data = adapter.getData();
                        final DeviceVO.ControlDeviceBean bean = data.get(position);
                        defaultcontrolDeviceId = bean.controlDeviceId;
                        // The dialog is created with the first tapped entry's name and reused;
                        // show(bean.controlDeviceName) is what loads the current entry's name each
                        // time.
                        if (addFamilyDialog == null) {
                            addFamilyDialog = new AddFamilyDialog(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (v.getId()) {
                                        case R.id.tv_cancle:
                                            break;
                                        case R.id.tv_confirm:
                                            modifyName(defaultcontrolDeviceId, addFamilyDialog.getInputText());
                                            break;
                                    }
                                    // Dismissed after cancel, after confirm and after a click on
                                    // any other view the dialog reports.
                                    addFamilyDialog.dismiss();
                                }
                            }, bean.controlDeviceName, mContext.getString(R.string.modify_name));
                        }
                        addFamilyDialog.show(bean.controlDeviceName);
                        break;
                    // Raised by the add entry; only the device is passed on, without a type.
                    case R.id.tv_add_remote:
                        Bundle add_bundle = new Bundle();
                        add_bundle.putSerializable("device_vo", deviceVO);
                        Start.start(InfraredControlActivity.this, SelectInfraredActivity.class, add_bundle);
                        break;
                }
            }
        });
    }

    /**
     * Sends the dialog text as the new name for the given control id; failures go to ErrorConsumer
     * and leave the list unchanged.
     */
    public void modifyName(String controlDeviceId, String newName) {
        App.getApiService().InfraredReName(controlDeviceId, newName)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        getDeviceDetail();//refresh deviceList
                    }
                }, new ErrorConsumer());
    }

}
