/*
 * Binds a phone number to a User handed in through the extras: the user types a phone and a
 * verification code, and confirm copies both onto that User and passes it to EnterUtil's register
 * call. Two TextWatchers keep the phonecorrect and phonecode flags, and the confirm button is
 * enabled only when both hold. The send-code button also waits on runningThree, so editing the
 * phone cannot re-enable it during the 60-second countdown. Clicks re-check the phone with
 * RegexUtils.isMobileExact, since the watchers check length only.
 */
package com.altabex.smarthome.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.utils.EnterUtil;

import io.reactivex.functions.Consumer;

public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.forget_password_et_phone_user)
    EditText forgetPasswordEtPhoneUser;
    @BindView(R.id.forget_password_send_code)
    TextView forgetPasswordSendCode;
    @BindView(R.id.forget_password_et_code)
    EditText forgetPasswordEtCode;
    @BindView(R.id.forget_password_show_password)
    ImageView forgetPasswordShowPassword;
    @BindView(R.id.forget_password_tv_confirm)
    TextView forgetPasswordTvConfirm;
    @BindView(R.id.login_logo)
    ImageView photo;
    private User user;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The "user_bean" extra must hold a User; when it is missing the screen closes, because
        // updataUser later writes straight into this object.
        user = (User) extras.get("user_bean");
        if (user == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getResources().getString(R.string.bind_phone));
        initListener();
        // Both buttons start disabled, and only the watchers below turn them on once the fields
        // reach their minimum lengths.
        forgetPasswordSendCode.setEnabled(false);
        forgetPasswordTvConfirm.setEnabled(false);
    }

    private boolean actVisible = true;
    // 获取验证码动画效果
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick so the phone watcher leaves the send button disabled while the
            // countdown runs.
            runningThree = true;
            forgetPasswordSendCode.setEnabled(false);
            forgetPasswordSendCode.setTextColor(getResources().getColor(R.color.text_main_left_uncheck));
            forgetPasswordSendCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets later phone edits enable the button again; the button and its
            // label are restored here as well.
            runningThree = false;
            forgetPasswordSendCode.setEnabled(true);
            forgetPasswordSendCode.setTextColor(getResources().getColor(R.color.white));
            forgetPasswordSendCode.setText(R.string.get_verify_code);
        }
    };
    private boolean runningThree;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from touching views of a destroyed activity.
        if (downTimer != null) downTimer.cancel();
        downTimer = null;
    }

    private void initListener() {
        //设置输入监听
        forgetPasswordEtPhoneUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // TextUtils.isEmpty covers both null and "", so any entry under 11 characters,
                // e.g. 10, disables both buttons and clears phonecorrect; the digits themselves
                // are checked only on click.
                if (TextUtils.isEmpty(s) || (s != null && s.length() < 11)) {
                    forgetPasswordSendCode.setTextColor(getResources().getColor(R.color.text_main_left_uncheck));
                    forgetPasswordSendCode.setEnabled(false);
                    forgetPasswordTvConfirm.setBackgroundResource(R.drawable.bg_login_btn_unclick);
                    forgetPasswordTvConfirm.setEnabled(false);
                    phonecorrect = false;
                } else {
                    // With 11 or more characters, send comes back only if no countdown is running,
                    // and confirm only if the code field already has at least 4 characters.
                    if (!runningThree) {
                        forgetPasswordSendCode.setTextColor(getResources().getColor(R.color.white));
                        forgetPasswordSendCode.setEnabled(true);
                    }
                    phonecorrect = true;
                    if (phonecode) {
                        forgetPasswordTvConfirm.setBackgroundResource(R.drawable.se_login_btn);
                        forgetPasswordTvConfirm.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        forgetPasswordEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code needs at least 4 characters, so "123" keeps confirm disabled; with 4 or
                // more, confirm turns on only if the phone has already passed its length check.
                if (TextUtils.isEmpty(s) || (s != null && s.length() < 4)) {
                    forgetPasswordTvConfirm.setBackgroundResource(R.drawable.bg_login_btn_unclick);
                    forgetPasswordTvConfirm.setEnabled(false);
                    phonecode = false;
                } else {
                    phonecode = true;
                    if (phonecorrect) {
                        forgetPasswordTvConfirm.setBackgroundResource(R.drawable.se_login_btn);
                        forgetPasswordTvConfirm.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private boolean phonecode;
    private boolean phonecorrect;
    private boolean showPassword;


    @OnClick({R.id.forget_password_send_code, R.id.forget_password_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_password_send_code:
                // Drops a click that CommonUtils.isFastDoubleClick reports as too close to the
                // previous one, so one tap does not send two requests.
                if (CommonUtils.isFastDoubleClick())
                    return;
                // The button is enabled on length alone, so an 11-character entry that is not a
                // valid mobile number gets a toast here instead of a request.
                if (RegexUtils.isMobileExact(forgetPasswordEtPhoneUser.getText().toString())) {
                    getAuthCode();
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
                }
                break;
            case R.id.forget_password_tv_confirm:
                if (CommonUtils.isFastDoubleClick())
                    return;
                // Both fields are checked again on click; the phone must match
                // RegexUtils.isMobileExact, not just be 11 characters long.
                if (!RegexUtils.isMobileExact(forgetPasswordEtPhoneUser.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
                    return;
                } else if (TextUtils.isEmpty(forgetPasswordEtCode.getText().toString()) || forgetPasswordEtCode.getText().toString().length() < 4) {
                    ToastUtils.showShort(getResources().getString(R.string.login_code_hint));
                    return;
                }
                updataUser();
                break;
        }
    }

    private void getAuthCode() {//多添加一个传 01:注册 02：忘记密码
        App.getApiService().getAuthCode(forgetPasswordEtPhoneUser.getText().toString(), "01", "V1.7.0")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> code) throws Exception {
                        if (code != null) {
                            if (code.getCode() == 0) {
                                ToastUtils.showShort(getResources().getString(R.string.get_code_success));
                                downTimer.start();
                            } else {
                                ToastUtils.showShort(code.getMsg());
                            }
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.get_code_failure));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(getResources().getString(R.string.get_code_failure));
                    }
                });
    }

    /**
     * 修改用户信息
     */
    private void updataUser(){
        // Writes the entered phone and code onto the User from the extras, which must be non-null
        // here, before that same object goes to EnterUtil.
        user.mobile = forgetPasswordEtPhoneUser.getText().toString();
        user.validateCode = forgetPasswordEtCode.getText().toString();
        // 注册用户逻辑
        new EnterUtil(this, user).userRegister();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
