/*
 * Connects RepetitiveModeActivity's four repetition items to their fields and routes taps on each
 * to onViewClicked. The same four views are kept in this object so unbind can later remove their
 * listeners. unbind must run at most once: it nulls the activity's fields, detaches every listener
 * and drops the held views.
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

public class RepetitiveModeActivity_ViewBinding implements Unbinder {
  private RepetitiveModeActivity target;

  /**
   * Held only so unbind can detach the click listeners it attached.
   */
  private View onlyOnceClickView;
  private View everydayClickView;
  private View oweekdaysClickView;
  private View userDefinedClickView;

  @UiThread
  public RepetitiveModeActivity_ViewBinding(RepetitiveModeActivity target) {
    // Uses the window's decor view as the root for all four lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepetitiveModeActivity_ViewBinding(final RepetitiveModeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and its message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.repetitive_only_once, "field 'repetitiveOnlyOnce' and method 'onViewClicked'");
    target.repetitiveOnlyOnce = Utils.castView(view, R.id.repetitive_only_once, "field 'repetitiveOnlyOnce'", ItemView.class);
    onlyOnceClickView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a double tap cannot open the user-defined screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_everyday, "field 'repetitiveEveryday' and method 'onViewClicked'");
    target.repetitiveEveryday = Utils.castView(view, R.id.repetitive_everyday, "field 'repetitiveEveryday'", ItemView.class);
    everydayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_oweekdays, "field 'repetitiveOweekdays' and method 'onViewClicked'");
    target.repetitiveOweekdays = Utils.castView(view, R.id.repetitive_oweekdays, "field 'repetitiveOweekdays'", ItemView.class);
    oweekdaysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_user_defined, "field 'repetitiveUserDefined' and method 'onViewClicked'");
    target.repetitiveUserDefined = Utils.castView(view, R.id.repetitive_user_defined, "field 'repetitiveUserDefined'", ItemView.class);
    userDefinedClickView = view;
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
    RepetitiveModeActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repetitiveOnlyOnce = null;
    target.repetitiveEveryday = null;
    target.repetitiveOweekdays = null;
    target.repetitiveUserDefined = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    onlyOnceClickView.setOnClickListener(null);
    onlyOnceClickView = null;
    everydayClickView.setOnClickListener(null);
    everydayClickView = null;
    oweekdaysClickView.setOnClickListener(null);
    oweekdaysClickView = null;
    userDefinedClickView.setOnClickListener(null);
    userDefinedClickView = null;
  }
}
