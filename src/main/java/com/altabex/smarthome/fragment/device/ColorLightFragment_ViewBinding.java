/*
 * Binds and clears ColorLightFragment's three view fields: the constructor looks each one up by id
 * in the inflated view, and unbind sets them back to null. ButterKnife.bind creates this in
 * onCreateView, and onDestroyView calls unbind.
 */
package com.altabex.smarthome.fragment.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

import top.defaults.colorpicker.ColorPickerView;

public class ColorLightFragment_ViewBinding implements Unbinder {
  private ColorLightFragment target;

  @UiThread
  public ColorLightFragment_ViewBinding(ColorLightFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, naming the
    // quoted field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'colorPicker'", ColorPickerView.class);
    target.sbLuminance = Utils.findRequiredViewAsType(source, R.id.sb_luminance, "field 'sbLuminance'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorLightFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.colorPicker = null;
    target.sbLuminance = null;
  }
}
