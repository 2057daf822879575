/*
 * Binds XfmbSwitchActivity's four setting rows. Each row id is looked up in the root view, cast to
 * ItemView and stored on the activity, and its clicks pass through a debouncing listener to the
 * shared onViewClicked, which tells rows apart by view id. The one-argument constructor searches
 * the window's decor view. unbind nulls the four activity fields, removes each listener and drops
 * the kept views, and it can run once: a second call throws IllegalStateException.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class XfmbSwitchActivity_ViewBinding implements Unbinder {
  private XfmbSwitchActivity target;

  /**
   * Raw views are kept only so unbind can remove their click listeners.
   */
  private View itemOffView;

  private View itemHighView;

  private View itemMidView;

  private View itemLowView;

  @UiThread
  public XfmbSwitchActivity_ViewBinding(XfmbSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XfmbSwitchActivity_ViewBinding(final XfmbSwitchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, naming the field and method
    // in the message.
    view = Utils.findRequiredView(source, R.id.item_off, "field 'itemOff' and method 'onViewClicked'");
    target.itemOff = Utils.castView(view, R.id.item_off, "field 'itemOff'", ItemView.class);
    itemOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_high, "field 'itemHigh' and method 'onViewClicked'");
    target.itemHigh = Utils.castView(view, R.id.item_high, "field 'itemHigh'", ItemView.class);
    itemHighView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_mid, "field 'itemMid' and method 'onViewClicked'");
    target.itemMid = Utils.castView(view, R.id.item_mid, "field 'itemMid'", ItemView.class);
    itemMidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_low, "field 'itemLow' and method 'onViewClicked'");
    target.itemLow = Utils.castView(view, R.id.item_low, "field 'itemLow'", ItemView.class);
    itemLowView = view;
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
    XfmbSwitchActivity target = this.target;
    // A cleared target marks an unbind that has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOff = null;
    target.itemHigh = null;
    target.itemMid = null;
    target.itemLow = null;

    itemOffView.setOnClickListener(null);
    itemOffView = null;
    itemHighView.setOnClickListener(null);
    itemHighView = null;
    itemMidView.setOnClickListener(null);
    itemMidView = null;
    itemLowView.setOnClickListener(null);
    itemLowView = null;
  }
}
