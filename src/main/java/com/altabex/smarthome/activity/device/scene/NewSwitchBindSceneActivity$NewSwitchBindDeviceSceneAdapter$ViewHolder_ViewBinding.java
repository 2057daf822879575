/*
 * Assigns the scene row's icon, name and right-hand views from a row view into a ViewHolder, and
 * nulls them on unbind. It takes the row view directly and has no constructor that reads from a
 * window.
 */
package com.altabex.smarthome.activity.device.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class NewSwitchBindSceneActivity$NewSwitchBindDeviceSceneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewSwitchBindSceneActivity.NewSwitchBindDeviceSceneAdapter.ViewHolder target;

  @UiThread
  public NewSwitchBindSceneActivity$NewSwitchBindDeviceSceneAdapter$ViewHolder_ViewBinding(NewSwitchBindSceneActivity.NewSwitchBindDeviceSceneAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    // findRequiredViewAsType requires iv_right to exist in the row and to be a TextView, which
    // matches the field's declared type.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSwitchBindSceneActivity.NewSwitchBindDeviceSceneAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.ivRight = null;
  }
}
