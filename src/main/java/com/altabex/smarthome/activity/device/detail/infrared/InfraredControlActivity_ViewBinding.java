/*
 * Builds on the base activity's binding, which binds the shared views first, then binds this
 * screen's recycle field. On unbind the field is cleared before the base bindings are released.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.detail.newversion.BaseDeviceActivity_ViewBinding;

public class InfraredControlActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private InfraredControlActivity target;

  @UiThread
  public InfraredControlActivity_ViewBinding(InfraredControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfraredControlActivity_ViewBinding(InfraredControlActivity target, View source) {
    super(target, source);

    this.target = target;

    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    InfraredControlActivity target = this.target;
    // Throws if unbind is called again after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;

    // Runs after this class's own field is cleared, so the base bindings are released last.
    super.unbind();
  }
}
