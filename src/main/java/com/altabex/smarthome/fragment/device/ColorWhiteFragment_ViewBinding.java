/*
 * Binds and clears ColorWhiteFragment's two seek bars: the constructor looks each one up by id in
 * the inflated view, and unbind sets them back to null. ButterKnife.bind creates this in
 * onCreateView and onDestroyView calls unbind; a second unbind throws IllegalStateException.
 */
package com.altabex.smarthome.fragment.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class ColorWhiteFragment_ViewBinding implements Unbinder {
  private ColorWhiteFragment target;

  @UiThread
  public ColorWhiteFragment_ViewBinding(ColorWhiteFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is not a SeekBar.
    target.sbBrightness = Utils.findRequiredViewAsType(source, R.id.sb_brightness, "field 'sbBrightness'", SeekBar.class);
    target.sbTemperature = Utils.findRequiredViewAsType(source, R.id.sb_temperature, "field 'sbTemperature'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorWhiteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbBrightness = null;
    target.sbTemperature = null;
  }
}
