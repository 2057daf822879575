/*
 * Shows the signed-in user's avatar, nickname and mobile, and lets the user change the nickname or
 * avatar, open the password screen, or log out. User data comes from App's current user and is
 * fetched from the server only when that is null. Each successful edit through modifyUserInfo is
 * written back to both the local user field and App's current user. An avatar change runs in this
 * order: openCameraTask checks permissions, showChoosePicDialog picks camera or album, PhotoUtil
 * calls back into handleTakePhoto or handleSelectPhoto, which start a crop, and handleCrop uploads
 * the result through CosBusiness. The upload result comes back as an EventBus event to
 * onMessageEvent, which then calls updatePhoto.
 */
package com.altabex.smarthome.activity.user;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.net.ParamMap;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.bean.event.UploadResult;
import com.altabex.smarthome.cos.CosBusiness;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.dialog.LoadingHintDialog;
import com.altabex.smarthome.dialog.OperationSceneDialog;
import com.altabex.smarthome.glide.GlideUtil;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.views.ItemView;
import com.isseiaoki.simplecropview.CropImageView;
import com.yongchun.library.model.PhotoConfig;
import com.yongchun.library.utils.PhotoUtil;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * As a PhotoUtil.PhotoListener it receives the camera, album and crop results, and as an
 * EasyPermissions callback target it receives permission outcomes.
 */
public class UpdataUserInfoActivity extends BaseActivity implements PhotoUtil.PhotoListener , EasyPermissions.PermissionCallbacks{

    @BindView(R.id.img_head)
    ImageView imgHead;
    @BindView(R.id.item_nick_name)
    ItemView itemNickName;
    @BindView(R.id.item_updata_password)
    ItemView itemUpdataPassword;
    @BindView(R.id.item_mobile)
    ItemView itemMobile;
    @BindView(R.id.rl_edit_head)
    RelativeLayout rlEditHead;

    @BindView(R.id.btn_bottom)
    TextView btnBottom;

    /**
     * Rebuilt on each nickname click after any button closes it, because onClick sets it back to
     * null, so the dialog always starts from the current nickname.
     */
    AddFamilyDialog addFamilyDialog;
    /**
     * Created once on first use and reused afterwards; each of its buttons only dismisses it.
     */
    OperationSceneDialog operationSceneDialog;
    private PhotoUtil mPhotoUtil;//拍照工具类
    /**
     * Null until it is read from App or fetched; updateInfo and updatePhoto change it only when it
     * is non-null.
     */
    private User user;
    /**
     * Only the user-fetch subscription is kept, so onDestroy can dispose it if the request is
     * still running.
     */
    private Disposable getUserDis;
    private LoadingHintDialog loadingHintDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so upload results are only received while
        // the activity exists.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        // Stays null when the cached user was used and no fetch ran.
        if (getUserDis != null) {
            getUserDis.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getResources().getString(R.string.user_info));
        btnBottom.setText(R.string.logout);
        // Must run before any avatar click or activity result, because showChoosePicDialog and
        // onActivityResult use mPhotoUtil without a null check.
        initData();
        //先从app中取出用户数据，如果为空，则去网络获取
        getUser_2();
    }

    private void initData() {
        mPhotoUtil = new PhotoUtil(this);
        mPhotoUtil.setListener(this);
        // SQUARE crop mode gives the avatar crop a square shape.
        PhotoConfig config = new PhotoConfig(CropImageView.CropMode.SQUARE);
        mPhotoUtil.setPhotoConfig(config);
    }

    private void getUser_2() {
        user = App.getInstance().getCurUser();
        // A null cache triggers the network fetch; otherwise the cached user is shown straight
        // away with no request.
        if (user == null) {
            getUserInfo();
        } else {
            setData();
        }
    }

    private void setData() {
        GlideUtil.loadHead(this,imgHead, user.getImgPath());
        String userName = user.getUserName();
        // When the name is null or empty the mobile number is shown instead, e.g. userName "" and
        // mobile "13800000000" show "13800000000" in both rows.
        if (TextUtils.isEmpty(userName)) {
            userName = user.getMobile();
        }
        itemNickName.setRightTitle(userName);
        itemMobile.setRightTitle(user.getMobile());
    }

    private void getUserInfo() {
        loadingHintDialog = new LoadingHintDialog(mContext);
        loadingHintDialog.show(mContext.getString(R.string.please_wait), "");
        // doAfterTerminate dismisses the loading dialog after both success and error, so a failed
        // fetch does not leave the dialog on screen.
        getUserDis = App.getApiService().findLoginUser()
                .compose(RxUtil.applyObservableAsync())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        loadingHintDialog.dismiss();
                    }
                })
                .subscribe(new ResponseConsumer<User>() {
                    @Override
                    public void onSuccess(User o) {
                        loadingHintDialog.dismiss();
                        // A null body leaves the rows empty and the App cache unchanged.
                        if (o != null) {
                            user = o;
                            setData();
                            // Caching the result lets the next getUser_2 skip the network.
                            App.getInstance().setCurUser(user);
                        }
                    }
                }, new ErrorConsumer());
    }

    @OnClick({R.id.rl_edit_head, R.id.item_nick_name, R.id.item_updata_password,R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_edit_head:
                openCameraTask();
                break;
            case R.id.item_nick_name:
                // The dialog is built with the current right title of the nickname row as its
                // starting text.
                if (addFamilyDialog == null) {
                    addFamilyDialog = new AddFamilyDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                // Confirm sends the input and then falls through to the shared
                                // break, so every button ends by dismissing the dialog and
                                // clearing the field.
                                case R.id.tv_confirm:
                                    updateInfo(addFamilyDialog.getInputText());
                                case R.id.tv_cancle:
                                default:
                                    break;
                            }
                            addFamilyDialog.dismiss();
                            addFamilyDialog = null;
                        }
                    }, itemNickName.getRightTitle(), App.getInstance().getString(R.string.edit_nick_name));
                }
                addFamilyDialog.show(itemNickName.getRightTitle());
                break;
            case R.id.item_updata_password:
                Start.start(this, UpdatePasswordActivity.class);
                break;
            case R.id.btn_bottom:
                logout();
                break;
        }
    }

    private void logout() {
        // App.logout runs only after the server confirms; on error ErrorConsumer is given
        // logout_error and the user stays on this screen.
        App.getApiService().logout()
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        App.logout(mContext);
                    }
                }, new ErrorConsumer(R.string.logout_error));
    }

    /**
     * 选择头像
     */
    private void showChoosePicDialog() {
        // Camera and album are both opened through mPhotoUtil, and their results come back through
        // onActivityResult.
        if (operationSceneDialog == null) {
            operationSceneDialog = new OperationSceneDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.btn_edit_scene:
                            mPhotoUtil.getPhotoFromCamera();
                            break;
                        case R.id.btn_delete_scene:
                            mPhotoUtil.getPhotoFromAlbum();
                            break;
                        case R.id.btn_cancel:
                        default:
                            break;
                    }
                    operationSceneDialog.dismiss();
                }
            }, OperationSceneDialog.TYPE_SELECT_HEAD);
        }
        operationSceneDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to mPhotoUtil, which started the camera, album and crop screens.
        mPhotoUtil.onActivityResult(requestCode, resultCode, data);
    }

    //处理拍照返回结果，进入裁剪
    @Override
    public void handleTakePhoto(String photoPath) {
        // A camera photo is not used directly; it always goes through the crop first.
        mPhotoUtil.startCrop(photoPath);
    }

    //处理选择图片返回结果
    @Override
    public void handleSelectPhoto(ArrayList<String> photos) {
        // Only the first selected photo is cropped; a null or empty list does nothing.
        if (photos != null && photos.size() > 0) {
            mPhotoUtil.startCrop(photos.get(0));
        }
    }

    //处理裁剪事件返回结果
    @Override
    public void handleCrop(String photoPath) {
        // The cropped image is shown in the avatar view before the file check, so it appears even
        // if the upload is skipped.
        GlideUtil.load(this,imgHead, photoPath,R.drawable.ic_head);

        File file = new File(photoPath);
        // If the cropped file is missing, nothing is uploaded and no event follows.
        if (!file.exists()) return;
        // Logs the size in KB, e.g. 51200 bytes gives 50.0.
        LogUtils.e("file : " + file.length() / 1024.0);

        //cos 上传图片
        CosBusiness.getInstance().upload(photoPath);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // super passes the result to EasyPermissions. When RC_PERM is fully granted, it runs
        // openCameraTask again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    // Required Permissions
    private static final int RC_PERM = 123;
    /**
     * hasPermission requires all three of these; one missing permission is enough to trigger a
     * request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private boolean hasPermission() {
        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    @AfterPermissionGranted(RC_PERM)
    public void openCameraTask() {
        // With every permission granted the picker opens at once; otherwise the request is made
        // and the picker waits until the grant reruns this method.
        if (hasPermission()) {
            showChoosePicDialog();
        } else {
            // Ask for the camera and storage permissions
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_read_write), RC_PERM, PERMISSIONS);
        }
    }

    private void updateInfo(String userName) {
        // A null or empty nickname is rejected here, and no request is sent.
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShort(getResources().getString(R.string.nickname_invalid));
            return;
        }
        App.getApiService().modifyUserInfo(new ParamMap<String, String>().add("userName",userName))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        // The row shows the new name even when user is null; the App cache is
                        // updated only when user is non-null.
                        itemNickName.setRightTitle(userName);
                        if (user != null) {
                            user.setUserName(userName);
                            App.getInstance().setCurUser(user);
                        }
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    /**
     * MAIN thread mode lets the handler show toasts and start requests that update views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean<UploadResult> event) {
        // Only event code 1000 is handled; status 1 saves the uploaded URL, status -1 shows a
        // failure toast, and any other status is ignored.
        switch (event.getEventCode()) {
            case 1000:
                UploadResult result = event.getData();
                if (result.getStatus() == 1) {
                    //updateToServer
                    updatePhoto(result.getUrl());
                } else if (result.getStatus() == -1) {
                    ToastUtils.showShort(getResources().getString(R.string.upload_failed));
                }
                break;
        }
    }

    private void updatePhoto(String url) {
        // An empty URL stops here, so no request is sent with an empty imgPath.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShort(getResources().getString(R.string.addr_invalid));
            return;
        }
        App.getApiService().modifyUserInfo(new ParamMap<String, String>().add("imgPath",url))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        // The avatar view is not reloaded here; it already shows the cropped file
                        // from handleCrop.
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        if (user != null) {
                            user.setImgPath(url);
                            App.getInstance().setCurUser(user);
                        }
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_updata_user_info;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
