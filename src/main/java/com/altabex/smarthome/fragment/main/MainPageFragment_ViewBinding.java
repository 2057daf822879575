/*
 * Connects MainPageFragment's view fields to the views in its layout and sends clicks on four of
 * those views to the fragment's onClick. The constructor looks up each view by resource id under
 * the given root view. It assigns the views the fragment keeps as fields and installs click
 * listeners on the clickable ones, keeping each clickable view in a private field of its own.
 * unbind reverses this: it nulls the fragment's view fields and detaches the listeners, and it can
 * succeed only once per binding.
 */
package com.altabex.smarthome.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainPageFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private MainPageFragment target;

  /**
   * Clickable views are held here, apart from the fragment's fields, so that unbind can detach
   * their listeners later; btnAddFamilyView has no matching fragment field at all.
   */
  private View tvHomeNameView;

  private View btnCameraView;

  private View btnAddView;

  private View btnAddFamilyView;

  @UiThread
  public MainPageFragment_ViewBinding(final MainPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException that includes this description when the id
    // is not found under source, so a layout that lacks any of these views fails at bind time
    // rather than on first use.
    view = Utils.findRequiredView(source, R.id.tv_home_name, "field 'tvHomeName' and method 'onClick'");
    target.tvHomeName = Utils.castView(view, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    tvHomeNameView = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished with
    // the first one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views call the same onClick, so the fragment must tell them apart by
        // the view it is passed.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_button_camera, "field 'btnCamera' and method 'onClick'");
    target.btnCamera = Utils.castView(view, R.id.iv_button_camera, "field 'btnCamera'", ImageView.class);
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_button_add, "field 'btnAdd' and method 'onClick'");
    target.btnAdd = Utils.castView(view, R.id.iv_button_add, "field 'btnAdd'", ImageView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and type-checked in a single call; if the layout has
    // a different view class for one of these ids, the call throws here.
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", SlidingTabLayout.class);
    target.sceneRecycle = Utils.findRequiredViewAsType(source, R.id.scene_recycle, "field 'sceneRecycle'", RecyclerView.class);
    target.llBgTransparent = Utils.findRequiredViewAsType(source, R.id.ll_bg_transparent, "field 'llBgTransparent'", LinearLayout.class);
    target.LlBigBg = Utils.findRequiredViewAsType(source, R.id.big_bg_ll, "field 'LlBigBg'", LinearLayout.class);
    target.imgMainBg = Utils.findRequiredViewAsType(source, R.id.img_main_bg, "field 'imgMainBg'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    // This view is looked up only to attach its click listener; the fragment keeps no field for
    // it.
    view = Utils.findRequiredView(source, R.id.btn_add_family, "method 'onClick'");
    btnAddFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPageFragment target = this.target;
    // A second call to unbind fails fast here instead of silently running again over state that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be garbage-collected while the fragment
    // object itself lives on.
    target.tvHomeName = null;
    target.btnCamera = null;
    target.btnAdd = null;
    target.layoutEmpty = null;
    target.vpContent = null;
    target.layoutContent = null;
    target.tabTop = null;
    target.sceneRecycle = null;
    target.llBgTransparent = null;
    target.LlBigBg = null;
    target.imgMainBg = null;
    target.refreshLayout = null;
    target.llTitle = null;

    // Removing each listener drops the reference from the view to the listener, and through it to
    // the fragment.
    tvHomeNameView.setOnClickListener(null);
    tvHomeNameView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnAddFamilyView.setOnClickListener(null);
    btnAddFamilyView = null;
  }
}
