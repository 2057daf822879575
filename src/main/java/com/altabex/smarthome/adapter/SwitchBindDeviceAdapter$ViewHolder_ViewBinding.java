/*
 * Links a SwitchBindDeviceAdapter.ViewHolder to its row views. The constructor looks up the icon,
 * name and right-arrow views by id and stores them in the holder, and unbind sets all three fields
 * back to null.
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

public class SwitchBindDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SwitchBindDeviceAdapter.ViewHolder target;

  @UiThread
  public SwitchBindDeviceAdapter$ViewHolder_ViewBinding(SwitchBindDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if item_scene_switch_add_device lacks the id or holds a different view
    // type, and the quoted field name goes into the error message.
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchBindDeviceAdapter.ViewHolder target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.ivRight = null;
  }
}
