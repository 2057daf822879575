/*
 * Binds the seven view fields of a DeviceGridAdapter row holder to the views in its layout, and
 * later clears them. The constructor looks up each id under the source view with
 * Utils.findRequiredViewAsType, which needs the view to exist and to be of the given class. unbind
 * nulls every field and may run only once.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.kyleduo.switchbutton.SwitchButton;

public class DeviceGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DeviceGridAdapter.ViewHolder target;

  @UiThread
  public DeviceGridAdapter$ViewHolder_ViewBinding(DeviceGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name only labels the error raised when this id is absent or is of another
    // class.
    target.ivDeviceState = Utils.findRequiredViewAsType(source, R.id.iv_device_state, "field 'ivDeviceState'", ImageView.class);
    target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceState = Utils.findRequiredViewAsType(source, R.id.tv_device_state, "field 'tvDeviceState'", TextView.class);
    target.ivDeviceAlarm = Utils.findRequiredViewAsType(source, R.id.iv_device_alarm, "field 'ivDeviceAlarm'", ImageView.class);
    target.sbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'sbSwitch'", SwitchButton.class);
    target.itemDeviceCardView = Utils.findRequiredViewAsType(source, R.id.item_device_cardView, "field 'itemDeviceCardView'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceGridAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDeviceState = null;
    target.ivDeviceIcon = null;
    target.tvDeviceName = null;
    target.tvDeviceState = null;
    target.ivDeviceAlarm = null;
    target.sbSwitch = null;
    target.itemDeviceCardView = null;
  }
}
