/*
 * Signs a user in, either by phone number and password or through a third-party account, then
 * loads the user's families and opens the main screen. userEnter picks the route from the user's
 * account type. Both routes store the returned access and refresh tokens through SPUtils and then
 * go on to the family lookup. The third-party route opens the phone-binding screen instead when
 * the server answers with code 100001. The family lookup sets the current family and user on App,
 * records the login in preferences, starts the main activity and finishes the activity passed in.
 */
package com.altabex.smarthome.utils;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.user.BindPhoneActivity;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.CommonIntent;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.LoginUserData;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.bean.User;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.List;

public class EnterUtil {
    /**
     * Used to launch the next screen and, once the family lookup succeeds, to finish the current
     * one.
     */
    private Activity mActivity;
    // 微信
    public static final String OTHER_WX = "wechat";
    // QQ
    public static final String OTHER_QQ = "qq";
    // 微博
    public static final String OTHER_WB = "3";
    /**
     * Login input: mobile and password for the phone route, accountType for the third-party route,
     * and the bundle payload when a phone binding is required.
     */
    private User user;

    public EnterUtil(Activity activity, User user) {
        this.mActivity = activity;
        this.user = user;
    }

    public void userEnter() {
        // An empty or null accountType means a plain phone login; any other value is sent to the
        // third-party endpoint.
        if (TextUtils.isEmpty(user.accountType)) {
            phoneEnter();
        } else {
            thirdEnter();
        }
    }

    private void thirdEnter() {
        App.getApiService().thirdEnter(user).compose(RxUtil.<ResponseData<LoginUserData>>applyObservableAsync()).subscribe(new ResponseConsumer<LoginUserData>() {
            @Override
            public void onSuccess(LoginUserData loginUserData) {
                // A null payload does nothing at all, so no screen change or token save follows.
                if (loginUserData != null) {
                    // The user is passed on serialized under "user_bean" so the binding screen can
                    // finish the same third-party login.
                    if (loginUserData.code == 100001) { // 此用户未绑定手机
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user_bean", user);
                        Start.start(mActivity, BindPhoneActivity.class, bundle);
                    } else {
                        SPUtils.getInstance().put("access_token", loginUserData.getUser().access_token);
                        SPUtils.getInstance().put("refresh_token", loginUserData.getUser().refresh_token);
                        onLoginSuccess(responseData);
                    }
                }
            }
        }, new ErrorConsumer(R.string.request_failure));
    }

    private void phoneEnter() {
        App.getApiService().login(user.mobile, user.password, "V1.7.0").compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<LoginUserData>() {
                    @Override
                    public void onSuccess(LoginUserData data) {
                        SPUtils.getInstance().put("access_token", data.getUser().access_token);
                        SPUtils.getInstance().put("refresh_token", data.getUser().refresh_token);
                        onLoginSuccess(responseData);
                        LoadingDialogUtils.cancelLoadingDialog();
                    }
                }, new ErrorConsumer(R.string.login_failure));
    }

    /**
     * Returns quietly when the response carries no data, so the family lookup and navigation never
     * start.
     */
    private void onLoginSuccess(ResponseData<LoginUserData> response) {
        LoginUserData data = response.getData();
        if (data == null) {
            return;
        }
        getFamilyData(data.getUser());
    }

    private void getFamilyData(final User user) {
        // Page 1 with a page size of 10000 is meant to return every family in a single request.
        final int pageSize = 10000;
        App.getApiService().findFamily(1, pageSize)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FamilyData>>() {
                    @Override
                    public void onSuccess(List<FamilyData> familyData) {
                        // The first family in the returned list becomes the current one; with no
                        // families the current family is left unchanged.
                        if (!ListUtils.isEmpty(familyData)) {
                            // 设置当前家庭
                            App.getInstance().setCurFamily(familyData.get(0));
                        }
                        // The user and the "is_enter" flag are set only for a non-null user, but
                        // the main screen opens either way.
                        if (user != null) {
                            App.getInstance().setCurUser(user);
                            // 存储是否已经登录
                            SPUtils.getInstance().put("is_enter", true);
                        }
                        // 加载主页
                        CommonIntent.startMainActivity(mActivity);
                        mActivity.finish();
                    }
                }, new ErrorConsumer());
    }

    /**
     * Registration takes the same path as a third-party login.
     */
    public void userRegister() {
        thirdEnter();
    }
}
