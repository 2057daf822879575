/*
 * Binds the four wheel views of HumitureIndoorActivity by view id and clears them again on unbind.
 * findRequiredViewAsType reports an error if a view is missing or has another type.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.widget.WheelView;

public class HumitureIndoorActivity_ViewBinding implements Unbinder {
  private HumitureIndoorActivity target;

  @UiThread
  public HumitureIndoorActivity_ViewBinding(HumitureIndoorActivity target) {
    // Searches the activity's whole decor view for the wheels.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HumitureIndoorActivity_ViewBinding(HumitureIndoorActivity target, View source) {
    this.target = target;

    target.wvTemperatureSelect = Utils.findRequiredViewAsType(source, R.id.wv_temperature_select, "field 'wvTemperatureSelect'", WheelView.class);
    target.wvTemperature = Utils.findRequiredViewAsType(source, R.id.wv_temperature, "field 'wvTemperature'", WheelView.class);
    target.wvHumiditySelect = Utils.findRequiredViewAsType(source, R.id.wv_humidity_select, "field 'wvHumiditySelect'", WheelView.class);
    target.wvHumidity = Utils.findRequiredViewAsType(source, R.id.wv_humidity, "field 'wvHumidity'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HumitureIndoorActivity target = this.target;
    // unbind works once: target is set to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvTemperatureSelect = null;
    target.wvTemperature = null;
    target.wvHumiditySelect = null;
    target.wvHumidity = null;
  }
}
