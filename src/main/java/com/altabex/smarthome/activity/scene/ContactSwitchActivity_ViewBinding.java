/*
 * Binds the three ItemView rows of ContactSwitchActivity from a view tree and routes a click on
 * each to onViewClicked. It keeps its own references to the views so unbind can detach the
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

public class ContactSwitchActivity_ViewBinding implements Unbinder {
  private ContactSwitchActivity target;

  private View itemOnView;
  private View itemOffView;
  private View itemUnselectView;

  @UiThread
  public ContactSwitchActivity_ViewBinding(ContactSwitchActivity target) {
    // With no source view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactSwitchActivity_ViewBinding(final ContactSwitchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the tree.
    view = Utils.findRequiredView(source, R.id.item_on, "field 'itemOn' and method 'onViewClicked'");
    target.itemOn = Utils.castView(view, R.id.item_on, "field 'itemOn'", ItemView.class);
    itemOnView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, which keeps a quick double tap from sending two results or requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_off, "field 'itemOff' and method 'onViewClicked'");
    target.itemOff = Utils.castView(view, R.id.item_off, "field 'itemOff'", ItemView.class);
    itemOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_unselect, "field 'itemUnselect' and method 'onViewClicked'");
    target.itemUnselect = Utils.castView(view, R.id.item_unselect, "field 'itemUnselect'", ItemView.class);
    itemUnselectView = view;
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
    ContactSwitchActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields and listeners are cleared so the views no longer refer back to the activity.
    target.itemOn = null;
    target.itemOff = null;
    target.itemUnselect = null;

    itemOnView.setOnClickListener(null);
    itemOnView = null;
    itemOffView.setOnClickListener(null);
    itemOffView = null;
    itemUnselectView.setOnClickListener(null);
    itemUnselectView = null;
  }
}
