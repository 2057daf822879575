/*
 * Connects LoadingHintDialog's title, hint, progress bar and image fields to views found by id,
 * and clears them on unbind.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class LoadingHintDialog_ViewBinding implements Unbinder {
  private LoadingHintDialog target;

  @UiThread
  public LoadingHintDialog_ViewBinding(LoadingHintDialog target) {
    // When no source view is given, the dialog window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadingHintDialog_ViewBinding(LoadingHintDialog target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has another type. pbLoading must be a ProgressBar and imgHint an ImageView.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.imgHint = Utils.findRequiredViewAsType(source, R.id.img_hint, "field 'imgHint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadingHintDialog target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvHint = null;
    target.pbLoading = null;
    target.imgHint = null;
  }
}
