/*
 * Feedback screen where the user types a suggestion, a contact name and a phone number, then
 * submits them with the bottom button through the API's createFeedBack. Two text watchers show or
 * hide the hint labels under the name and phone fields as those fields empty or fill. On submit
 * the fields are checked in the order suggestion, name, phone, and the first empty one stops the
 * call with a toast. A successful response shows a toast and closes the screen. Failures go to
 * ErrorConsumer with the request-failure message.
 */
package com.altabex.smarthome.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;

public class SuggestActivity extends BaseActivity {
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_name_hint)
    TextView tvNameHint;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_phone_number_hint)
    TextView tvPhoneNumberHint;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;

    /**
     * Runs after the views are bound. It sets the button label and toolbar title, then attaches
     * the field watchers, which need the bound EditTexts.
     */
    @Override
    public void initView() {
        super.initView();
        btnBottom.setText(R.string.submit);
        topBar.setToolBarTitle(R.string.suggestion);
        initListener();
    }

    /**
     * Only onTextChanged does any work, and it runs on every edit, so deleting the last character
     * of a field brings its hint back at once.
     */
    private void initListener() {
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // show the hint while the contact name is empty
                if (TextUtils.isEmpty(s)) {
                    tvNameHint.setVisibility(View.VISIBLE);
                } else {
                    tvNameHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // show the hint while the contact phone is empty
                if (TextUtils.isEmpty(s)) {
                    tvPhoneNumberHint.setVisibility(View.VISIBLE);
                } else {
                    tvPhoneNumberHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_suggest;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    /**
     * Only emptiness is checked. A field holding just spaces is not empty for TextUtils.isEmpty,
     * so it passes and is sent as typed.
     */
    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etSuggest.getText().toString())) {
            // The message is built by filling format_string with the suggestion label and the
            // can-not-null text.
            ToastUtils.showShort(getString(R.string.format_string, getString(R.string.suggestion), getString(R.string.can_not_null)));
            return;
        }
        if (TextUtils.isEmpty(etName.getText().toString())) {
            ToastUtils.showShort(getResources().getString(R.string.contacts_hint));
            return;
        }
        if (TextUtils.isEmpty(etPhoneNumber.getText().toString())) {
            ToastUtils.showShort(getResources().getString(R.string.contact_information)
            );
            return;
        }
        // The arguments are passed in the order name, phone, suggestion, which is not the order in
        // which they were validated.
        App.getApiService().createFeedBack(etName.getText().toString(), etPhoneNumber.getText().toString()
                , etSuggest.getText().toString()).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<Object>() {
            @Override
            public void onSuccess(Object data) {
                // finish is reached only on success, so after a failure the screen stays open with
                // the typed text for another try.
                ToastUtils.showShort(getString(R.string.submit) + getString(R.string.success));
                finish();
            }
        }, new ErrorConsumer(R.string.request_failure));

    }

}
