/*
 * Wires the four view fields of AirConditionStudyAdapter.ViewHolder to views found by id in the
 * row view, and clears them again on unbind.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class AirConditionStudyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AirConditionStudyAdapter.ViewHolder target;

  @UiThread
  public AirConditionStudyAdapter$ViewHolder_ViewBinding(AirConditionStudyAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it to the given class. The quoted field name
    // appears in the error thrown when the view is missing or has another type.
    target.itemRl = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemRl'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tvName'", TextView.class);
    target.ivLess = Utils.findRequiredViewAsType(source, R.id.item_study_less, "field 'ivLess'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.item_study_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AirConditionStudyAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemRl = null;
    target.tvName = null;
    target.ivLess = null;
    target.ivAdd = null;
  }
}
