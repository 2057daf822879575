/*
 * Connects LightSensorActivity's three TextView fields to views in its layout after the parent
 * binding has run, and unbind clears them again before handing off to the parent.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class LightSensorActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private LightSensorActivity target;

  @UiThread
  public LightSensorActivity_ViewBinding(LightSensorActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightSensorActivity_ViewBinding(LightSensorActivity target, View source) {
    super(target, source);
    this.target = target;

    // A missing id or a view of another type raises an error that quotes the field text given
    // here.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  public void unbind() {
    LightSensorActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvUnit = null;
    target.tvDes = null;

    super.unbind();
  }
}
