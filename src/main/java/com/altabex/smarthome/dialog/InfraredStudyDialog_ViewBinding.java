/*
 * Binds the dialog's tv_time view to its tvTime field when the dialog is bound, and clears that
 * field again on unbind.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

/**
 * ButterKnife.bind(dialog, view) finds this class by name for InfraredStudyDialog.
 */
public class InfraredStudyDialog_ViewBinding implements Unbinder {
  private InfraredStudyDialog target;

  @UiThread
  public InfraredStudyDialog_ViewBinding(InfraredStudyDialog target, View source) {
    this.target = target;

    // Throws at bind time if the view has no tv_time or if that view is not a TextView.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfraredStudyDialog target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
  }
}
