/*
 * Links a SwitchBindDeviceSceneAdapter.ViewHolder to its row views. The constructor finds the
 * icon, name and right-arrow views by id and stores them in the holder, and unbind releases all
 * three by nulling the fields.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SwitchBindDeviceSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SwitchBindDeviceSceneAdapter.ViewHolder target;

  @UiThread
  public SwitchBindDeviceSceneAdapter$ViewHolder_ViewBinding(
      SwitchBindDeviceSceneAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookups fail with an exception naming the quoted field if item_scene_switch_add_device
    // lacks the id or has another view type there.
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchBindDeviceSceneAdapter.ViewHolder target = this.target;
    // Because target is cleared immediately afterwards, each binding instance accepts exactly one
    // successful unbind, and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.ivRight = null;
  }
}
