/*
 * Runs the screen for one custom infrared remote: its saved keys appear as a three-column grid,
 * and tapping one sends that key's code to the device. An edit dialog either deletes the whole
 * remote or enters study mode. In study mode the grid shows the saved keys plus a blank add tile
 * at the end. The add tile queries the saved slot numbers, picks the next free one and asks the
 * device to learn into it. The device's reply comes back as an EventBus event, and a successful
 * reply opens a naming dialog that saves the key. chooseStudyKeys holds the saved keys,
 * studyKeyBeanList holds the study-mode grid, and defaultSave carries the chosen slot from the
 * search to the save.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.AirConditionStudyAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.InfraredStudyBean;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.dialog.HintDialog;
import com.altabex.smarthome.dialog.InfraredExclusiveDialog;
import com.altabex.smarthome.dialog.InfraredStudyDialog;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.MqttMsgType;
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.utils.EventBusUtil;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义红外设备
 */
public class CustomizeDeviceActivity extends BaseActivity {
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    /**
     * These four fields come from the launching Intent's extras and are read by initView and the
     * network calls.
     */
    private String type;//设备类型
    private String version;
    private String controlDeviceId;
    private DeviceVO deviceVO;

    private InfraredExclusiveDialog infraredExclusiveDialog;
    private AirConditionStudyAdapter adapter;
    /**
     * When the matching control device has keys, this is the very list inside deviceVO, so adds
     * and removes here also change that list.
     */
    private List<DeviceVO.ControlDeviceBean.StudyKeyBean> chooseStudyKeys;//已经保存的红外学习按钮
    /**
     * Built by openStudy; the saved keys come in the same order as in chooseStudyKeys, followed by
     * one blank bean for the add tile.
     */
    private List<DeviceVO.ControlDeviceBean.StudyKeyBean> studyKeyBeanList;
    private GridLayoutManager gridLayoutManager;
    private InfraredStudyDialog studyDialog;
    private AddFamilyDialog setNameDialog;
    private HintDialog hintDialog;
    /**
     * JSON body for both learning and sending, filled in order with the device type, the version
     * and the key code.
     */
    private String defaultControlUrl = "{\"device_name\":\"%s\",\"version\":\"%s\",\"keycode\":\"%s\"}";
    private List<Integer> integers;
    /**
     * Slot handed to saveStudy; searchNum overwrites it before each learning attempt.
     */
    private int defaultSave = 44;//空闲红外学习保存位置,默认44

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        type = extras.getString("device_type");
        version = extras.getString("device_version");
        controlDeviceId = extras.getString("control_device_id");
        deviceVO = (DeviceVO) extras.getSerializable("device_vo");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the activity stops receiving infrared
        // replies after destruction.
        EventBusUtil.unRegister(this);
    }

    @Override
    public void initView() {
        super.initView();
        EventBusUtil.register(this);
        // Uses the name of the control device whose id matches as the title; if several match, the
        // last one wins.
        for (int j = 0; j < deviceVO.controlDeviceList.size(); j++) {
            if (controlDeviceId.equals(deviceVO.controlDeviceList.get(j).controlDeviceId)) {
                topBar.setToolBarTitle(deviceVO.controlDeviceList.get(j).controlDeviceName);
            }
        }
        topBar.setRightText(mContext.getString(R.string.edit));
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand text doubles as mode state: "edit" means normal mode, and any
                // other text means study mode is open.
                if (topBar.getRightText().equals(mContext.getString(R.string.edit))) {
                    if (infraredExclusiveDialog == null) {
                        // Created once and reused; every button, cancel included, dismisses it
                        // after acting.
                        infraredExclusiveDialog = new InfraredExclusiveDialog(mContext,

                                (new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        switch (v.getId()) {
                                            case R.id.btn_study:
                                                openStudy();
                                                break;
                                            case R.id.btn_delete:
                                                deleteRemote();
                                                break;
                                            case R.id.btn_cancel:
                                                break;
                                            default:
                                                break;
                                        }
                                        infraredExclusiveDialog.dismiss();
                                    }
                                }), false);
                    }
                    infraredExclusiveDialog.show();
                } else {
                    // Leaving study mode shows chooseStudyKeys again, which drops the add tile.
                    topBar.setRightText(mContext.getString(R.string.edit));
                    adapter.setOpenStudy(false);
                    adapter.setNewData(chooseStudyKeys);
                }
            }
        });
        // Picks the saved keys of the matching control device, using an empty list when it has
        // none so later adds have a list to go into.
        for (int i = 0; i < deviceVO.controlDeviceList.size(); i++) {
            if (controlDeviceId.equals(deviceVO.controlDeviceList.get(i).controlDeviceId)) {
                if (deviceVO.controlDeviceList.get(i).studyKeys == null || deviceVO.controlDeviceList.get(i).studyKeys.size() <= 0)
                    chooseStudyKeys = new ArrayList<>();
                else {
                    chooseStudyKeys = deviceVO.controlDeviceList.get(i).studyKeys;
                }
            }
        }
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        adapter = new AirConditionStudyAdapter(chooseStudyKeys);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // The key comes from the adapter's current data, so in study mode position indexes
                // studyKeyBeanList, the add tile included.
                final DeviceVO.ControlDeviceBean.StudyKeyBean deviceBean = (DeviceVO.ControlDeviceBean.StudyKeyBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_rl:
                        //点击
                        controlStudy(Integer.parseInt(deviceBean.studyKeyCode));
                        break;
                    case R.id.item_study_add:
                        searchNum();
                        break;
                    case R.id.item_study_less:
                        //每次重建，确保删除的是当前点击的按键
                        hintDialog = new HintDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_cancle:
                                        hintDialog.dismiss();
                                        break;
                                    case R.id.tv_confirm:
                                        // Confirm does not dismiss here; deleteStudy dismisses
                                        // only after the server succeeds, so on failure the dialog
                                        // stays open.
                                        deleteStudy(deviceBean, position);
                                        break;
                                }
                            }
                        }, "", mContext.getString(R.string.delete_study_hint));
                        hintDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * 查询保存的红外学习所有编号
     */
    @SuppressLint("CheckResult")
    private void searchNum() {
        // Finds the largest saved slot and starts learning into the next one; for example, data
        // [44, 45, 47] gives save 47, then sendStudy(48) and defaultSave 48.
        App.getApiService().searchInfraredCustomize("05", String.valueOf(deviceVO.homeDeviceId))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<Integer>>() {
                    @Override
                    public void onSuccess(List<Integer> data) {
                        studyDialog = new InfraredStudyDialog(mContext);
                        studyDialog.show();
                        //找出目前保存位置最大的编号
                        int save = 0;
                        for (int i = 0; i < data.size(); i++) {
                            if (data.get(i) > save) {
                                save = data.get(i);
                            }
                        }
                        // A list that is empty or holds no positive number leaves save at 0, so
                        // learning starts at slot 44.
                        if (save == 0) {
                            sendStudy(44);
                            defaultSave = 44;
                        } else {
                            sendStudy(save + 1);
                            defaultSave = save + 1;
                        }
                    }
                }, new ErrorConsumer());
    }


    /**
     * 删除遥控面板
     */
    private void deleteRemote() {
        // On success the screen closes.
        App.getApiService().deleteInfrared(controlDeviceId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        finish();
                    }
                }, new ErrorConsumer());
    }

    /**
     * 发送红外码值进行学习
     */
    private void sendStudy(int studyCode) {
        // Only the first endpoint of the device is addressed; the learning result is not read from
        // this response but from onBaseMessageEvent.
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.INFRARED_STUDY.getValue(),
                String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(studyCode)))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer(studyDialog) {
                    @Override
                    public void onSuccess(Object data) {

                    }
                }, new ErrorConsumer(studyDialog));
    }

    /**
     * 控制红外面板
     */
    private void controlStudy(int studyCode) {
        // Same body as sendStudy, sent with the control property instead of the study one, so the
        // device plays the key rather than learning it.
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.INFRARED_CONTROL.getValue(),
                String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(studyCode)))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {

                    }
                }, new ErrorConsumer());
    }

    /**
     * 删除保存的红外学习按键
     */
    private void deleteStudy(final DeviceVO.ControlDeviceBean.StudyKeyBean deviceBean, final int position) {
        App.getApiService().deleteInfraredStudy(deviceBean.studyKeyId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        hintDialog.dismiss();
                        // Removing the same index from both lists is correct only while
                        // studyKeyBeanList starts with chooseStudyKeys' items in order, as
                        // openStudy and saveStudy keep it.
                        chooseStudyKeys.remove(position);
                        studyKeyBeanList.remove(position);
                        adapter.setNewData(studyKeyBeanList);
                    }
                }, new ErrorConsumer());
    }

    /**
     * 进入学习编辑模式，末尾追加一个添加按钮
     */
    private void openStudy() {
        topBar.setRightText(mContext.getString(R.string.complete_txt));
        studyKeyBeanList = new ArrayList<>();
        DeviceVO.ControlDeviceBean.StudyKeyBean bean = new DeviceVO.ControlDeviceBean.StudyKeyBean();
        if (chooseStudyKeys != null && chooseStudyKeys.size() > 0)
            studyKeyBeanList.addAll(chooseStudyKeys);
        // Inserting at the current size appends, so the blank bean is always the last tile.
        studyKeyBeanList.add(studyKeyBeanList.size(), bean);
        adapter.setNewData(studyKeyBeanList);
        adapter.setOpenStudy(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessageEvent(BaseEventBusBean eventBean) {
        // Only events with this code, carrying an ACK for the device this screen controls, are
        // handled; they are accepted only when a study dialog has been created.
        if (eventBean.getEventCode() == 10105) {
            ChangeDevices devices = (ChangeDevices) eventBean.getData();
            if (devices != null) {
                if (MqttMsgType.ACK.getType().equals(devices.msgType)) {
                    if (devices.changeHomeDevices != null && devices.changeHomeDevices.size() > 0) {
                        if (studyDialog != null && deviceVO.deviceId.equals(devices.changeHomeDevices.get(0).deviceId)) {
                            List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> productFunctions = devices.changeHomeDevices.get(0).deviceEndpoints.get(0).productFunctions;
                            for (int i = 0; i < productFunctions.size(); i++) {
                                if (productFunctions.get(i).identifier.equals("code_group_study") && !TextUtils.isEmpty(productFunctions.get(i).value)) {
                                    //红外遥控返回的值
                                    String value = productFunctions.get(i).value;
                                    // Removing every backslash lets a value carrying escaped
                                    // quotes parse as plain JSON.
                                    InfraredStudyBean infraredStudyBean = new Gson().fromJson(value.replace("\\", ""), InfraredStudyBean.class);
                                    // "00" continues to naming, "01" reports a failed study, and
                                    // "02" reports that storage is full; any other result leaves
                                    // the study dialog showing.
                                    if (infraredStudyBean.getResult().equals("00")) {
                                        studyDialog.dismiss();
                                        studySuccess();
                                    } else if (infraredStudyBean.getResult().equals("01")) {
                                        studyDialog.dismiss();
                                        ToastUtils.showShort(mContext.getString(R.string.study_fail));
                                    } else if (infraredStudyBean.getResult().equals("02")) {
                                        studyDialog.dismiss();
                                        ToastUtils.showShort(mContext.getString(R.string.infrared_save_enough));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 红外码值学习成功,设置按钮名字
     */
    private void studySuccess() {
        // The dialog is rebuilt after each close, so its default name follows the current item
        // count.
        if (setNameDialog == null) {
            // Cancel and confirm both dismiss the dialog; only confirm saves the typed name.
            setNameDialog = new AddFamilyDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancle:
                            break;
                        case R.id.tv_confirm:
                            saveStudy(setNameDialog.getInputText());
                            break;
                    }
                    setNameDialog.dismiss();
                    setNameDialog = null;
                }
            }, mContext.getString(R.string.customize) + adapter.getItemCount(), mContext.getString(R.string.set_name));
        }
        setNameDialog.show();
    }

    /**
     * 保存自定义命名的按钮
     */
    private void saveStudy(String name) {
        // Saves under the slot chosen by the last searchNum.
        App.getApiService().saveInfraredStudy(controlDeviceId, name, String.valueOf(defaultSave))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<DeviceVO.ControlDeviceBean.StudyKeyBean>() {
                    @Override
                    public void onSuccess(DeviceVO.ControlDeviceBean.StudyKeyBean data) {
                        // Inserting at size minus one keeps the add tile last; for example, [A, B,
                        // +] becomes [A, B, C, +].
                        studyKeyBeanList.add(studyKeyBeanList.size() - 1, data);
                        // Also added to chooseStudyKeys so the key is still present after leaving
                        // study mode.
                        chooseStudyKeys.add(data);
                        adapter.setNewData(studyKeyBeanList);
                    }
                }, new ErrorConsumer());
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_customize_device;
    }

    @Override
    public boolean showToolBar() {
        // The toolbar is needed, since initView sets its title and right text.
        return true;
    }
}
