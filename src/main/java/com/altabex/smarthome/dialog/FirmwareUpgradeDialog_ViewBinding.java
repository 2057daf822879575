/*
 * Finds confirm_tv under a root view and assigns it into FirmwareUpgradeDialog's confirmTv,
 * failing if it is absent or not a TextView. unbind clears it and may be called only once.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class FirmwareUpgradeDialog_ViewBinding implements Unbinder {
  private FirmwareUpgradeDialog target;

  @UiThread
  public FirmwareUpgradeDialog_ViewBinding(FirmwareUpgradeDialog target) {
    // Searches the dialog window's decor view, so the content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmwareUpgradeDialog_ViewBinding(FirmwareUpgradeDialog target, View source) {
    this.target = target;

    target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmwareUpgradeDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field makes any repeated unbind throw.
    this.target = null;

    target.confirmTv = null;
  }
}
