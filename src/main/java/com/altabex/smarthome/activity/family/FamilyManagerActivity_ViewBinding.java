/*
 * ButterKnife binding for FamilyManagerActivity. The constructor fills the activity's fields from
 * the view tree. unbind clears those fields and the button listener, after which the binding
 * cannot be used again.
 */
package com.altabex.smarthome.activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the refresh layout, the list and the bottom button. Only the button gets a click handler,
 * which calls startCreateFamily.
 */
public class FamilyManagerActivity_ViewBinding implements Unbinder {
  private FamilyManagerActivity target;

  private View addFamilyView;

  @UiThread
  public FamilyManagerActivity_ViewBinding(FamilyManagerActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyManagerActivity_ViewBinding(final FamilyManagerActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'startCreateFamily'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    // The button is kept separately so unbind can remove its listener after the activity's field
    // is nulled.
    addFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startCreateFamily();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyManagerActivity target = this.target;
    // Clearing target makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.btnBottom = null;

    addFamilyView.setOnClickListener(null);
    addFamilyView = null;
  }
}
