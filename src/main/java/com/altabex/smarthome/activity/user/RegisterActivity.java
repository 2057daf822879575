/*
 * Runs the phone-number sign-up screen: the user types a phone number, requests a verification
 * code, enters the code and a password, and submits them through App.getApiService(). Three text
 * watchers keep phonecorrect, phonecode and passwordcorrect in step with the fields, and the
 * confirm button is enabled only while all three hold. A 60-second CountDownTimer starts after a
 * successful code request; it locks the send-code button and sets runningThree so that the phone
 * watcher does not re-enable the button mid-countdown. Clicks on all six clickable views go
 * through onViewClicked, and each network result is reported with a short toast.
 */
package com.altabex.smarthome.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.WebActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.utils.UIUtil;

import io.reactivex.functions.Consumer;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.register_et_phone_user)
    EditText registerEtPhoneUser;//手机号码
    @BindView(R.id.register_send_code)
    TextView registerSendCode;//发送验证码
    @BindView(R.id.register_et_code)
    EditText registerEtCode;//验证码
    @BindView(R.id.register_show_password)
    ImageView registerShowPassword;//显示/隐藏密码
    @BindView(R.id.register_et_password)
    EditText registerEtPassword;//密码
    @BindView(R.id.register_checkbox)
    CheckBox registerCheckbox;
    @BindView(R.id.register_tv_term)
    TextView registerTvTerm;//服务条款
    @BindView(R.id.register_tv_confirm)
    TextView registerTvConfirm;//确认注册
    @BindView(R.id.iv_back)
    ImageView ivBack;//返回
    @BindView(R.id.register_clear_text)
    ImageView registerClearText;
    @BindView(R.id.privacy_tv)
    TextView TvPrivacy;

    //密码显示/隐藏标志
    private boolean showPassword;
    /**
     * True while the code countdown runs. It is set on every tick and cleared in onFinish, and the
     * phone watcher reads it before enabling the send-code button.
     */
    private boolean runningThree;
    private boolean enter;
    /**
     * Set by the password watcher while the password has at least 6 characters.
     */
    private boolean passwordcorrect;
    private boolean getcode;
    /**
     * Set by the phone watcher while the phone field has at least 11 characters; this is only a
     * length gate, not a format check.
     */
    private boolean phonecorrect;
    /**
     * Set by the code watcher while the verification code has at least 4 characters.
     */
    private boolean phonecode;
    /**
     * Mirrors the terms checkbox through the listener in initListener. It starts as true, and
     * confirming is refused while it is false.
     */
    private boolean isChecked = true;
    private boolean actVisible = true;

    /**
     * Counts down 60 s in 1 s steps. While it runs, the send-code button is disabled, greyed and
     * shows the seconds left, and onFinish restores its normal label and colour. It is started
     * only from a successful getRegisterCode response.
     */
    private CountDownTimer downTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
          runningThree = true;
          registerSendCode.setEnabled(false);
          registerSendCode.setTextColor(getResources().getColor(R.color.login_btn_unclick));
          // Integer division truncates, so 58,999 ms left is shown as "58s".
          registerSendCode.setText(millisUntilFinished/1000+"s");
        }

        @Override
        public void onFinish() {
          runningThree = false;
          registerSendCode.setEnabled(true);
          registerSendCode.setTextColor(getResources().getColor(R.color.login_text_color));
          registerSendCode.setText(R.string.get_verify_code);
        }
    };

    @Override
    public int getContentViewResId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {

        super.initView();

        // Sets the lead-in text, then appends the whole privacy string as a single clickable span
        // that opens PrivacyActivity.
        TvPrivacy.setText(R.string.register_means);
        SpannableString spannableString = new SpannableString(getString(R.string.privacy));
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                //启动隐私和服务的界面
                Start.start(RegisterActivity.this, PrivacyActivity.class);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Underlined and blue so the appended text reads as a link.
                ds.setUnderlineText(true);
                ds.setColor(mContext.getResources().getColor(R.color.blue));
            }
        };
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        TvPrivacy.append(spannableString);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan,
        // and the link would do nothing.
        TvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());

        initListener();
        //设置按钮不可以点击
        registerSendCode.setEnabled(false);
        registerTvConfirm.setEnabled(false);
    }

    @Override
    protected boolean isStatusTransparent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep updating views of the destroyed
        // activity.
        if (downTimer != null) {
            downTimer.cancel();
        }
        downTimer = null;
    }

    private void initListener() {

        registerCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the field is updated here; the checkbox is read again when confirm is
                // tapped.
                RegisterActivity.this.isChecked = isChecked;
            }
        });


        registerEtPhoneUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // The clear icon is shown only while the phone field has text.
                if (!TextUtils.isEmpty(s)) {

                    registerClearText.setVisibility(View.VISIBLE);
                } else {

                    registerClearText.setVisibility(View.GONE);
                }


                // With fewer than 11 characters, both buttons are disabled and phonecorrect is
                // cleared, whatever the other fields hold.
                if (TextUtils.isEmpty(s) || s.length() < 11) {
                    registerSendCode.setTextColor(getResources().getColor(R.color.login_btn_unclick));
                    registerSendCode.setEnabled(false);
                    registerTvConfirm.setBackgroundResource(R.drawable.bg_login_btn_unclick);
                    registerTvConfirm.setEnabled(false);
                    phonecorrect = false;

                } else {

                    // During the countdown the send-code button stays disabled even if the number
                    // becomes long enough again, so a second code cannot be requested early.
                    if (!runningThree){
                        registerSendCode.setTextColor(getResources().getColor(R.color.login_text_color));
                        registerSendCode.setEnabled(true);
                    }

                    phonecorrect = true;
                    // Confirm is enabled only if the other two flags already hold. For example,
                    // typing the 11th digit after a 4-character code and a 6-character password
                    // enables it here.
                    if (phonecode && passwordcorrect) {

                        registerTvConfirm.setBackgroundResource(R.drawable.se_login_btn);
                        registerTvConfirm.setEnabled(true);
                    }
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        registerEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A code shorter than 4 characters disables confirm and clears phonecode.
                if (TextUtils.isEmpty(s) || s.length() < 4) {

                    registerTvConfirm.setBackgroundResource(R.drawable.bg_login_btn_unclick);
                    registerTvConfirm.setEnabled(false);
                    phonecode = false;

                } else {

                    phonecode = true;
                    // Each watcher checks the two flags it does not own, so whichever field is
                    // completed last is the one that enables confirm.
                    if (phonecorrect && passwordcorrect) {

                        registerTvConfirm.setBackgroundResource(R.drawable.se_login_btn);
                        registerTvConfirm.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        registerEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // A password shorter than 6 characters disables confirm and clears
                // passwordcorrect.
                if (TextUtils.isEmpty(s) || s.length() < 6) {

                    registerTvConfirm.setBackgroundResource(R.drawable.bg_login_btn_unclick);
                    registerTvConfirm.setEnabled(false);
                    passwordcorrect = false;

                } else {

                    passwordcorrect = true;
                    if (phonecorrect && phonecode) {
                        registerTvConfirm.setBackgroundResource(R.drawable.se_login_btn);
                        registerTvConfirm.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.register_send_code, R.id.register_show_password, R.id.register_tv_term,
            R.id.register_tv_confirm, R.id.register_clear_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.register_clear_text:
                registerEtPhoneUser.setText("");
                break;
            case R.id.register_send_code://发送验证码
                // The exact mobile-number check runs here because the watcher only checked the
                // length.
                if (RegexUtils.isMobileExact(registerEtPhoneUser.getText().toString())) {
                    getRegisterCode();
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
                }
                break;
            case R.id.register_show_password:
                // Each tap flips between plain text and masked password, and updates the eye icon
                // to match.
                showPassword = !showPassword;
                if (showPassword) {
                    registerShowPassword.setImageResource(R.drawable.icon_visable);
                    //显示
                    registerEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    registerShowPassword.setImageResource(R.drawable.icon_invisable);
                    //隐藏
                    registerEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the password after the transformation method
                // is swapped.
                registerEtPassword.setSelection(registerEtPassword.getText().toString().length());
                break;
            case R.id.register_tv_term:
                //服务条款
                Bundle bundle = new Bundle();
                // Opens the user agreement page in WebActivity, passing its address under the
                // "load_web_url" key.
                bundle.putString("load_web_url", "http://agreement.example/UserAgreement.html");
                Start.start(this, WebActivity.class, bundle);
                break;
            case R.id.register_tv_confirm:
                // Even with confirm enabled, an unticked terms checkbox blocks registration and
                // shows a toast.
                if(!isChecked){
                    ToastUtils.showShort(getResources().getString(R.string.agree_regist_term));
                    return;
                }
                // Checked again on submit, since the watchers only ensured at least 11 characters.
                if (RegexUtils.isMobileExact(registerEtPhoneUser.getText().toString())) {
                    register();
                } else {
                    ToastUtils.showShort(getResources().getString(R.string.invalid_phone_num));
                }
                break;
        }

    }

    private void getRegisterCode() {
        // Requests a code for the current phone number, with two fixed literal arguments. A
        // response code of 0 counts as success; any other code shows the server's message, and a
        // null response or an error shows the generic failure toast.
        App.getApiService().getAuthCode(registerEtPhoneUser.getText().toString(),"01","V1.7.0")
            .compose(RxUtil.applyObservableAsync())
            .subscribe(new Consumer<ResponseData<String>>() {
                @Override
                public void accept(ResponseData<String> response) throws Exception {
                    if (response != null) {
                        if (response.getCode() == 0) {
                            ToastUtils.showShort(getResources().getString(R.string.get_code_success));
                            // The countdown starts only once the server accepts, so a failed
                            // request leaves the button usable for a retry.
                            downTimer.start();
                        } else {
                            ToastUtils.showShort(response.getMsg());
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

    private void register() {
        String phone = registerEtPhoneUser.getText().toString();
        String code = registerEtCode.getText().toString();
        String password = registerEtPassword.getText().toString();
        // The service takes the password before the code, which is not the order the fields are
        // read above.
        App.getApiService().register(phone,password,code,"4","V1.7.0")
            .compose(RxUtil.applyObservableAsync())
            .subscribe(new Consumer<ResponseData>() {
                @Override
                public void accept(ResponseData response) throws Exception {
                    if (response != null) {
                        // A response code of 0 means the account was created. The toast is shown,
                        // and the activity closes about a second later so the toast can be seen.
                        if (response.getCode() == 0) {
                            ToastUtils.showShort(getResources().getString(R.string.register_success));
                            // 延时关闭当前界面
                            UIUtil.postTaskSafely(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 1000);
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    } else {
                        // A null response and a thrown error both end in the same failure toast,
                        // while a non-zero code shows the server's own message.
                        ToastUtils.showShort(getResources().getString(R.string.register_failure));
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    ToastUtils.showShort(getResources().getString(R.string.register_failure));

                }
            });
    }
}
