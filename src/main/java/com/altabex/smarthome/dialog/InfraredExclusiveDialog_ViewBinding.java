/*
 * Connects InfraredExclusiveDialog's four button fields to views found by id, and clears them on
 * unbind.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class InfraredExclusiveDialog_ViewBinding implements Unbinder {
  private InfraredExclusiveDialog target;

  @UiThread
  public InfraredExclusiveDialog_ViewBinding(InfraredExclusiveDialog target) {
    // Without an explicit source, views are searched under the dialog window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfraredExclusiveDialog_ViewBinding(InfraredExclusiveDialog target, View source) {
    this.target = target;

    // A missing id, or a view that is not a Button, raises an exception naming the field.
    target.btnChangeLibrary = Utils.findRequiredViewAsType(source, R.id.btn_change_library, "field 'btnChangeLibrary'", Button.class);
    target.btnStudy = Utils.findRequiredViewAsType(source, R.id.btn_study, "field 'btnStudy'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfraredExclusiveDialog target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChangeLibrary = null;
    target.btnStudy = null;
    target.btnDelete = null;
    target.btnCancel = null;
  }
}
