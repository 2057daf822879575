/*
 * ButterKnife binding for SelectSceneTypeActivity that finds the activity's views in its view tree
 * and stores them in the activity's fields. It routes clicks on six views to the activity's single
 * onViewClicked method, which receives the clicked View to tell them apart. Required lookups fail
 * if an id is absent or the view has a different type. unbind reverses all of it: it clears the
 * activity fields, detaches every click listener and drops this object's own view references, and
 * it can run only once.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;
import com.kyleduo.switchbutton.SwitchButton;

public class SelectSceneTypeActivity_ViewBinding implements Unbinder {
  private SelectSceneTypeActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's fields, so unbind can remove
   * its listener after those fields are nulled.
   */
  private View imgSceneIconView;

  private View tvSceneNameView;

  private View btnBottomView;

  private View smLlView;

  private View itemEffectivePeriodView;

  private View toolbarRightView;

  @UiThread
  public SelectSceneTypeActivity_ViewBinding(SelectSceneTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSceneTypeActivity_ViewBinding(final SelectSceneTypeActivity target, View source) {
    this.target = target;

    target.rlSceneIcon = Utils.findRequiredViewAsType(source, R.id.rl_scene_icon, "field 'rlSceneIcon'", RelativeLayout.class);
    View view;
    // findRequiredView followed by castView is used when a view needs both a field and a click
    // listener; the description string names both for the error message.
    view = Utils.findRequiredView(source, R.id.img_scene_icon, "field 'imgSceneIcon' and method 'onViewClicked'");
    target.imgSceneIcon = Utils.castView(view, R.id.img_scene_icon, "field 'imgSceneIcon'", ImageView.class);
    imgSceneIconView = view;
    // Clicks pass through DebouncingOnClickListener, which ignores further clicks that arrive
    // before it re-enables, so rapid repeated taps are collapsed into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scene_name, "field 'tvSceneName' and method 'onViewClicked'");
    target.tvSceneName = Utils.castView(view, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
    tvSceneNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl, "field 'rcl'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    btnBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.showButton = Utils.findRequiredViewAsType(source, R.id.sb_switch_show, "field 'showButton'", SwitchButton.class);
    target.rlShowMain = Utils.findRequiredViewAsType(source, R.id.rl_show_in_main, "field 'rlShowMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_sm, "field 'smLl' and method 'onViewClicked'");
    target.smLl = Utils.castView(view, R.id.ll_choose_sm, "field 'smLl'", LinearLayout.class);
    smLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chooseTv = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'chooseTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_effective_period, "field 'itemEffectivePeriod' and method 'onViewClicked'");
    target.itemEffectivePeriod = Utils.castView(view, R.id.item_effective_period, "field 'itemEffectivePeriod'", ItemView.class);
    itemEffectivePeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar's right text has no activity field; it is bound only for its click, so unbind
    // touches it only in the listener section.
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
    SelectSceneTypeActivity target = this.target;
    // Guards against a second unbind; target is nulled first so this binding no longer holds the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSceneIcon = null;
    target.imgSceneIcon = null;
    target.tvSceneName = null;
    target.rcl = null;
    target.btnBottom = null;
    target.layoutBottom = null;
    target.showButton = null;
    target.rlShowMain = null;
    target.smLl = null;
    target.chooseTv = null;
    target.itemEffectivePeriod = null;

    // Removing the listeners means the views stop referencing the anonymous listeners, each of
    // which holds the activity.
    imgSceneIconView.setOnClickListener(null);
    imgSceneIconView = null;
    tvSceneNameView.setOnClickListener(null);
    tvSceneNameView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
    smLlView.setOnClickListener(null);
    smLlView = null;
    itemEffectivePeriodView.setOnClickListener(null);
    itemEffectivePeriodView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
