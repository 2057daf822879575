/*
 * Resets an account password from a phone number, a verification code requested from the server,
 * and a new password. Three watchers keep phonecorrect, phonecode and passwordcorrect, and each
 * one enables confirm only when all three are true, so the button always follows the last edit.
 * The send-code button starts a 60-second countdown after a successful request and stays disabled
 * while runningThree is set. Confirm re-checks the phone format and code length, then sends phone,
 * password and code to the forgot API and closes the screen on success.
 */
package com.altabex.smarthome.activity.user;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.utils.UIUtil;

import io.reactivex.functions.Consumer;

/**
 * 忘记密码界面
 */
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.forget_password_et_phone_user)
    EditText forgetPasswordEtPhoneUser;
    @BindView(R.id.forget_password_clear_text)
    ImageView forgetPasswordClearText;
    @BindView(R.id.forget_password_send_code)
    TextView forgetPasswordSendCode;
    @BindView(R.id.forget_password_et_code)
    EditText forgetPasswordEtCode;
    @BindView(R.id.forget_password_et_password)
    EditText forgetPasswordEtPassword;
    @BindView(R.id.forget_password_show_password)
    ImageView forgetPasswordShowPassword;
    @BindView(R.id.forget_password_tv_confirm)
    TextView forgetPasswordTvConfirm;

    @Override
    public void initView() {
        super.initView();
        initListener();
        // Both buttons start disabled until the watchers see fields long enough to enable them.
        forgetPasswordSendCode.setEnabled(false);
        forgetPasswordTvConfirm.setEnabled(false);
    }

    private boolean actVisible = true;
    // 获取验证码动画效果
    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick so phone edits do not re-enable the send button mid-countdown;
            // onFinish clears it and restores the button.
            runningThree = true;
            forgetPasswordSendCode.setEnabled(false);
            forgetPasswordSendCode.setTextColor(getResources().getColor(R.color.text_main_left_uncheck));
            forgetPasswordSendCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            runningThree = false;
            forgetPasswordSendCode.setEnabled(true);
            forgetPasswordSendCode.setTextColor(getResources().getColor(R.color.white));
            forgetPasswordSendCode.setText(R.string.get_verify_code);
        }
    };
    private boolean runningThree;

    @Override
    protected boolean isStatusTransparent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from updating views after the activity is destroyed.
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
                // The clear icon is shown only while the phone field has text, so clearing the
                // field through that icon hides the icon again.
                if (TextUtils.isEmpty(s)) {
                    forgetPasswordClearText.setVisibility(View.GONE);
                } else {
                    forgetPasswordClearText.setVisibility(View.VISIBLE);
                }
                // Under 11 characters, e.g. 10, disables both buttons; at 11 or more, send waits
                // only for the countdown to end, and confirm also needs phonecode and
                // passwordcorrect.
                if (TextUtils.isEmpty(s) || (s != null && s.length() < 11)) {
                    forgetPasswordSendCode.setTextColor(getResources().getColor(R.color.text_main_left_uncheck));
                    forgetPasswordSendCode.setEnabled(false);
                    forgetPasswordTvConfirm.setBackgroundResource(R.drawable.bg_login_btn_unclick);
                    forgetPasswordTvConfirm.setEnabled(false);
                    phonecorrect = false;
                } else {
                    if (!runningThree) {
                        forgetPasswordSendCode.setTextColor(getResources().getColor(R.color.white));
                        forgetPasswordSendCode.setEnabled(true);
                    }
                    phonecorrect = true;
                    if (phonecode && passwordcorrect) {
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
                // The code needs at least 4 characters; with fewer, confirm goes off no matter
                // what the other two fields hold.
                if (TextUtils.isEmpty(s) || (s != null && s.length() < 4)) {
                    forgetPasswordTvConfirm.setBackgroundResource(R.drawable.bg_login_btn_unclick);
                    forgetPasswordTvConfirm.setEnabled(false);
                    phonecode = false;
                } else {
                    phonecode = true;
                    if (phonecorrect && passwordcorrect) {
                        forgetPasswordTvConfirm.setBackgroundResource(R.drawable.se_login_btn);
                        forgetPasswordTvConfirm.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        forgetPasswordEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The new password needs at least 6 characters: "12345" keeps confirm off, and
                // "123456" turns it on only when the phone and code flags are already set.
                if (TextUtils.isEmpty(s) || (s != null && s.length() < 6)) {
                    forgetPasswordTvConfirm.setBackgroundResource(R.drawable.bg_login_btn_unclick);
                    forgetPasswordTvConfirm.setEnabled(false);
                    passwordcorrect = false;
                } else {
                    passwordcorrect = true;
                    if (phonecorrect && phonecode) {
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
    private boolean passwordcorrect;
    private boolean showPassword;
    private boolean enter;
    private boolean getcode;


    @OnClick({R.id.iv_back, R.id.forget_password_clear_text, R.id.forget_password_send_code, R.id.forget_password_show_password, R.id.forget_password_tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.forget_password_clear_text:
                // Setting "" fires the phone watcher, which hides this icon and disables both
                // buttons.
                forgetPasswordEtPhoneUser.setText("");
                break;
            case R.id.forget_password_send_code:
                if (CommonUtils.isFastDoubleClick())
                    return;
                // The button is enabled on length alone, so the exact mobile format is checked
                // here before any request is sent.
                if (RegexUtils.isMobileExact(forgetPasswordEtPhoneUser.getText().toString())) {
                    getAuthCode();
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
                }
                break;
            case R.id.forget_password_show_password:
                // Each tap flips showPassword; true shows plain text through
                // HideReturnsTransformationMethod with the open-eye icon, and false masks it
                // through PasswordTransformationMethod.
                showPassword = !showPassword;
                // 隐藏密码的判断
                if (showPassword) {
                    forgetPasswordShowPassword.setImageResource(R.drawable.icon_visable);
                    forgetPasswordEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    forgetPasswordShowPassword.setImageResource(R.drawable.icon_invisable);
                    forgetPasswordEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the typed password.
                forgetPasswordEtPassword.setSelection(forgetPasswordEtPassword.getText().toString().length());
                break;
            case R.id.forget_password_tv_confirm:
                if (CommonUtils.isFastDoubleClick())
                    return;
                // Confirm is enabled only when all three flags are true, so the password already
                // has 6 or more characters; this click re-checks the phone against
                // RegexUtils.isMobileExact and the code length.
                if (!RegexUtils.isMobileExact(forgetPasswordEtPhoneUser.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
                    return;
                } else if (TextUtils.isEmpty(forgetPasswordEtCode.getText().toString()) || forgetPasswordEtCode.getText().toString().length() < 4) {
                    ToastUtils.showShort(getResources().getString(R.string.enter_correct_verify_code));
                    return;
                }

                updataUser();
                break;
        }
    }

    private void getAuthCode() {//多添加一个传 01:注册 02：忘记密码
        App.getApiService().getAuthCode(forgetPasswordEtPhoneUser.getText().toString(), "02", "V1.7.0")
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

    private void updataUser() {

        String iphoen = forgetPasswordEtPhoneUser.getText().toString();
        String code = forgetPasswordEtCode.getText().toString();
        String password = forgetPasswordEtPassword.getText().toString();
        // The arguments go in the order phone, new password, then code, which differs from the
        // order the fields are read above.
        App.getApiService().forgot(iphoen, password, code, "V1.7.0")
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new Consumer<ResponseData<String>>() {
                    @Override
                    public void accept(ResponseData<String> code) {
                        if (code != null) {
                            // On code 0 the success toast is shown and finish() is handed to
                            // UIUtil.postTaskSafely with 1000 rather than called at once; a
                            // non-zero code shows the server's message and keeps the screen open
                            // for another try.
                            if (code.getCode() == 0) {
                                ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                UIUtil.postTaskSafely(new Runnable() {
                                    @Override
                                    public void run() {
                                        finish();
                                    }
                                }, 1000);
                            } else {
                                ToastUtils.showShort(code.getMsg());
                            }
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.modify_failure));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A thrown error leaves the fields as typed, so the user can press confirm
                        // again.
                        ToastUtils.showShort(getResources().getString(R.string.modify_failure));
                    }
                });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_forget_password;
    }
}
