/*
 * Connects the activity's fields and click handlers to views by resource id, and releases them on
 * unbind. The constructor looks up each required view, which fails if a view is absent, and
 * assigns it to the activity's fields. It wires the bottom button to showAddFamilyDialog and the
 * toolbar's right text to onViewClicked through debouncing listeners. unbind nulls the fields and
 * removes the listeners; a second call throws.
 */
package com.altabex.smarthome.activity.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AreaManagerActivity_ViewBinding implements Unbinder {
  private AreaManagerActivity target;

  private View btnBottomView;

  private View toolbarRightView;

  @UiThread
  public AreaManagerActivity_ViewBinding(AreaManagerActivity target) {
    // Searches the whole window, starting from the decor view, for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaManagerActivity_ViewBinding(final AreaManagerActivity target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'showAddFamilyDialog'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    // The view is kept so that unbind can remove its listener later.
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAddFamilyDialog();
      }
    });
    target.ll = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "method 'onViewClicked'");
    toolbarRightView = view;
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
    AreaManagerActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.btnBottom = null;
    target.ll = null;

    // Removing the listeners stops the views from keeping a reference to the activity.
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
