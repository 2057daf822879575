/*
 * Lets the user see and change what one scene switch is bound to: a list of devices, a scene, or
 * nothing. The launch extras identify the switch and its endpoint. initView builds a device list
 * and a scene list, each with an "add" footer, and onResume reloads the binding through getDetail.
 * getDetail decides which list is visible, what the bottom button says and the value of
 * switchType. The bottom button, the footers and the swipe-delete actions either open the bind
 * screens or send unbind requests, and each successful unbind reloads the detail after a delay.
 * Rename and icon changes are sent to the server first, and the header changes only after the
 * server accepts them.
 */
package com.altabex.smarthome.activity.device.scene;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.scene.SceneImageSettingActivity;
import com.altabex.smarthome.adapter.SwitchDeviceAdapter;
import com.altabex.smarthome.adapter.SwitchSceneAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.NewSceneSwitchDeviceBean;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.dialog.CreateSceneSwitchDialog;
import com.altabex.smarthome.dialog.LoadingHintDialog;
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.utils.UIUtil;
import com.altabex.smarthome.views.swipe.SwipeMenuLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设置情景开关
 */
public class SetSceneSwitchActivity extends BaseActivity {

    /**
     * Id of the scene switch. It is sent as extra_scene_device_id to the bind screens and used by
     * getDetail and unbindSceneToSwitch.
     */
    String switchId;
    /**
     * Its homeDeviceId is read in getDetail and unbindSceneToSwitch without a null check, so the
     * device_vo extra must be present before onResume runs.
     */
    DeviceVO vo;
    String name;
    /**
     * Icon path from the launch extras, used once in initView. Later icon changes pass their own
     * path to setImg and leave this field unchanged.
     */
    private String iconPath;
    /**
     * Endpoint id that modifyName and modifyIcon send, kept separate from switchId.
     */
    private String deviceEndpointId;

    /**
     * Copies the launch extras into fields. A missing key leaves its field null, and a null
     * icon_path makes setImg skip the icon load.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);

        switchId = extras.getString("extra_scene_device_id");
        vo = (DeviceVO) extras.getSerializable("device_vo");
        name = extras.getString("name");
        iconPath = extras.getString("icon_path");
        deviceEndpointId = extras.getString("deviceEndpointId");
    }

    @BindView(R.id.rcl_device)
    RecyclerView rclDevice;
    @BindView(R.id.rcl_scene)
    RecyclerView rclScene;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    @BindView(R.id.tv_scene_name)
    TextView tvSceneName;
    @BindView(R.id.img_scene_icon)
    ImageView imgSceneIcon;
    @BindView(R.id.tv_click)
    TextView tvClick;
    @BindView(R.id.refreshLayout_scene)
    SmartRefreshLayout refreshLayoutScene;
    @BindView(R.id.refreshLayout_device)
    SmartRefreshLayout refreshLayoutDevice;
    @BindView(R.id.rl_no_scene)
    RelativeLayout rlNoScene;
    @BindView(R.id.rl_scene_icon)
    RelativeLayout rlSceneIcon;
    /**
     * getDetail reassigns deviceList and sceneList to the list it receives. The delete handlers
     * look up the tapped position in these fields, so they must match what the adapters show.
     */
    SwitchDeviceAdapter deviceAdapter;
    List<NewSceneSwitchDeviceBean> deviceList;
    SwitchSceneAdapter sceneAdapter;
    List<NewSceneSwitchDeviceBean> sceneList;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    /**
     * Created on the first tap of the bottom button while it reads "setting", then reused on later
     * taps.
     */
    CreateSceneSwitchDialog dialog;
    /**
     * Last non-empty list returned by getDetail, null before the first successful load. Both
     * footers pass it on to the bind screens.
     */
    List<NewSceneSwitchDeviceBean> detailbean;
    //开关绑定的类型 1绑定设备 2绑定场景 0未绑定任何东西
    int switchType;
    /**
     * Rename dialog currently open. It is cleared when that same dialog is dismissed.
     */
    private AddFamilyDialog addFamilyDialog;
    /**
     * Shared by both delete handlers and created on the first delete.
     */
    LoadingHintDialog loadingHintDialog;

    /**
     * Sets the header from the extras and wires both lists, their footers and their swipe-delete
     * actions. Which list is shown is left to getDetail.
     */
    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(name);
        tvSceneName.setText(name);
        btnBottom.setText(R.string.setting);

        setImg(iconPath);

        rclDevice.setLayoutManager(new LinearLayoutManager(this));
        // Refresh and load-more are turned off on both lists, which only display the bound items.
        refreshLayoutDevice.setEnableRefresh(false);
        refreshLayoutDevice.setEnableLoadmore(false);
        deviceList = new ArrayList<>();
        deviceAdapter = new SwitchDeviceAdapter(deviceList);
        // The footer is inflated without a parent. The device footer and the scene footer are
        // separate views inflated from the same layout, each with its own title and click handler.
        View foot = getLayoutInflater().inflate(R.layout.item_add_scene_foot, null);
        ((TextView) foot.findViewById(R.id.tv_title)).setText(R.string.add_device);
        deviceAdapter.setFooterView(foot);
        rclDevice.setAdapter(deviceAdapter);

        rclScene.setLayoutManager(new LinearLayoutManager(this));
        refreshLayoutScene.setEnableRefresh(false);
        refreshLayoutScene.setEnableLoadmore(false);
        sceneList = new ArrayList<>();
        sceneAdapter = new SwitchSceneAdapter(sceneList);
        View footScene = getLayoutInflater().inflate(R.layout.item_add_scene_foot, null);
        ((TextView) footScene.findViewById(R.id.tv_title)).setText(R.string.change_scene);
        sceneAdapter.setFooterView(footScene);
        rclScene.setAdapter(sceneAdapter);
        // The device footer opens the device bind screen with the whole current list. It caps the
        // count at four: with three devices deviceList.size() is 3 and the screen opens, but with
        // four a max_four toast is shown instead.
        foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("device_vo", vo);
                bundle.putString("extra_scene_device_id", switchId);
                bundle.putSerializable("scene_list_bean", (Serializable) detailbean);
                if (deviceList.size() < 4) {
                    Start.start(SetSceneSwitchActivity.this, SwitchBindDeviceActivity.class, bundle);
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.max_four));
                }

            }
        });

        // Passes only the first entry of detailbean. The scene list is made visible only in the
        // branch of getDetail that sets detailbean to a non-empty list, which is what lets get(0)
        // find an element.
        footScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("device_vo", vo);
                bundle.putString("extra_scene_device_id", switchId);
                bundle.putSerializable("scene_list_bean", detailbean.get(0));
                Start.start(SetSceneSwitchActivity.this, NewSwitchBindSceneActivity.class, bundle);

            }
        });
        // Swipe-delete for a bound device. The swipe menu is closed first, even when the tap is
        // ignored. isclickDelete then blocks a second delete until the current request ends.
        deviceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        SwipeMenuLayout sml = (SwipeMenuLayout) view.getParent();
                        sml.quickClose();
                        if (isclickDelete) return;
                        isclickDelete = true;
                        if (loadingHintDialog == null) {
                            loadingHintDialog = new LoadingHintDialog(SetSceneSwitchActivity.this);
                        }
                        loadingHintDialog.show(getString(R.string.deleteing_device), null, 0);
                        // position indexes deviceList, the list last passed to
                        // deviceAdapter.setNewData.
                        unbindDeviceToSwitch(deviceList.get(position));
                        break;
                }
            }
        });

        // Same flow as the device delete, but for a bound scene. It shares the same isclickDelete
        // guard and loading dialog, so a delete in one list also blocks the other.
        sceneAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        SwipeMenuLayout sml = (SwipeMenuLayout) view.getParent();
                        sml.quickClose();
                        if (isclickDelete) return;
                        isclickDelete = true;
                        if (loadingHintDialog == null) {
                            loadingHintDialog = new LoadingHintDialog(SetSceneSwitchActivity.this);
                        }
                        loadingHintDialog.show(getString(R.string.deleteing_scene), null, 0);
                        unbindSceneToSwitch(sceneList.get(position));
                        break;
                }
            }
        });
    }

    /**
     * A null or empty path leaves the current icon background as it is. Otherwise the image is
     * loaded with corners rounded by 25dp converted to pixels.
     */
    private void setImg(String iconPath) {
        if (!TextUtils.isEmpty(iconPath)) {
            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.dip2px(25)));

            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // The loaded drawable becomes the background of the rlSceneIcon container, not
                    // the content of imgSceneIcon.
                    rlSceneIcon.setBackground(resource);
                }
            };
            Glide.with(mContext).load(iconPath).apply(options).into(target);
        }
    }

    /**
     * Reloads the binding every time the screen returns to the foreground, so changes made in the
     * bind screens show up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getDetail();
    }

    /**
     * Results arrive through three paths. A null single bean, or a null or empty list, means the
     * switch is unbound: both lists are hidden, the button reads "setting" and switchType is 0. A
     * non-empty list selects device or scene mode from the type of its first item. Failures and
     * errors hide both lists but leave switchType and the button text as they were.
     */
    private void getDetail() {
        App.getApiService().getNewSceneSwitchEndDetail(String.valueOf(vo.homeDeviceId), switchId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<NewSceneSwitchDeviceBean>() {
                    @Override
                    public void onSuccess(NewSceneSwitchDeviceBean sceneListBean) {
                        if (sceneListBean == null) {
                            //情景开关没有绑定任何内容
                            refreshLayoutScene.setVisibility(View.GONE);
                            refreshLayoutDevice.setVisibility(View.GONE);
                            layoutBottom.setVisibility(View.VISIBLE);
                            btnBottom.setText(R.string.setting);
                            switchType = 0;
                        }
                    }

                    @Override
                    public void onListSuccess(List<NewSceneSwitchDeviceBean> t) {
                        // If the first item's type equals "scene_open_device", the whole list is
                        // treated as devices (switchType 1, button "bind_scene"). Any other type
                        // is treated as a scene list (switchType 2, button "bind_device").
                        if (t != null && !t.isEmpty()) {
                            //情景开关绑定设备或者场景
                            if (t.get(0).type.equals("scene_open_device")) {
                                //情景开关绑定设备
                                refreshLayoutDevice.setVisibility(View.VISIBLE);
                                refreshLayoutScene.setVisibility(View.GONE);
                                // deviceList, detailbean and the adapter data all take the
                                // received list, so delete positions line up with the rows shown.
                                deviceList = t;
                                detailbean = t;
                                deviceAdapter.setNewData(deviceList);
                                layoutBottom.setVisibility(View.VISIBLE);
                                // onViewClicked reads this button text. Any text other than
                                // "setting" makes the button route by switchType.
                                btnBottom.setText(R.string.bind_scene);
                                switchType = 1;
                            } else {
                                //情景开关绑定场景
                                refreshLayoutScene.setVisibility(View.VISIBLE);
                                refreshLayoutDevice.setVisibility(View.GONE);
                                sceneList = t;
                                detailbean = t;
                                sceneAdapter.setNewData(sceneList);
                                layoutBottom.setVisibility(View.VISIBLE);
                                btnBottom.setText(R.string.bind_device);
                                switchType = 2;
                            }

                        } else {
                            //情景开关没有绑定任何内容
                            refreshLayoutScene.setVisibility(View.GONE);
                            refreshLayoutDevice.setVisibility(View.GONE);
                            layoutBottom.setVisibility(View.VISIBLE);
                            btnBottom.setText(R.string.setting);
                            switchType = 0;
                        }
                        // The parent's list handling runs after the visibility, data and
                        // switchType updates are done.
                        super.onListSuccess(t);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        super.onFailed(code, message);
                        // A failed load keeps the bottom bar visible, so the user can still try to
                        // bind.
                        refreshLayoutScene.setVisibility(View.GONE);
                        refreshLayoutDevice.setVisibility(View.GONE);
                        layoutBottom.setVisibility(View.VISIBLE);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a transport error the lists are hidden before the shared error
                        // handler runs.
                        refreshLayoutScene.setVisibility(View.GONE);
                        refreshLayoutDevice.setVisibility(View.GONE);
                        layoutBottom.setVisibility(View.VISIBLE);
                        super.accept(throwable);
                    }
                });
    }

    /**
     * The bottom button picks its mode by comparing its shown text with the "setting" string, not
     * by reading switchType. For example, with switchType 1 the text is "bind_scene", which does
     * not match, so the scene bind screen opens.
     */
    @OnClick({R.id.btn_bottom, R.id.img_scene_icon, R.id.tv_click, R.id.tv_scene_name})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bottom:
                if (btnBottom.getText().toString().trim().equals(getString(R.string.setting))) {
                    if (dialog == null) {
                        // Every click inside the dialog dismisses it. Clicks on the two bind rows
                        // first open the matching bind screen with the switch id and vo.
                        dialog = new CreateSceneSwitchDialog(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("device_vo", vo);
                                bundle.putString("extra_scene_device_id", switchId);
                                switch (v.getId()) {
                                    case R.id.rl_bind_device:
                                        Start.start(SetSceneSwitchActivity.this, SwitchBindDeviceActivity.class, bundle);
                                        break;
                                    case R.id.rl_bind_scene:
                                        Start.start(SetSceneSwitchActivity.this, NewSwitchBindSceneActivity.class, bundle);
                                        break;
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                    dialog.show();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("device_vo", vo);
                    bundle.putString("extra_scene_device_id", switchId);
                    // A switch bound to a scene (2) opens the device bind screen, and one bound to
                    // devices (1) opens the scene bind screen. Unlike the footers, no
                    // scene_list_bean is sent. When switchType is 0 while the text is not
                    // "setting", nothing opens.
                    if (switchType == 2) {
                        Start.start(SetSceneSwitchActivity.this, SwitchBindDeviceActivity.class, bundle);
                    } else if (switchType == 1) {
                        Start.start(this, NewSwitchBindSceneActivity.class, bundle);
                    }
                }
                break;
            case R.id.img_scene_icon:
                Bundle bundle = new Bundle();
                bundle.putInt("img_act_type", 1);
                // Request code 100 is the one onActivityResult checks for a chosen image.
                Start.start(this, SceneImageSettingActivity.class, bundle, 100);
                break;
            // Tapping tv_click does nothing.
            case R.id.tv_click:
                break;
            case R.id.tv_scene_name:
                // A one-element array lets the listener reach the dialog being built in the same
                // expression. A new dialog is made on each tap. Cancel, confirm and any other view
                // dismiss it, and confirm sends the rename first. addFamilyDialog is cleared only
                // if it still refers to this dialog.
                final AddFamilyDialog[] renameDialog = new AddFamilyDialog[1];
                renameDialog[0] = addFamilyDialog = new AddFamilyDialog(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.tv_cancle:
                                break;
                            case R.id.tv_confirm:
                                modifyName(renameDialog[0].getInputText());
                                break;
                        }
                        renameDialog[0].dismiss();
                        if (addFamilyDialog == renameDialog[0]) {
                            addFamilyDialog = null;
                        }
                    }
                }, tvSceneName.getText().toString().trim(), mContext.getString(R.string.modify_name));
                // The dialog opens prefilled with the current trimmed name.
                addFamilyDialog.show(tvSceneName.getText().toString().trim());
                break;
        }
    }

    /**
     * 修改名称
     */
    private void modifyName(String inputText) {
        // Sends the typed text as the new endpoint name without checking it. The label and the
        // toolbar title change only in onSuccess, and a failure shows modify_failure through
        // ErrorConsumer.
        App.getApiService().modifyEndpointName(deviceEndpointId, inputText)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        tvSceneName.setText(inputText);
                        topBar.setToolBarTitle(inputText);
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 100 is handled. A null intent is ignored, and the
        // image_url extra goes to modifyIcon.
        if ((resultCode == Activity.RESULT_OK) && requestCode == 100) {
            if (data == null) return;
            String iconPath = data.getStringExtra("image_url");
            modifyIcon(iconPath);
        }
    }

    /**
     * 修改图标
     */
    private void modifyIcon(String iconPath) {
        // The new path is sent to the server first, and setImg reloads the icon only after the
        // server accepts it.
        App.getApiService().modifyEndpointIcon(deviceEndpointId, iconPath)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        setImg(iconPath);
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }



    /**
     * Delete guard shared by both lists. It is set when a delete is tapped and cleared on failure,
     * on error, or about two seconds after success, when the detail reload starts. During that
     * window further delete taps only close the swipe menu.
     */
    private boolean isclickDelete;

    /**
     * Unbinds one device using the ids carried by the bean itself, without using switchId or vo.
     */
    private void unbindDeviceToSwitch(NewSceneSwitchDeviceBean bean) {
        App.getApiService().bindOrUnbindSceneDevice(
                "unbind_device",
                bean.sceneDeviceId,
                bean.sceneEndpoint,
                bean.homeDeviceId,
                bean.endpoint).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object o) {
                // Waits 2000 ms before dismissing the loading dialog and reloading the detail. The
                // guard stays set until then, so a delete tapped during the wait is ignored.
                UIUtil.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingHintDialog != null) {
                            loadingHintDialog.dismiss();
                        }
                        ToastUtils.showShort(getResources().getString(R.string.unbind_success));
                        getDetail();
                        isclickDelete = false;
                    }
                },2000L);

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure reply clears the guard and closes the loading dialog, so the user can
                // try again.
                super.onFailed(errorCode, errorMsg);
                ToastUtils.showShort(getResources().getString(R.string.unbind_failure));
                isclickDelete = false;
                if (loadingHintDialog != null) {
                    loadingHintDialog.dismiss();
                }
            }
        }, new ErrorConsumer(R.string.unbind_failure) {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A transport error does the same cleanup after the parent shows unbind_failure.
                super.accept(throwable);
                isclickDelete = false;
                if (loadingHintDialog != null) {
                    loadingHintDialog.dismiss();
                }
            }
        });
    }

    private void unbindSceneToSwitch(NewSceneSwitchDeviceBean bean) {

        // Unbinds a scene by naming the switch through vo.homeDeviceId and switchId, and the scene
        // through the bean's homeDeviceId.
        App.getApiService().bindOrUnbindScenesScene(
                "unbind_scene",
                String.valueOf(vo.homeDeviceId),
                switchId,
                bean.homeDeviceId).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object o) {
                // Same 2000 ms delayed dismiss, reload and guard reset as the device unbind.
                UIUtil.postTaskSafely(new Runnable() {
                    @Override
                    public void run() {
                        if (loadingHintDialog != null) {
                            loadingHintDialog.dismiss();
                        }
                        ToastUtils.showShort(getResources().getString(R.string.unbind_success));
                        getDetail();
                        isclickDelete = false;
                    }
                },2000L);

            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                // A failure reply shows unbind_failure, clears the guard and closes the loading
                // dialog.
                super.onFailed(errorCode, errorMsg);
                ToastUtils.showShort(getResources().getString(R.string.unbind_failure));
                isclickDelete = false;
                if (loadingHintDialog != null) {
                    loadingHintDialog.dismiss();
                }
            }
        }, new ErrorConsumer(R.string.unbind_failure) {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A transport error clears the guard and closes the loading dialog after the
                // parent handler runs.
                super.accept(throwable);
                isclickDelete = false;
                if (loadingHintDialog != null) {
                    loadingHintDialog.dismiss();
                }
            }
        });
    }

    /**
     * Layout that holds every view bound above, including both lists and the bottom bar.
     */
    @Override
    public int getContentViewResId() {
        return R.layout.activity_set_scene_switch;
    }

    /**
     * The toolbar is needed because initView and modifyName write the switch name into topBar.
     */
    @Override
    public boolean showToolBar() {
        return true;
    }
}
