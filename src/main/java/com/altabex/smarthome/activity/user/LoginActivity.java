/*
 * Runs the login screen: phone-and-password login, QQ and WeChat sign-in, and a hidden logo
 * gesture that stores a test server address in shared preferences. Two text watchers enable the
 * login button only while the phone field has at least 11 characters and the password at least 6,
 * and onViewClicked dispatches every bound click by view id. Password login and the QQ path both
 * end by building a User and passing it to EnterUtil.userEnter, with a loading dialog shown first.
 * QQ results come back through onActivityResult into QQenterListener, which then chains a profile
 * request to QQGetUserInfoListener. The WeChat path ends once its auth request is sent.
 */
package com.altabex.smarthome.activity.user;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.altabex.comomlib.utils.LogUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.QQUserInfo;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.utils.EnterUtil;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_et_phone_user)
    EditText loginEtPhoneUser;
    @BindView(R.id.login_showing_password)
    ImageView loginShowingPassword;
    @BindView(R.id.login_clear_text)
    ImageView loginClearText;
    @BindView(R.id.login_et_password)
    EditText loginEtPassword;
    @BindView(R.id.login_tv_enter)
    TextView loginTvEnter;
    @BindView(R.id.login_tv_forget_password)
    TextView loginTvForgetPassword;
    @BindView(R.id.login_tv_register_user)
    TextView loginTvRegisterUser;
    @BindView(R.id.login_iv_QQ)
    ImageView loginIvQQ;
    @BindView(R.id.login_iv_WeiXin)
    ImageView loginIvWeiXin;

    private boolean enter;
    private boolean showPassword;
    /**
     * Set by QQenterListener and read later by QQGetUserInfoListener, so the profile callback
     * depends on the login callback having run first.
     */
    private String access_token;
    private String openidString;

    private boolean actVisible = true;
    private boolean getcode;
    /**
     * Time of the previous logo tap, used to tell a fast streak of taps from a fresh start.
     */
    private long lastTime;
    /**
     * Starts at 1 because the first tap of a streak counts as one.
     */
    private int clickeNum = 1;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        super.initView();
        // Logs the stored test server address for debugging.
        LogUtil.i("App", SPUtils.getInstance().getString("test_ip") + "   asdasd");

        // The phone is filled in before initListener adds the watchers, so this setText triggers
        // no watcher and does not enable the button.
        User CurUser = App.getInstance().getCurUser();
        if (CurUser != null) {
            loginEtPhoneUser.setText(CurUser.mobile);
        }
        initListener();
        // The button starts disabled and only the text watchers enable it, so a filled-in phone
        // alone never enables it.
        loginTvEnter.setEnabled(false);
    }

    private void initListener() {
        loginEtPhoneUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the phone field has text.
                if (TextUtils.isEmpty(s)) {
                    loginClearText.setVisibility(View.GONE);
                } else {
                    loginClearText.setVisibility(View.VISIBLE);
                }

                // Both limits must hold to enable the button. Example: an 11-character phone and
                // the password "abc123" enable it; deleting one phone character, leaving 10,
                // disables it again. When the phone is long enough but the password is too short,
                // nothing changes here.
                if (!TextUtils.isEmpty(s) && s.length() >= 11) {
                    if (!TextUtils.isEmpty(loginEtPassword.getText().toString()) && loginEtPassword.getText().toString().length() >= 6) {
                        loginTvEnter.setBackgroundResource(R.drawable.ripple_se_login);
                        loginTvEnter.setEnabled(true);
                    }
                } else {
                    loginTvEnter.setBackgroundResource(R.drawable.bg_login_btn_unclick);
                    loginTvEnter.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        loginEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same check as the phone watcher with the two fields swapped, so an edit in
                // either field can enable the button.
                if (!TextUtils.isEmpty(s) && s.length() >= 6) {
                    if (!TextUtils.isEmpty(loginEtPhoneUser.getText().toString()) && loginEtPhoneUser.getText().toString().length() >= 11) {
                        loginTvEnter.setBackgroundResource(R.drawable.ripple_se_login);
                        loginTvEnter.setEnabled(true);
                    }
                } else {
                    loginTvEnter.setBackgroundResource(R.drawable.bg_login_btn_unclick);
                    loginTvEnter.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        loginEtPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // The Done key only hides the keyboard and does not submit. Returning true
                // consumes that action, and any other action returns false so default handling
                // runs.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    CommonUtils.hideSoftwareKeyboard(LoginActivity.this, loginEtPassword);
                    return true;
                }
                return false;
            }

        });
    }

    @OnClick({R.id.login_clear_text, R.id.login_showing_password, R.id.login_tv_enter,
            R.id.login_tv_forget_password, R.id.login_tv_register_user, R.id.login_iv_QQ, R.id.login_iv_WeiXin, R.id.login_logo})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.login_clear_text://清除文本
                loginEtPhoneUser.setText("");
                break;
            case R.id.login_showing_password://显示 / 隐藏 密码
                // Each tap flips the flag. HideReturnsTransformationMethod shows the password as
                // plain text, and PasswordTransformationMethod masks it again.
                showPassword = !showPassword;
                if (showPassword) {
                    loginShowingPassword.setImageResource(R.drawable.icon_visable);
                    loginEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    loginShowingPassword.setImageResource(R.drawable.icon_invisable);
                    loginEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Keeps the cursor at the end of the text after the display mode changes.
                loginEtPassword.setSelection(loginEtPassword.getText().toString().length());
                break;
            case R.id.login_tv_enter://登录
                // This is stricter than the watchers: RegexUtils.isMobileExact checks the number's
                // format, so 11 letters enable the button but are rejected here with a toast.
                if (!RegexUtils.isMobileExact(loginEtPhoneUser.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
                    return;
                }
                if (TextUtils.isEmpty(loginEtPassword.getText().toString()) || loginEtPassword.getText().toString().length() < 6) {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_psd));
                    return;
                }
                login();
                break;
            case R.id.login_tv_forget_password://忘记密码
                Start.start(this, ForgetPasswordActivity.class);
                break;
            case R.id.login_tv_register_user://注册
                Start.start(this, RegisterActivity.class);
                break;
            case R.id.login_iv_QQ://qq
                // The loading dialog stays up until one of the QQ listeners cancels it on
                // completion, error or cancel.
                LoadingDialogUtils.showLoadingDialog(this);
                QQuserEnter();
                break;
            case R.id.login_iv_WeiXin://微信
                // For WeChat the dialog is cancelled in WXuserEnter only when WeChat is not
                // installed.
                LoadingDialogUtils.showLoadingDialog(this);
                WXuserEnter();
                break;
            case R.id.login_logo://连续快速点击 logo 设置测试 IP
                // Taps at most 700 ms apart add to clickeNum. Taps 5 to 9 show a toast with the
                // taps remaining, and the 10th tap or later opens the dialog. Example: the first
                // tap, then taps at +500 and +400 ms, give counts 1, 2, 3.
                long time = System.currentTimeMillis();
                if (time - lastTime <= 700) {
                    clickeNum++;
                    if (clickeNum >= 5) {
                        if(clickeNum<10){
                            ToastUtils.showShort("继续点击"+(10-clickeNum)+"次设置IP");
                        }else {
                            // The dialog is created once and reused, and its starting text is the
                            // test_ip value read at creation time.
                            if (dialog == null) {
                                dialog = new AddFamilyDialog(this, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        switch (view.getId()) {
                                            case R.id.tv_cancle:
                                                break;
                                            case R.id.tv_confirm:
                                                // Confirm saves the dialog's text as test_ip; either
                                                // button then dismisses the dialog.
                                                SPUtils.getInstance().put("test_ip", dialog.getInputText());
                                                break;
                                        }
                                        dialog.dismiss();
                                    }
                                }, SPUtils.getInstance().getString("test_ip"), "请设置IP地址");
                            }
                            dialog.show("http://192.168.1.134:80");
                        }
                    }
                } else {
                    clickeNum = 1;
                    // Any slow tap, including the very first one, resets the streak and clears the
                    // stored test address.
                    SPUtils.getInstance().put("test_ip", "");
                }
                // Updated on every logo tap, so each gap is measured from the tap just before it.
                lastTime = time;
                break;
        }
    }

    AddFamilyDialog dialog;
    //微信登录部分============================================================
    IWXAPI WXapi;
    //QQ登录部分============================================================
    Tencent mTencent;
    /**
     * A new Tencent instance is created on each tap, and login results are routed to
     * QQenterListener.
     */
    private void QQuserEnter() {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mTencent.login(this, "scop", QQenterListener);
    }

    /**
     * Reads openid, token and expiry from the login result and stores them on mTencent, so the
     * UserInfo request below is made with that token. On error or cancel it only closes the
     * loading dialog.
     */
    IUiListener QQenterListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {

            openidString = ((JSONObject) o).optString("openid");
            access_token = ((JSONObject) o).optString("access_token");
            String expires = ((JSONObject) o).optString("expires_in");
            Log.e("//", openidString + "onComplete");
            mTencent.setAccessToken(access_token, expires);
            mTencent.setOpenId(openidString);

            QQToken qqToken = mTencent.getQQToken();

            UserInfo userInfo = new UserInfo(LoginActivity.this, qqToken);
            userInfo.getUserInfo(QQGetUserInfoListener);
        }

        @Override
        public void onError(UiError uiError) {
            LoadingDialogUtils.cancelLoadingDialog();
        }

        @Override
        public void onCancel() {
            LoadingDialogUtils.cancelLoadingDialog();
        }
    };
    /**
     * Maps the profile JSON through Gson to QQUserInfo and builds a "qq" User from the token and
     * openid saved in the previous step. The user is handed to EnterUtil, and the dialog is
     * cancelled as soon as userEnter returns.
     */
    IUiListener QQGetUserInfoListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {
            JSONObject jsonObject = (JSONObject) o;
            QQUserInfo qqUserInfo = new Gson().fromJson(jsonObject.toString(), QQUserInfo.class);
            User user = new User();
            user.accountType = "qq";
            user.accessToken = access_token;
            user.oepenId = openidString;
            user.imgPath = qqUserInfo.figureurl;
            user.userName = qqUserInfo.nickname;
            new EnterUtil(LoginActivity.this, user).userEnter();
            LoadingDialogUtils.cancelLoadingDialog();
        }

        @Override
        public void onError(UiError uiError) {
            LoadingDialogUtils.cancelLoadingDialog();
        }

        @Override
        public void onCancel() {
            LoadingDialogUtils.cancelLoadingDialog();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //QQ 登录回调
        if (requestCode == 11101) {

            // Only this request code is forwarded to Tencent, and that is how the QQ login result
            // reaches QQenterListener.
            Tencent.onActivityResultData(requestCode, resultCode, data, QQenterListener);
        }
    }

    /**
     * Registers the app and checks that WeChat is installed, then sends an auth request with
     * user-info scope. If the request is sent, the loading dialog is left showing.
     */
    private void WXuserEnter() {
        WXapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        WXapi.registerApp("YOUR_WECHAT_APP_ID");
        if (!WXapi.isWXAppInstalled()) {
            ToastUtils.showShort(getString(R.string.not_install_wechat));
            LoadingDialogUtils.cancelLoadingDialog();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        WXapi.sendReq(req);
    }

    //登录请求
    private void login() {
        LoadingDialogUtils.showLoadingDialog(this);
        // The User carries only mobile and password here; EnterUtil performs the actual sign-in.
        User user = new User();
        user.setMobile(loginEtPhoneUser.getText().toString());
        user.setPassword(loginEtPassword.getText().toString());
        new EnterUtil(this, user).userEnter();
    }

    @Override
    protected boolean isStatusTransparent() {
        return true;
    }
}
