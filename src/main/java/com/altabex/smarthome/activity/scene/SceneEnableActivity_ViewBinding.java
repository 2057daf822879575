/*
 * Uses ButterKnife to bind the RecyclerView with id rcl into SceneEnableActivity.rcl, and clears
 * that field again on unbind.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SceneEnableActivity_ViewBinding implements Unbinder {
  private SceneEnableActivity target;

  @UiThread
  public SceneEnableActivity_ViewBinding(SceneEnableActivity target) {
    // With no root given, the activity window's decor view is searched for the view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneEnableActivity_ViewBinding(SceneEnableActivity target, View source) {
    this.target = target;

    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneEnableActivity target = this.target;
    // Bindings can be released only once; a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcl = null;
  }
}
