/*
 * Looks up item_an_alarm in the activity's view tree, by default the window's decor view, and
 * assigns it to HmExecuteActivity as an ItemView. unbind clears the field and throws if called
 * twice.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class HmExecuteActivity_ViewBinding implements Unbinder {
  private HmExecuteActivity target;

  @UiThread
  public HmExecuteActivity_ViewBinding(HmExecuteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HmExecuteActivity_ViewBinding(HmExecuteActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an ItemView.
    target.itemAnAlarm = Utils.findRequiredViewAsType(source, R.id.item_an_alarm, "field 'itemAnAlarm'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HmExecuteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAnAlarm = null;
  }
}
