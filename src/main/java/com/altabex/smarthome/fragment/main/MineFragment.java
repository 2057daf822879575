/*
 * Shows the signed-in user's profile page: avatar, name, device count and a list of entries that
 * open other screens. initView shows the cached user's mobile number and shows or hides the room
 * entry depending on whether App has a current family. Each onResume then refreshes the profile,
 * either from the user cached in App or, if none is cached, by fetching the login user from the
 * API and caching it, and requests the device count again. The user and curFamily fields are
 * shared between these loaders and the click handler, which passes curFamily on to the room
 * screen.
 */
package com.altabex.smarthome.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.area.AreaManagerActivity;
import com.altabex.smarthome.activity.family.FamilyManagerActivity;
import com.altabex.smarthome.activity.mine.MainBgImageActivity;
import com.altabex.smarthome.activity.mine.SettingActivity;
import com.altabex.smarthome.activity.mine.SuggestActivity;
import com.altabex.smarthome.activity.user.UpdataUserInfoActivity;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseFragment;
import com.altabex.smarthome.base.CommonIntent;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.fragment.mine.MessageCenterFragment;
import com.altabex.smarthome.glide.GlideUtil;
import com.altabex.smarthome.views.ItemView;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

/*
 *
 *  用户中心界面
 * */

public class MineFragment extends BaseFragment {

    /**
     * Filled in by MineFragment_ViewBinding and nulled by its unbind, which is why the
     * asynchronous callbacks check mineName and mineDevices for null.
     */
    @BindView(R.id.mine_head)
    ImageView mineHead;
    @BindView(R.id.mine_name)
    TextView mineName;
    @BindView(R.id.mine_devices)
    TextView mineDevices;
    @BindView(R.id.mine_device_bg_img)
    ItemView mineBg;
    @BindView(R.id.mine_family_manager)
    ItemView mineFamilyManager;
    @BindView(R.id.mine_suggestion)
    ItemView mineSuggestion;
    @BindView(R.id.mine_room_manager)
    ItemView mineRoomManager;
    @BindView(R.id.mine_setting)
    ItemView mineSetting;

    public static MineFragment newInstance() {
        // The bundle is attached empty; no arguments are put into it.
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragement_mine;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        topBar.setToolBarTitle(getString(R.string.mine));
        // The mobile number is only a first value; setData later replaces it with the user name
        // when the user has one.
        User curUser = App.getInstance().getCurUser();
        if (curUser != null) {
            mineName.setText(curUser.mobile);
        }
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so edits made in the screens opened from this page show up when
        // the user comes back.
        getUser();
        getDeviceCount();
    }

    private void getUser() {
        // A cached user skips the network entirely; only a missing one leads to getUserInfo and
        // its loading dialog.
        user = App.getInstance().getCurUser();
        if (user == null)
            getUserInfo();
        else
            setData();
    }

    @Override
    protected void initLogic() {
    }

    @Override
    public boolean isShowNavigation() {
        return false;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    private void initListener() {
        if (App.getInstance().getCurFamily() != null) {
            mineRoomManager.setVisibility(View.VISIBLE);
        } else {
            mineRoomManager.setVisibility(View.GONE);
        }
        // curFamily is kept for the room entry click, which hands it to AreaManagerActivity.
        curFamily = App.getInstance().getCurFamily();
        if (curFamily !=null){
            mineRoomManager.setVisibility(View.VISIBLE);
        }else {
            mineRoomManager.setVisibility(View.GONE);
        }

    }

    /**
     * One handler serves all seven entries by switching on the clicked view's id;
     * rl_updata_user_info and mine_message_manager have no fields and are bound only for their
     * clicks.
     */
    @OnClick({R.id.mine_device_bg_img, R.id.mine_family_manager, R.id.mine_suggestion, R.id.mine_room_manager, R.id.mine_setting, R.id.rl_updata_user_info,R.id.mine_message_manager})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_device_bg_img:
                Start.start(this, MainBgImageActivity.class);
                break;
            case R.id.mine_family_manager:
                Start.start(this, FamilyManagerActivity.class);
                break;
            case R.id.mine_suggestion:
                Start.start(this, SuggestActivity.class);
                break;
            case R.id.mine_room_manager:
                // Guards a room click made while no family is stored; the entry is hidden in that
                // case anyway.
                if (curFamily == null)
                    return;
                Bundle bundle = new Bundle();
                // The family is passed under the key family_data, so the receiving activity must
                // read it with the same key, and FamilyData must be Serializable for
                // putSerializable to work.
                bundle.putSerializable("family_data", curFamily);
                Start.start(this, AreaManagerActivity.class, bundle);
                break;
            case R.id.mine_setting:
                Start.start(this, SettingActivity.class);
                break;
            case R.id.rl_updata_user_info:
                Start.start(this, UpdataUserInfoActivity.class);
                break;
            case R.id.mine_message_manager:
                // The message center is a fragment, so it is opened through CommonIntent with the
                // host activity instead of through Start.
                CommonIntent.startSupportFragmentActivity(_mActivity, MessageCenterFragment.class);
                break;
        }
    }

    /*
     *   获取登录用户信息
     */
    private void getUserInfo() {
        // The dialog is shown before the request and cancelled in both the success and the error
        // callback, so it closes whichever way the call ends.
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService().findLoginUser()
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<User>() {
                    @Override
                    public void onSuccess(User result) {
                        // A null result keeps the name already shown and caches nothing.
                        if (result != null) {
                            user = result;
                            // The response can arrive after the view is unbound and mineName is
                            // null; even then, the user is still cached in App.
                            if (mineName != null) {
                                setData();
                            }
                            App.getInstance().setCurUser(user);
                        }
                        LoadingDialogUtils.cancelLoadingDialog();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LoadingDialogUtils.cancelLoadingDialog();
                        // The base ErrorConsumer runs after the dialog is closed, so its usual
                        // error handling is kept.
                        super.accept(throwable);
                    }
                });

    }

    /*
     *   设置内容
     * */
    private void setData() {
        GlideUtil.loadHead(this, mineHead, user.getImgPath());
        String userName = user.getUserName();
        // Falls back to the mobile number when the user name is null or empty; for example, an
        // empty user name shows the mobile number, while a set name is shown as it is.
        String mobile = TextUtils.isEmpty(userName) ? user.getMobile() : userName;
        mineName.setText(mobile);
    }

    /*
    * 获取设备总数
    *
    * */
    private void getDeviceCount() {
        // Shows no loading dialog: the count text updates quietly, and failures go to a plain
        // ErrorConsumer.
        App.getApiService().getDeviceCount()
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        if (mineDevices != null) {
                            // Adds the suffix 个设备 to the count; for example, 3 is shown as "3个设备".
                            mineDevices.setText(integer + "个设备");
                        }
                    }
                }, new ErrorConsumer());
    }

    /**
     * Set by getUser or getUserInfo and read by setData, which expects it to be non-null.
     */
    private User user;
    private FamilyData curFamily;
}
