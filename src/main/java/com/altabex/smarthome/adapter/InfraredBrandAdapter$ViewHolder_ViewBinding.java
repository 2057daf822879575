/*
 * Finds the tv_brand TextView in an InfraredBrandAdapter row and stores it in the holder's brand
 * field, throwing if the id is missing or not a TextView. unbind clears the field and throws on a
 * repeated call.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class InfraredBrandAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InfraredBrandAdapter.ViewHolder target;

  @UiThread
  public InfraredBrandAdapter$ViewHolder_ViewBinding(InfraredBrandAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'brand'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfraredBrandAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.brand = null;
  }
}
