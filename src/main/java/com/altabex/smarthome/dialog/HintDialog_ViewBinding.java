/*
 * Connects HintDialog's four text view fields to views found by id in a given view tree, and
 * clears them again on unbind.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class HintDialog_ViewBinding implements Unbinder {
  private HintDialog target;

  @UiThread
  public HintDialog_ViewBinding(HintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HintDialog_ViewBinding(HintDialog target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view is not a
    // TextView, so the layout must contain all four ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HintDialog target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHint = null;
    target.tvCancle = null;
    target.tvConfirm = null;
  }
}
