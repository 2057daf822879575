/*
 * Connects the fragment's annotated fields to views found in the given layout and routes clicks on
 * the home name, camera, add and add-family views to the fragment's onClick. Each listener is a
 * DebouncingOnClickListener, so rapid repeated taps are dropped. unbind reverses everything: it
 * nulls the fragment's view fields and detaches the four click listeners, and it may run only
 * once, since a second call throws.
 */
package com.altabex.smarthome.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.smarthome.R;

public class NewMainPageFragment_ViewBinding implements Unbinder {
  private NewMainPageFragment target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View tvHomeNameView;
  private View btnCameraView;
  private View btnAddView;
  private View btnAddFamilyView;

  @UiThread
  public NewMainPageFragment_ViewBinding(final NewMainPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_home_name, "field 'tvHomeName' and method 'onClick'");
    target.tvHomeName = Utils.castView(view, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
    tvHomeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", SlidingTabLayout.class);
    target.sceneRecycle = Utils.findRequiredViewAsType(source, R.id.scene_recycle, "field 'sceneRecycle'", RecyclerView.class);
    target.rlBgTransparent = Utils.findRequiredViewAsType(source, R.id.rl_bg_transparent, "field 'rlBgTransparent'", RelativeLayout.class);
    target.LlBigBg = Utils.findRequiredViewAsType(source, R.id.big_bg_ll, "field 'LlBigBg'", LinearLayout.class);
    // This view has no field in the fragment; only its click is bound.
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
    NewMainPageFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the fields are nulled.
    this.target = null;

    target.tvHomeName = null;
    target.btnCamera = null;
    target.btnAdd = null;
    target.layoutEmpty = null;
    target.vpContent = null;
    target.layoutContent = null;
    target.tabTop = null;
    target.sceneRecycle = null;
    target.rlBgTransparent = null;
    target.LlBigBg = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // listener classes.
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
