/*
 * Binds GuideActivity's pager, dot container and start button by id into its fields. No listeners
 * are attached here, so unbind only nulls the three fields. A second unbind throws
 * IllegalStateException because target is already cleared.
 */
package com.altabex.smarthome.activity.launcher;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the lookup root for the activity's views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class.
    target.guideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guideVp'", ViewPager.class);
    target.guideLlCercleCntainer = Utils.findRequiredViewAsType(source, R.id.guide_ll_cercle_cntainer, "field 'guideLlCercleCntainer'", LinearLayout.class);
    target.guideBtnStart = Utils.findRequiredViewAsType(source, R.id.guide_btn_start, "field 'guideBtnStart'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideVp = null;
    target.guideLlCercleCntainer = null;
    target.guideBtnStart = null;
  }
}
