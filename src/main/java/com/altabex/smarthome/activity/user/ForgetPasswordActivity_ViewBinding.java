/*
 * Binds the password-reset screen's views to fields of a ForgetPasswordActivity and sends clicks
 * from five of them to its onViewClicked method. The constructor finds each view by resource id
 * under a source view, casts it, and stores it on the target. For each clickable view it also
 * keeps its own reference, so unbind can detach the listener later. Calls must come in order:
 * construct once on the UI thread, then call unbind once, because a second call throws.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ForgetPasswordActivity target;

  /**
   * Clickable views are held here as well as on the target, because unbind clears the target's
   * fields before it removes the listeners.
   */
  private View view2131296596;

  private View view2131296597;

  private View view2131296598;

  private View view2131296773;

  private View view2131296591;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // With one argument the search root is the window's decor view, so the activity's layout must
    // already be in place or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not an EditText; the
    // quoted text only names the field in that error message.
    target.forgetPasswordEtPhoneUser = Utils.findRequiredViewAsType(source, R.id.forget_password_et_phone_user, "field 'forgetPasswordEtPhoneUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_send_code, "field 'forgetPasswordSendCode' and method 'onViewClicked'");
    target.forgetPasswordSendCode = Utils.castView(view, R.id.forget_password_send_code, "field 'forgetPasswordSendCode'", TextView.class);
    view2131296596 = view;
    // The debouncing listener drops a click that arrives before the previous click has been reset,
    // so a quick double tap reaches onViewClicked once. Every listener here calls the same method,
    // which must tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetPasswordEtCode = Utils.findRequiredViewAsType(source, R.id.forget_password_et_code, "field 'forgetPasswordEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_show_password, "field 'forgetPasswordShowPassword' and method 'onViewClicked'");
    target.forgetPasswordShowPassword = Utils.castView(view, R.id.forget_password_show_password, "field 'forgetPasswordShowPassword'", ImageView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.forgetPasswordEtPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_et_password, "field 'forgetPasswordEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_password_tv_confirm, "field 'forgetPasswordTvConfirm' and method 'onViewClicked'");
    target.forgetPasswordTvConfirm = Utils.castView(view, R.id.forget_password_tv_confirm, "field 'forgetPasswordTvConfirm'", TextView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password_clear_text, "field 'forgetPasswordClearText' and method 'onViewClicked'");
    target.forgetPasswordClearText = Utils.castView(view, R.id.forget_password_clear_text, "field 'forgetPasswordClearText'", ImageView.class);
    view2131296591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second call stops here instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Target fields are cleared first; the listeners are then removed through the references this
    // binding kept, which do not depend on the target.
    target.forgetPasswordEtPhoneUser = null;
    target.forgetPasswordSendCode = null;
    target.forgetPasswordEtCode = null;
    target.forgetPasswordShowPassword = null;
    target.forgetPasswordEtPassword = null;
    target.forgetPasswordTvConfirm = null;
    target.ivBack = null;
    target.forgetPasswordClearText = null;

    view2131296596.setOnClickListener(null);
    view2131296596 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296773.setOnClickListener(null);
    view2131296773 = null;
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
