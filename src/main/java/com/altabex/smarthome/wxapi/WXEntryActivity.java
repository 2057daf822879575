/*
 * Receives WeChat's callbacks: onCreate and onNewIntent pass each incoming intent to the SDK,
 * which calls back onResp. A successful sign-in response carries a code that the app's API service
 * exchanges for a token, then token and openid for the profile. Both calls are chained in one
 * observable composed with RxUtil.applyObservableAsync. The resulting User is handed to EnterUtil.
 * On the failure paths the loading dialog is closed and the activity finishes; on success it is
 * left to EnterUtil.
 */
package com.altabex.smarthome.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.utils.EnterUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

/**
 * Where WeChat hands its answer to the sign-in request that LoginActivity sends: the answer's
 * code is exchanged for a token, the token for the user, and the user signs in through EnterUtil
 * as a WeChat account (or is asked for a phone, as with QQ).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The true argument asks the SDK to check the WeChat app's signature.
        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        // Dispatches the intent to onReq or onResp on this handler.
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the newest intent when the activity is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Anything but an OK sign-in answer, such as a cancelled or denied login, only closes the
        // dialog and the activity.
        if (!(resp instanceof SendAuth.Resp) || resp.errCode != BaseResp.ErrCode.ERR_OK) {
            LoadingDialogUtils.cancelLoadingDialog();
            finish();
            return;
        }
        // The code is exchanged with the "authorization_code" grant type; flatMap feeds the token
        // into the profile request, so both token fields reach the User built below.
        App.getApiService().getWXToken(APP_ID, APP_SECRET, ((SendAuth.Resp) resp).code, "authorization_code")
                .flatMap(token -> App.getApiService().getWXUser(token.access_token, token.openid)
                        .map(info -> {
                            User user = new User();
                            // Marks the account as a WeChat sign-in for EnterUtil.
                            user.accountType = EnterUtil.OTHER_WX;
                            user.accessToken = token.access_token;
                            user.oepenId = token.openid;
                            user.imgPath = info.headimgurl;
                            user.userName = info.nickname;
                            return user;
                        }))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(user -> {
                    // The loading dialog is closed only after sign-in has been started, and the
                    // activity is not finished here.
                    new EnterUtil(this, (User) user).userEnter();
                    LoadingDialogUtils.cancelLoadingDialog();
                }, e -> {
                    // A failed token or profile request shows the login-failure toast and closes
                    // the activity.
                    LoadingDialogUtils.cancelLoadingDialog();
                    ToastUtils.showShort(R.string.login_failure);
                    finish();
                });
    }
}
