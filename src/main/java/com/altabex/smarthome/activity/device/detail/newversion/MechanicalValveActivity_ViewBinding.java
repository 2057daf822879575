/*
 * Connects MechanicalValveActivity's valve image and close label to its layout on top of the
 * parent binding, and clears both in unbind.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class MechanicalValveActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private MechanicalValveActivity target;

  @UiThread
  public MechanicalValveActivity_ViewBinding(MechanicalValveActivity target) {
    // Searches the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MechanicalValveActivity_ViewBinding(MechanicalValveActivity target, View source) {
    super(target, source);
    this.target = target;

    target.devImg = Utils.findRequiredViewAsType(source, R.id.dev_img, "field 'devImg'", ImageView.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
  }

  @Override
  public void unbind() {
    MechanicalValveActivity target = this.target;
    // Unbinding twice throws; the fields are nulled before the parent clears its own.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devImg = null;
    target.tvClose = null;

    super.unbind();
  }
}
