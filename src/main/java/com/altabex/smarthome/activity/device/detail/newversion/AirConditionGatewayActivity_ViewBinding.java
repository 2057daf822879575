/*
 * Connects AirConditionGatewayActivity's tvNumber and recycle fields to their views after the base
 * binding has run, using findRequiredViewAsType so a missing or wrongly typed view fails at bind
 * time. unbind clears those two fields, refuses a second call, and then lets the base class clear
 * its own fields.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class AirConditionGatewayActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private AirConditionGatewayActivity target;

  @UiThread
  public AirConditionGatewayActivity_ViewBinding(AirConditionGatewayActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AirConditionGatewayActivity_ViewBinding(AirConditionGatewayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AirConditionGatewayActivity target = this.target;
    // Clearing target first makes any later unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.recycle = null;

    super.unbind();
  }
}
