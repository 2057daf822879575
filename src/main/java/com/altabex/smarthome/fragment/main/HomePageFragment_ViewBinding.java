/*
 * Butter Knife view binding for HomePageFragment. The constructor finds each bound view by id in
 * the source view and assigns it to the matching fragment field. unbind nulls those fields and
 * drops the reference to the fragment.
 */
package com.altabex.smarthome.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rbtnIndex = Utils.findRequiredViewAsType(source, R.id.rbtn_index, "field 'rbtnIndex'", RadioButton.class);
    target.rbtnScene = Utils.findRequiredViewAsType(source, R.id.rbtn_scene, "field 'rbtnScene'", RadioButton.class);
    target.rbtnShoppping = Utils.findRequiredViewAsType(source, R.id.rbtn_shopping, "field 'rbtnShoppping'", RadioButton.class);
    target.rbtnMine = Utils.findRequiredViewAsType(source, R.id.rbtn_mine, "field 'rbtnMine'", RadioButton.class);
    target.rgMainBottom = Utils.findRequiredViewAsType(source, R.id.rg_main_bottom, "field 'rgMainBottom'", RadioGroup.class);
    target.netErrorRl = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'netErrorRl'", RelativeLayout.class);
    target.netErrorCloseTv = Utils.findRequiredViewAsType(source, R.id.tv_net_error_close, "field 'netErrorCloseTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail, even though the fields are nulled
    // afterwards.
    this.target = null;

    target.flContent = null;
    target.rbtnIndex = null;
    target.rbtnScene = null;
    target.rbtnShoppping = null;
    target.rbtnMine = null;
    target.rgMainBottom = null;
    target.netErrorRl = null;
    target.netErrorCloseTv = null;
  }
}
