/*
 * Finds the four clickable views of SwitchBindSceneStateActivity, stores three of them in its
 * fields and sends clicks on all four to onViewClicked. Every listener is a
 * DebouncingOnClickListener, so a quick second tap is dropped before onViewClicked sees it. The
 * toolbar's right view gets only a listener, with no field on the activity. Each clicked view is
 * also held here so unbind can detach its listener. unbind clears the activity's fields and
 * listeners and may run only once.
 */
package com.altabex.smarthome.activity.device.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class SwitchBindSceneStateActivity_ViewBinding implements Unbinder {
  private SwitchBindSceneStateActivity target;

  /**
   * Kept only so unbind can remove the listeners again.
   */
  private View itemOnClickView;
  private View itemOffClickView;
  private View itemUnselectClickView;
  private View toolbarRightClickView;

  @UiThread
  public SwitchBindSceneStateActivity_ViewBinding(SwitchBindSceneStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchBindSceneStateActivity_ViewBinding(final SwitchBindSceneStateActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup throws if the view is absent; the message names both the field and the click
    // method that need it.
    view = Utils.findRequiredView(source, R.id.item_on, "field 'itemOn' and method 'onViewClicked'");
    target.itemOn = Utils.castView(view, R.id.item_on, "field 'itemOn'", ItemView.class);
    itemOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_off, "field 'itemOff' and method 'onViewClicked'");
    target.itemOff = Utils.castView(view, R.id.item_off, "field 'itemOff'", ItemView.class);
    itemOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_unselect, "field 'itemUnselect' and method 'onViewClicked'");
    target.itemUnselect = Utils.castView(view, R.id.item_unselect, "field 'itemUnselect'", ItemView.class);
    itemUnselectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only a listener is bound here; the activity reaches this view through the toolbar instead of
    // a field.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "method 'onViewClicked'");
    toolbarRightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchBindSceneStateActivity target = this.target;
    // target is nulled first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOn = null;
    target.itemOff = null;
    target.itemUnselect = null;

    // Removing listeners lets the views stop referring to the activity through the anonymous
    // listeners.
    itemOnClickView.setOnClickListener(null);
    itemOnClickView = null;
    itemOffClickView.setOnClickListener(null);
    itemOffClickView = null;
    itemUnselectClickView.setOnClickListener(null);
    itemUnselectClickView = null;
    toolbarRightClickView.setOnClickListener(null);
    toolbarRightClickView = null;
  }
}
