/*
 * Connects SettingActivity to its layout. The constructor finds the language and about-us rows in
 * the given root view and stores the language row in the activity's itemLanguage field. Clicks on
 * both rows go to the activity's onViewClicked, which receives the clicked view. The one-argument
 * constructor uses the window's decor view as the root. unbind undoes this once; a second call
 * throws.
 */
package com.altabex.smarthome.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Kept so unbind can detach the language row's listener after the activity field has been
   * cleared.
   */
  private View view7f0901e3;

  private View view7f0901c4;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent, so a
    // layout without this row cannot be bound.
    view = Utils.findRequiredView(source, R.id.item_language, "field 'itemLanguage' and method 'onViewClicked'");
    target.itemLanguage = Utils.castView(view, R.id.item_language, "field 'itemLanguage'", ItemView.class);
    view7f0901e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about_us, "method 'onViewClicked'");
    view7f0901c4 = view;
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
    SettingActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind throws instead of touching the
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLanguage = null;

    view7f0901e3.setOnClickListener(null);
    view7f0901e3 = null;
    view7f0901c4.setOnClickListener(null);
    view7f0901c4 = null;
  }
}
