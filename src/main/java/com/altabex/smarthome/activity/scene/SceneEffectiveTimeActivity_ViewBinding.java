/*
 * Connects SceneEffectiveTimeActivity to its layout by looking up six views by id and assigning
 * them to the activity's fields. For the all-day row, the custom row and the repetition item, it
 * also keeps its own reference and attaches a click listener that forwards to
 * target.onViewClicked. unbind clears the activity fields, detaches those three listeners, drops
 * the references, and throws if called a second time.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class SceneEffectiveTimeActivity_ViewBinding implements Unbinder {
  private SceneEffectiveTimeActivity target;

  /**
   * Only the three clickable views are kept here, since only they have listeners to detach.
   */
  private View rlAllDayView;

  private View rlCustomizeView;

  private View itemRepetitionView;

  @UiThread
  public SceneEffectiveTimeActivity_ViewBinding(SceneEffectiveTimeActivity target) {
    // Uses the decor view so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneEffectiveTimeActivity_ViewBinding(final SceneEffectiveTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // The check icons and the text view need no listener, so they are looked up and type-checked
    // in one step; a missing or wrongly typed view throws at bind time.
    target.ivCheckAllDay = Utils.findRequiredViewAsType(source, R.id.iv_check_all_day, "field 'ivCheckAllDay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all_day, "field 'rlAllDay' and method 'onViewClicked'");
    target.rlAllDay = Utils.castView(view, R.id.rl_all_day, "field 'rlAllDay'", RelativeLayout.class);
    rlAllDayView = view;
    // The debouncing listener drops a repeat click that arrives immediately after the previous one
    // before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCheckCustomize = Utils.findRequiredViewAsType(source, R.id.iv_check_customize, "field 'ivCheckCustomize'", ImageView.class);
    target.tvCustomizeBody = Utils.findRequiredViewAsType(source, R.id.tv_customize_body, "field 'tvCustomizeBody'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_customize, "field 'rlCustomize' and method 'onViewClicked'");
    target.rlCustomize = Utils.castView(view, R.id.rl_customize, "field 'rlCustomize'", RelativeLayout.class);
    rlCustomizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_repetition, "field 'itemRepetition' and method 'onViewClicked'");
    target.itemRepetition = Utils.castView(view, R.id.item_repetition, "field 'itemRepetition'", ItemView.class);
    itemRepetitionView = view;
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
    SceneEffectiveTimeActivity target = this.target;
    // target is cleared right after this check, so any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCheckAllDay = null;
    target.rlAllDay = null;
    target.ivCheckCustomize = null;
    target.tvCustomizeBody = null;
    target.rlCustomize = null;
    target.itemRepetition = null;

    rlAllDayView.setOnClickListener(null);
    rlAllDayView = null;
    rlCustomizeView.setOnClickListener(null);
    rlCustomizeView = null;
    itemRepetitionView.setOnClickListener(null);
    itemRepetitionView = null;
  }
}
