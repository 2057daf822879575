/*
 * Connects LottieDialog's animation view and its two text fields to views found by id, and clears
 * them on unbind.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.altabex.smarthome.R;

public class LottieDialog_ViewBinding implements Unbinder {
  private LottieDialog target;

  @UiThread
  public LottieDialog_ViewBinding(LottieDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LottieDialog_ViewBinding(LottieDialog target, View source) {
    this.target = target;

    // The view with id lottie must be a LottieAnimationView, or binding throws an exception naming
    // the field; the same rule holds for each text view.
    target.animationView = Utils.findRequiredViewAsType(source, R.id.lottie, "field 'animationView'", LottieAnimationView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LottieDialog target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animationView = null;
    target.tvTime = null;
    target.tvTip = null;
  }
}
