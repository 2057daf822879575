/*
 * Binds nine view fields of a LoginActivity and sends clicks from eight views to its
 * onViewClicked, including the logo, which gets a listener but no field. Construction finds each
 * view by id under the source view and fails if any view is missing or of the wrong type. unbind
 * clears the fields, then removes each listener through references kept here. Construct once on
 * the UI thread and unbind once, because a second unbind throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * Clickable views are kept here so their listeners can still be removed after the target's
   * fields are set to null.
   */
  private View view2131296910;

  private View view2131296901;

  private View view2131296911;

  private View view2131296912;

  private View view2131296913;

  private View view2131296904;

  private View view2131296905;

  /**
   * The logo's view is held only here, since the activity has no field for it; without this
   * reference its listener could not be removed.
   */
  private View view2131296907;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With one argument, views are searched under the window's decor view, so the layout must be
    // set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The phone and password fields get no click listener; the activity attaches its own text
    // watchers to them.
    target.loginEtPhoneUser = Utils.findRequiredViewAsType(source, R.id.login_et_phone_user, "field 'loginEtPhoneUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_showing_password, "field 'loginShowingPassword' and method 'onViewClicked'");
    target.loginShowingPassword = Utils.castView(view, R.id.login_showing_password, "field 'loginShowingPassword'", ImageView.class);
    view2131296910 = view;
    // A debounced listener drops a click that comes before the previous one is reset. All eight
    // listeners call the same method, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_clear_text, "field 'loginClearText' and method 'onViewClicked'");
    target.loginClearText = Utils.castView(view, R.id.login_clear_text, "field 'loginClearText'", ImageView.class);
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.loginEtPassword = Utils.findRequiredViewAsType(source, R.id.login_et_password, "field 'loginEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_tv_enter, "field 'loginTvEnter' and method 'onViewClicked'");
    target.loginTvEnter = Utils.castView(view, R.id.login_tv_enter, "field 'loginTvEnter'", TextView.class);
    view2131296911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_forget_password, "field 'loginTvForgetPassword' and method 'onViewClicked'");
    target.loginTvForgetPassword = Utils.castView(view, R.id.login_tv_forget_password, "field 'loginTvForgetPassword'", TextView.class);
    view2131296912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_register_user, "field 'loginTvRegisterUser' and method 'onViewClicked'");
    target.loginTvRegisterUser = Utils.castView(view, R.id.login_tv_register_user, "field 'loginTvRegisterUser'", TextView.class);
    view2131296913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_QQ, "field 'loginIvQQ' and method 'onViewClicked'");
    target.loginIvQQ = Utils.castView(view, R.id.login_iv_QQ, "field 'loginIvQQ'", ImageView.class);
    view2131296904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_iv_WeiXin, "field 'loginIvWeiXin' and method 'onViewClicked'");
    target.loginIvWeiXin = Utils.castView(view, R.id.login_iv_WeiXin, "field 'loginIvWeiXin'", ImageView.class);
    view2131296905 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The error text names only the method, because the logo is bound without a field.
    view = Utils.findRequiredView(source, R.id.login_logo, "method 'onViewClicked'");
    view2131296907 = view;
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
    LoginActivity target = this.target;
    // A second call stops here, before any listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEtPhoneUser = null;
    target.loginShowingPassword = null;
    target.loginClearText = null;
    target.loginEtPassword = null;
    target.loginTvEnter = null;
    target.loginTvForgetPassword = null;
    target.loginTvRegisterUser = null;
    target.loginIvQQ = null;
    target.loginIvWeiXin = null;

    // Listeners are removed after the target fields are nulled; this works because these
    // references do not depend on the target.
    view2131296910.setOnClickListener(null);
    view2131296910 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296912.setOnClickListener(null);
    view2131296912 = null;
    view2131296913.setOnClickListener(null);
    view2131296913 = null;
    view2131296904.setOnClickListener(null);
    view2131296904 = null;
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
