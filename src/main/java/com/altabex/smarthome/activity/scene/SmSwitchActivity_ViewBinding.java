/*
 * Binds the three ItemView rows of SmSwitchActivity to its fields. Taps on the on and off rows are
 * sent to onViewClicked, while the unselect row is bound as a field only and gets no listener.
 * unbind clears the fields and the two listeners and may be called only once.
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

public class SmSwitchActivity_ViewBinding implements Unbinder {
  private SmSwitchActivity target;

  private View itemOnClickView;

  private View itemOffClickView;

  @UiThread
  public SmSwitchActivity_ViewBinding(SmSwitchActivity target) {
    // Searches the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmSwitchActivity_ViewBinding(final SmSwitchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_on, "field 'itemOn' and method 'onViewClicked'");
    target.itemOn = Utils.castView(view, R.id.item_on, "field 'itemOn'", ItemView.class);
    itemOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_off, "field 'itemOff' and method 'onViewClicked'");
    target.itemOff = Utils.castView(view, R.id.item_off, "field 'itemOff'", ItemView.class);
    itemOffClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A plain typed lookup with no click wiring, so this row is not among the views whose
    // listeners unbind removes.
    target.itemUnselect = Utils.findRequiredViewAsType(source, R.id.item_unselect, "field 'itemUnselect'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmSwitchActivity target = this.target;
    // A second unbind fails here because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemOn = null;
    target.itemOff = null;
    target.itemUnselect = null;

    // Removing the listeners drops their captured reference to the activity.
    itemOnClickView.setOnClickListener(null);
    itemOnClickView = null;
    itemOffClickView.setOnClickListener(null);
    itemOffClickView = null;
  }
}
