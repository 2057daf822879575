/*
 * Binds the switch grid screen's four views into SwitchDetailActivity after the base class binds
 * its own, and clears them again on unbind.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SwitchDetailActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private SwitchDetailActivity target;

  @UiThread
  public SwitchDetailActivity_ViewBinding(SwitchDetailActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchDetailActivity_ViewBinding(SwitchDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // the message names the field.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.tvAllOn = Utils.findRequiredViewAsType(source, R.id.tv_all_on, "field 'tvAllOn'", TextView.class);
    target.tvAllOff = Utils.findRequiredViewAsType(source, R.id.tv_all_off, "field 'tvAllOff'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SwitchDetailActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tvAllOn = null;
    target.tvAllOff = null;
    target.llBottom = null;

    // This class's fields are cleared before the base binding releases its own.
    super.unbind();
  }
}
