/*
 * Binds SwitchStateActivity to its layout. The constructor finds the four ItemView rows under a
 * root view, stores them in the activity's fields and attaches click listeners that all forward to
 * onViewClicked. It keeps its own references to the views so that unbind can later detach the
 * listeners and clear the activity's fields.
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

public class SwitchStateActivity_ViewBinding implements Unbinder {
  private SwitchStateActivity target;

  private View itemOnView;
  private View itemOffView;
  private View itemPauseView;
  private View itemUnselectView;

  @UiThread
  public SwitchStateActivity_ViewBinding(SwitchStateActivity target) {
    // This overload searches the window's decor view, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchStateActivity_ViewBinding(final SwitchStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the text names the field and method for
    // that error message.
    view = Utils.findRequiredView(source, R.id.item_on, "field 'itemOn' and method 'onViewClicked'");
    target.itemOn = Utils.castView(view, R.id.item_on, "field 'itemOn'", ItemView.class);
    itemOnView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_off, "field 'itemOff' and method 'onViewClicked'");
    target.itemOff = Utils.castView(view, R.id.item_off, "field 'itemOff'", ItemView.class);
    itemOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pause, "field 'itemPause' and method 'onViewClicked'");
    target.itemPause = Utils.castView(view, R.id.item_pause, "field 'itemPause'", ItemView.class);
    itemPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_unselect, "field 'itemUnselect' and method 'onViewClicked'");
    target.itemUnselect = Utils.castView(view, R.id.item_unselect, "field 'itemUnselect'", ItemView.class);
    itemUnselectView = view;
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
    SwitchStateActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOn = null;
    target.itemOff = null;
    target.itemPause = null;
    target.itemUnselect = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    itemOnView.setOnClickListener(null);
    itemOnView = null;
    itemOffView.setOnClickListener(null);
    itemOffView = null;
    itemPauseView.setOnClickListener(null);
    itemPauseView = null;
    itemUnselectView.setOnClickListener(null);
    itemUnselectView = null;
  }
}
