/*
 * Binds PM25Activity's two wheels and hint text by view id, and unbind clears those fields again.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.widget.WheelView;

public class PM25Activity_ViewBinding implements Unbinder {
  private PM25Activity target;

  @UiThread
  public PM25Activity_ViewBinding(PM25Activity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PM25Activity_ViewBinding(PM25Activity target, View source) {
    this.target = target;

    target.wvLeft = Utils.findRequiredViewAsType(source, R.id.wv_left, "field 'wvLeft'", WheelView.class);
    target.wvRight = Utils.findRequiredViewAsType(source, R.id.wv_right, "field 'wvRight'", WheelView.class);
    target.tvLeftHint = Utils.findRequiredViewAsType(source, R.id.tv_left_hint, "field 'tvLeftHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PM25Activity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvLeft = null;
    target.wvRight = null;
    target.tvLeftHint = null;
  }
}
