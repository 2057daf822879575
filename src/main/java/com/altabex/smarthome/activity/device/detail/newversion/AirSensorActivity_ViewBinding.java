/*
 * Connects AirSensorActivity's six reading fields to their views by ID after the base binding has
 * run. findRequiredViewAsType makes a missing view or a view of the wrong type fail during
 * binding, not later. unbind works in reverse: it clears the six fields, marks the binding as
 * cleared so a second call throws, and then lets the base class clear its own bindings.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class AirSensorActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private AirSensorActivity target;

  @UiThread
  public AirSensorActivity_ViewBinding(AirSensorActivity target) {
    // With no explicit root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirSensorActivity_ViewBinding(AirSensorActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup names its field, so a failure message shows which binding broke.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvElectricity = Utils.findRequiredViewAsType(source, R.id.tv_electricity, "field 'tvElectricity'", TextView.class);
    target.tvPm25 = Utils.findRequiredViewAsType(source, R.id.tv_pm25, "field 'tvPm25'", TextView.class);
    target.tvHcho = Utils.findRequiredViewAsType(source, R.id.tv_hcho, "field 'tvHcho'", TextView.class);
    target.tvCo2 = Utils.findRequiredViewAsType(source, R.id.tv_co2, "field 'tvCo2'", TextView.class);
    target.tvVoc = Utils.findRequiredViewAsType(source, R.id.tv_voc, "field 'tvVoc'", TextView.class);
  }

  @Override
  public void unbind() {
    AirSensorActivity target = this.target;
    // Nulling target first is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvElectricity = null;
    target.tvPm25 = null;
    target.tvHcho = null;
    target.tvCo2 = null;
    target.tvVoc = null;

    super.unbind();
  }
}
