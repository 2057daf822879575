/*
 * Binds the four wheel fields of TemperatureControllerActivity by view id and releases them again.
 * The one-argument constructor searches the activity's decor view. The two-argument constructor
 * searches the given view and fails if any id is missing or has the wrong type. unbind nulls the
 * fields and works only once; a second call throws IllegalStateException.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.widget.WheelView;

public class TemperatureControllerActivity_ViewBinding implements Unbinder {
  private TemperatureControllerActivity target;

  @UiThread
  public TemperatureControllerActivity_ViewBinding(TemperatureControllerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TemperatureControllerActivity_ViewBinding(TemperatureControllerActivity target,
      View source) {
    this.target = target;

    target.wvSwitch = Utils.findRequiredViewAsType(source, R.id.wv_switch, "field 'wvSwitch'", WheelView.class);
    target.wvMode = Utils.findRequiredViewAsType(source, R.id.wv_mode, "field 'wvMode'", WheelView.class);
    target.wvWind = Utils.findRequiredViewAsType(source, R.id.wv_wind, "field 'wvWind'", WheelView.class);
    target.wvTemperature = Utils.findRequiredViewAsType(source, R.id.wv_temperature, "field 'wvTemperature'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TemperatureControllerActivity target = this.target;
    // Clearing target first is what lets a repeated unbind be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvSwitch = null;
    target.wvMode = null;
    target.wvWind = null;
    target.wvTemperature = null;
  }
}
