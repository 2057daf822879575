/*
 * Binds FamilyNewDeviceFragment's loadingView and rcl fields to views found by id in a root view,
 * and nulls them again on unbind. Because target is cleared first, a second unbind throws
 * IllegalStateException.
 */
package com.altabex.smarthome.fragment.main.newpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.LoadingView;

public class FamilyNewDeviceFragment_ViewBinding implements Unbinder {
  private FamilyNewDeviceFragment target;

  @UiThread
  public FamilyNewDeviceFragment_ViewBinding(FamilyNewDeviceFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a view of another type fails here, during
    // binding.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyNewDeviceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.rcl = null;
  }
}
