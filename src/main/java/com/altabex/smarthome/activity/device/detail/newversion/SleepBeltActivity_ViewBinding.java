/*
 * Finds the sleep belt screen's heart rate and respiratory rate texts in a view tree and stores
 * them on the activity after the base device lookups. Unbind nulls them and then lets the base
 * binding clear its own.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SleepBeltActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private SleepBeltActivity target;

  @UiThread
  public SleepBeltActivity_ViewBinding(SleepBeltActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepBeltActivity_ViewBinding(SleepBeltActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvHeartRate = Utils.findRequiredViewAsType(source, R.id.tv_heart_rate, "field 'tvHeartRate'", TextView.class);
    target.tvRespiratoryRate = Utils.findRequiredViewAsType(source, R.id.tv_respiratory_rate, "field 'tvRespiratoryRate'", TextView.class);
  }

  @Override
  public void unbind() {
    SleepBeltActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeartRate = null;
    target.tvRespiratoryRate = null;

    super.unbind();
  }
}
