/*
 * Connects UpdatePasswordActivity's three password inputs, bottom button and eye image to views
 * under a source view. Only the bottom button gets a debounced click listener, which calls the
 * no-argument onViewClicked; that view is kept in view7f090065 so unbind can remove the listener.
 * unbind clears every field and may run only once.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  private View view7f090065;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    // The activity window's decor view is the root used for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    target.etConfirmNewPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_password, "field 'etConfirmNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    view7f090065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener ignores the clicked view and calls the no-argument handler, matching the
        // single-id @OnClick.
        target.onViewClicked();
      }
    });
    // The eye image gets no listener here; UpdatePasswordActivity.initView attaches
    // ShowPasswordListener to it instead.
    target.loginShowingPassword = Utils.findRequiredViewAsType(source, R.id.login_showing_password, "field 'loginShowingPassword'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etConfirmNewPassword = null;
    target.btnBottom = null;
    target.loginShowingPassword = null;

    // Only this view carries a listener, so it is the only one detached and released.
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
