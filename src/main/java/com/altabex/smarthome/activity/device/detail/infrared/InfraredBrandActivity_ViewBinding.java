/*
 * Binds the activity's recycle field to the view with id recycle and clears it again on unbind.
 * The one-argument constructor looks the view up from the window's decor view.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class InfraredBrandActivity_ViewBinding implements Unbinder {
  private InfraredBrandActivity target;

  @UiThread
  public InfraredBrandActivity_ViewBinding(InfraredBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfraredBrandActivity_ViewBinding(InfraredBrandActivity target, View source) {
    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfraredBrandActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
  }
}
