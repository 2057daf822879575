/*
 * Binds SelectInfraredActivity's four ItemView fields to views under a root view. Clicks on any of
 * them go to the single onViewClicked(View), which tells them apart by view id. Each clickable
 * view is also kept in its own field, so unbind can remove every listener after the activity
 * fields have been cleared. A second unbind call throws IllegalStateException.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class SelectInfraredActivity_ViewBinding implements Unbinder {
  private SelectInfraredActivity target;

  private View tvClickTarget;

  private View airConditionClickTarget;

  private View tvBoxClickTarget;

  private View customizeDeviceClickTarget;

  @UiThread
  public SelectInfraredActivity_ViewBinding(SelectInfraredActivity target) {
    // The decor view is used as the root, so every item id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectInfraredActivity_ViewBinding(final SelectInfraredActivity target, View source) {
    this.target = target;

    View view;
    // If an item is missing from the layout, the lookup fails at once with a message naming the
    // field and the method, instead of a later null.
    view = Utils.findRequiredView(source, R.id.item_tv, "field 'itemTv' and method 'onViewClicked'");
    target.itemTv = Utils.castView(view, R.id.item_tv, "field 'itemTv'", ItemView.class);
    tvClickTarget = view;
    // The listener passes the clicked view p0 through, which is what lets the switch on getId in
    // onViewClicked pick the branch. The debouncing ignores a rapid repeat click, so one tap
    // starts one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The same find, cast, store and listen steps repeat for each item, with only the id and the
    // field changing.
    view = Utils.findRequiredView(source, R.id.item_air_condition, "field 'itemAirCondition' and method 'onViewClicked'");
    target.itemAirCondition = Utils.castView(view, R.id.item_air_condition, "field 'itemAirCondition'", ItemView.class);
    airConditionClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_tv_box, "field 'itemTvBox' and method 'onViewClicked'");
    target.itemTvBox = Utils.castView(view, R.id.item_tv_box, "field 'itemTvBox'", ItemView.class);
    tvBoxClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_customize_device, "field 'itemCustomizeDevice' and method 'onViewClicked'");
    target.itemCustomizeDevice = Utils.castView(view, R.id.item_customize_device, "field 'itemCustomizeDevice'", ItemView.class);
    customizeDeviceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInfraredActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes a second unbind hit the check above and throw.
    this.target = null;

    target.itemTv = null;
    target.itemAirCondition = null;
    target.itemTvBox = null;
    target.itemCustomizeDevice = null;

    // Each listener is removed through its own stored view, because the matching activity field
    // has already been set to null.
    tvClickTarget.setOnClickListener(null);
    tvClickTarget = null;
    airConditionClickTarget.setOnClickListener(null);
    airConditionClickTarget = null;
    tvBoxClickTarget.setOnClickListener(null);
    tvBoxClickTarget = null;
    customizeDeviceClickTarget.setOnClickListener(null);
    customizeDeviceClickTarget = null;
  }
}
