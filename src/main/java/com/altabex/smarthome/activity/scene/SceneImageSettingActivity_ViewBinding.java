/*
 * Uses ButterKnife to bind SceneImageSettingActivity's recyclerView and to route taps on the
 * toolbar's right text to onViewClicked. The click goes through a DebouncingOnClickListener, so
 * repeated taps in quick succession trigger only one call. The tapped view is kept in
 * tvToolbarRight so unbind can remove its listener along with clearing the field.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SceneImageSettingActivity_ViewBinding implements Unbinder {
  private SceneImageSettingActivity target;

  private View tvToolbarRight;

  @UiThread
  public SceneImageSettingActivity_ViewBinding(SceneImageSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneImageSettingActivity_ViewBinding(final SceneImageSettingActivity target, View source
      ) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Utils.findRequiredView throws if the layout has no tv_toolbar_right view, so this binding
    // needs the toolbar to be present.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "method 'onViewClicked'");
    tvToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneImageSettingActivity target = this.target;
    // Bindings can be released only once; a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the view's reference to the activity before the view itself is
    // released.
    tvToolbarRight.setOnClickListener(null);
    tvToolbarRight = null;
  }
}
