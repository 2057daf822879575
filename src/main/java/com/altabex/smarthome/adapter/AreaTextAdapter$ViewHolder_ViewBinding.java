/*
 * Finds the room-name text view by id in the row and assigns it to
 * AreaTextAdapter.ViewHolder.tvName. unbind clears it and throws if called a second time.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class AreaTextAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AreaTextAdapter.ViewHolder target;

  @UiThread
  public AreaTextAdapter$ViewHolder_ViewBinding(AreaTextAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if tv_area_name is missing from the row layout or is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaTextAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
