/*
 * Connects RegisterActivity's view fields and click handler to its layout, and disconnects them
 * later. The constructor looks up each view by id under the source root, failing with a message
 * that names the field if a view is missing or of the wrong type. Six of the views get a
 * DebouncingOnClickListener that forwards to onViewClicked. Those six are kept in fields so that
 * unbind can remove their listeners after nulling the activity's view fields. unbind can succeed
 * only once per instance.
 */
package com.altabex.smarthome.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can detach the click listeners it set.
   */
  private View boundSendCodeView;
  private View boundShowPasswordView;
  private View boundTermView;
  private View boundConfirmView;
  private View boundBackView;
  private View boundClearTextView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so ids are found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.registerEtPhoneUser = Utils.findRequiredViewAsType(source, R.id.register_et_phone_user, "field 'registerEtPhoneUser'", EditText.class);
    // findRequiredView and castView are used instead of findRequiredViewAsType because the same
    // view is also needed as a plain View to attach the click listener.
    view = Utils.findRequiredView(source, R.id.register_send_code, "field 'registerSendCode' and method 'onViewClicked'");
    target.registerSendCode = Utils.castView(view, R.id.register_send_code, "field 'registerSendCode'", TextView.class);
    boundSendCodeView = view;
    // The listener passes the clicked view on, so onViewClicked can switch on its id; the same
    // pattern repeats for each clickable view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEtCode = Utils.findRequiredViewAsType(source, R.id.register_et_code, "field 'registerEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_show_password, "field 'registerShowPassword' and method 'onViewClicked'");
    target.registerShowPassword = Utils.castView(view, R.id.register_show_password, "field 'registerShowPassword'", ImageView.class);
    boundShowPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.registerEtPassword = Utils.findRequiredViewAsType(source, R.id.register_et_password, "field 'registerEtPassword'", EditText.class);
    target.registerCheckbox = Utils.findRequiredViewAsType(source, R.id.register_checkbox, "field 'registerCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.register_tv_term, "field 'registerTvTerm' and method 'onViewClicked'");
    target.registerTvTerm = Utils.castView(view, R.id.register_tv_term, "field 'registerTvTerm'", TextView.class);
    boundTermView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_tv_confirm, "field 'registerTvConfirm' and method 'onViewClicked'");
    target.registerTvConfirm = Utils.castView(view, R.id.register_tv_confirm, "field 'registerTvConfirm'", TextView.class);
    boundConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    boundBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_clear_text, "field 'registerClearText' and method 'onViewClicked'");
    target.registerClearText = Utils.castView(view, R.id.register_clear_text, "field 'registerClearText'", ImageView.class);
    boundClearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.TvPrivacy = Utils.findRequiredViewAsType(source, R.id.privacy_tv, "field 'TvPrivacy'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the layout's views.
    target.registerEtPhoneUser = null;
    target.registerSendCode = null;
    target.registerEtCode = null;
    target.registerShowPassword = null;
    target.registerEtPassword = null;
    target.registerCheckbox = null;
    target.registerTvTerm = null;
    target.registerTvConfirm = null;
    target.ivBack = null;
    target.registerClearText = null;
    target.TvPrivacy = null;

    // The anonymous listeners capture target, so removing them from the views drops the views'
    // references back to the activity.
    boundSendCodeView.setOnClickListener(null);
    boundSendCodeView = null;
    boundShowPasswordView.setOnClickListener(null);
    boundShowPasswordView = null;
    boundTermView.setOnClickListener(null);
    boundTermView = null;
    boundConfirmView.setOnClickListener(null);
    boundConfirmView = null;
    boundBackView.setOnClickListener(null);
    boundBackView = null;
    boundClearTextView.setOnClickListener(null);
    boundClearTextView = null;
  }
}
