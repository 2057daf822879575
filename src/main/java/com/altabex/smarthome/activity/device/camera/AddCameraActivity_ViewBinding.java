/*
 * Binds AddCameraActivity's views by id and routes clicks on the enter view to addCamera, then
 * releases them all in unbind. ButterKnife's required lookups throw if an id is missing or has the
 * wrong type, so binding has to happen after the layout is set.
 */
package com.altabex.smarthome.activity.device.camera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class AddCameraActivity_ViewBinding implements Unbinder {
  private AddCameraActivity target;

  private View loginTvEnterView;

  @UiThread
  public AddCameraActivity_ViewBinding(AddCameraActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCameraActivity_ViewBinding(final AddCameraActivity target, View source) {
    this.target = target;

    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.login_tv_enter, "field 'loginTvEnter' and method 'addCamera'");
    target.loginTvEnter = Utils.castView(view, R.id.login_tv_enter, "field 'loginTvEnter'", TextView.class);
    // The raw view is kept so unbind can remove its click listener later.
    loginTvEnterView = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls addCamera only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCamera();
      }
    });
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCameraActivity target = this.target;
    // Target is set to null on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etId = null;
    target.etPwd = null;
    target.loginTvEnter = null;
    target.rcl = null;

    loginTvEnterView.setOnClickListener(null);
    loginTvEnterView = null;
  }
}
