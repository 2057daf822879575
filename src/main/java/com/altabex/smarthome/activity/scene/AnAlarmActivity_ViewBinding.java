/*
 * Binds AnAlarmActivity's two rows from the given root view, which is the window's decor view for
 * the one-argument constructor. No click handlers are wired here, because the activity attaches
 * its own in initListener. unbind clears both fields, and since target is then null, a repeat call
 * throws.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class AnAlarmActivity_ViewBinding implements Unbinder {
  private AnAlarmActivity target;

  @UiThread
  public AnAlarmActivity_ViewBinding(AnAlarmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnAlarmActivity_ViewBinding(AnAlarmActivity target, View source) {
    this.target = target;

    target.itemAnAlarm = Utils.findRequiredViewAsType(source, R.id.item_an_alarm, "field 'itemAnAlarm'", ItemView.class);
    target.itemOpenDoor = Utils.findRequiredViewAsType(source, R.id.item_open_door, "field 'itemOpenDoor'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnAlarmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAnAlarm = null;
    target.itemOpenDoor = null;
  }
}
