/*
 * Butter Knife binding: the constructor looks up each view by id in source and stores it in the
 * target fragment's fields, failing if a view is missing or of the wrong type. It also attaches a
 * debounced click listener on the create-scene image that calls onViewClicked. unbind nulls those
 * fields and detaches the listener.
 */
package com.altabex.smarthome.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SmartSceneFragment_ViewBinding implements Unbinder {
  private SmartSceneFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View createSceneView;

  @UiThread
  public SmartSceneFragment_ViewBinding(final SmartSceneFragment target, View source) {
    this.target = target;

    View view;
    target.rgSceneHm = Utils.findRequiredViewAsType(source, R.id.rg_scene_hm, "field 'rgSceneHm'", RadioButton.class);
    target.rgSceneSm = Utils.findRequiredViewAsType(source, R.id.rg_scene_sm, "field 'rgSceneSm'", RadioButton.class);
    target.rgSceneType = Utils.findRequiredViewAsType(source, R.id.rg_scene_type, "field 'rgSceneType'", RadioGroup.class);
    // The view is fetched as a plain View and cast afterwards, because the uncast reference is
    // also needed for the listener and for createSceneView.
    view = Utils.findRequiredView(source, R.id.img_create_scene, "field 'imgCreateScene' and method 'onViewClicked'");
    target.imgCreateScene = Utils.castView(view, R.id.img_create_scene, "field 'imgCreateScene'", ImageView.class);
    createSceneView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap opens
    // CreateSceneActivity at most once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SmartSceneFragment target = this.target;
    // A second unbind call throws here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSceneHm = null;
    target.rgSceneSm = null;
    target.rgSceneType = null;
    target.imgCreateScene = null;
    target.rlTop = null;
    target.vpContent = null;

    createSceneView.setOnClickListener(null);
    createSceneView = null;
  }
}
