/*
 * Assigns and clears the title TextView and the three Buttons of a SatisfyConditionDialog, finding
 * each one by id in a source view. Each lookup fails when the view is absent or not of the
 * expected class, so a binding is either complete or never created. unbind() releases the
 * references and may run only once.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SatisfyConditionDialog_ViewBinding implements Unbinder {
  private SatisfyConditionDialog target;

  @UiThread
  public SatisfyConditionDialog_ViewBinding(SatisfyConditionDialog target) {
    // With no source given, views are searched in the dialog window's decor view, which holds the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SatisfyConditionDialog_ViewBinding(SatisfyConditionDialog target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSatisfyAll = Utils.findRequiredViewAsType(source, R.id.btn_satisfy_all, "field 'btnSatisfyAll'", Button.class);
    target.btnSatisfyOr = Utils.findRequiredViewAsType(source, R.id.btn_satisfy_or, "field 'btnSatisfyOr'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SatisfyConditionDialog target = this.target;
    // target is nulled right after this check, so calling unbind() a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnCancel = null;
    target.btnSatisfyAll = null;
    target.btnSatisfyOr = null;
  }
}
