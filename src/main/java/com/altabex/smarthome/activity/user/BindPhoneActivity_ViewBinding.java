/*
 * Connects BindPhoneActivity's annotated fields to views found by id under a source view, which is
 * the window's decor view when only the activity is given. The send-code and confirm views both
 * forward clicks to onViewClicked through DebouncingOnClickListener. Their View references are
 * kept so unbind can detach those listeners and null every bound field.
 */
package com.altabex.smarthome.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131296596;

  private View view2131296598;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // the view has another type.
    target.forgetPasswordEtPhoneUser = Utils.findRequiredViewAsType(source, R.id.forget_password_et_phone_user, "field 'forgetPasswordEtPhoneUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_send_code, "field 'forgetPasswordSendCode' and method 'onViewClicked'");
    target.forgetPasswordSendCode = Utils.castView(view, R.id.forget_password_send_code, "field 'forgetPasswordSendCode'", TextView.class);
    // Kept only so unbind can remove this listener.
    view2131296596 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views share one handler, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    target.forgetPasswordEtCode = Utils.findRequiredViewAsType(source, R.id.forget_password_et_code, "field 'forgetPasswordEtCode'", EditText.class);
    target.forgetPasswordShowPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_show_password, "field 'forgetPasswordShowPassword'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.forget_password_tv_confirm, "field 'forgetPasswordTvConfirm' and method 'onViewClicked'");
    target.forgetPasswordTvConfirm = Utils.castView(view, R.id.forget_password_tv_confirm, "field 'forgetPasswordTvConfirm'", TextView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.photo = Utils.findRequiredViewAsType(source, R.id.login_logo, "field 'photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.forgetPasswordEtPhoneUser = null;
    target.forgetPasswordSendCode = null;
    target.forgetPasswordEtCode = null;
    target.forgetPasswordShowPassword = null;
    target.forgetPasswordTvConfirm = null;
    target.photo = null;

    // Removing the listeners drops the anonymous classes that still capture the activity.
    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
  }
}
