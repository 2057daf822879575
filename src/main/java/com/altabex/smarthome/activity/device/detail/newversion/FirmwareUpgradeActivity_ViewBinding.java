/*
 * Connects FirmwareUpgradeActivity to its layout: the constructor finds the two version labels and
 * the upgrade button by id, stores them in the activity's fields and routes button clicks to
 * onViewClicked through a debouncing listener. unbind reverses this by clearing the fields and the
 * listener, and it may run only once.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class FirmwareUpgradeActivity_ViewBinding implements Unbinder {
  private FirmwareUpgradeActivity target;

  private View btnUpgradeView;

  @UiThread
  public FirmwareUpgradeActivity_ViewBinding(FirmwareUpgradeActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirmwareUpgradeActivity_ViewBinding(final FirmwareUpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.currentVersionTv = Utils.findRequiredViewAsType(source, R.id.current_version_tv, "field 'currentVersionTv'", TextView.class);
    target.newVersionTv = Utils.findRequiredViewAsType(source, R.id.new_version_tv, "field 'newVersionTv'", TextView.class);
    // One lookup serves both the field and the click handler, and the required-view helper fails
    // with the quoted description when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btnUpgrade' and method 'onViewClicked'");
    target.btnUpgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btnUpgrade'", Button.class);
    // Kept so unbind can detach the click listener after the activity's fields are cleared.
    btnUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmwareUpgradeActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentVersionTv = null;
    target.newVersionTv = null;
    target.btnUpgrade = null;

    // Removing the listener stops clicks from reaching the activity after unbinding.
    btnUpgradeView.setOnClickListener(null);
    btnUpgradeView = null;
  }
}
