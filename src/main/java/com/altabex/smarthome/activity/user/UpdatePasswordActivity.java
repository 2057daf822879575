/*
 * Lets the user change their password. Old, new and confirm entries are checked locally, and
 * modifyPassword is sent only if all checks pass. The screen closes on success and stays open on
 * failure.
 */
package com.altabex.smarthome.activity.user;

import android.widget.EditText;
import android.widget.ImageView;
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
import com.altabex.smarthome.base.ShowPasswordListener;

public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_new_password)
    EditText etConfirmNewPassword;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    @BindView(R.id.login_showing_password)
    ImageView loginShowingPassword;

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getResources().getString(R.string.update_password));
        btnBottom.setText(getString(R.string.accomplish));
        // The show-password toggle acts on the new-password field only.
        loginShowingPassword.setOnClickListener(new ShowPasswordListener(etNewPassword, loginShowingPassword));
    }

    @OnClick(R.id.btn_bottom)
    public void onViewClicked() {
        final String newPassword = etNewPassword.getText().toString();
        final String oldPassword = etOldPassword.getText().toString();
        // Both passwords must be 6 to 16 characters inclusive, e.g. 5 characters fail, 16 pass, 17
        // fail.
        if (oldPassword.length() < 6 || oldPassword.length() > 16) {
            ToastUtils.showShort(getResources().getString(R.string.password_format_invalid));
            return;
        }
        if (newPassword.length() < 6 || newPassword.length() > 16) {
            ToastUtils.showShort(getResources().getString(R.string.password_format_invalid));
            return;
        }
        // A confirm mismatch shows the same password_format_invalid message as a length error.
        if (!newPassword.equals(etConfirmNewPassword.getText().toString())) {
            ToastUtils.showShort(getResources().getString(R.string.password_format_invalid));
            return;
        }
        // Reusing the old password has its own message and is checked last, after the format and
        // confirm checks pass.
        if (newPassword.equals(oldPassword)) {
            ToastUtils.showShort(getResources().getString(R.string.password_same_invalid));
            return;
        }
        // On failure ErrorConsumer is given modify_failure and the screen stays open with the
        // entries kept.
        App.getApiService().modifyPassword(oldPassword, newPassword)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object t) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        finish();
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_updata_password;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
