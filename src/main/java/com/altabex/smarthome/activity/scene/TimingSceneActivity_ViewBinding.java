/*
 * Binds TimingSceneActivity's views by looking up the scene operation row and the hour and minute
 * wheels in the given root view and storing them on the activity. Clicks on the operation row go
 * through a debouncing listener to onViewClicked. The one-argument constructor searches the
 * window's decor view. unbind clears the fields and the listener, and a second call throws.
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
import com.altabex.smarthome.views.widget.WheelView;

public class TimingSceneActivity_ViewBinding implements Unbinder {
  private TimingSceneActivity target;

  /**
   * Kept so unbind can detach the click listener. The activity's field holds the same view cast to
   * ItemView.
   */
  private View sceneAKeyOperationView;

  @UiThread
  public TimingSceneActivity_ViewBinding(TimingSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimingSceneActivity_ViewBinding(final TimingSceneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.scene_a_key_operation, "field 'sceneAKeyOperation' and method 'onViewClicked'");
    target.sceneAKeyOperation = Utils.castView(view, R.id.scene_a_key_operation, "field 'sceneAKeyOperation'", ItemView.class);
    sceneAKeyOperationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wvHour = Utils.findRequiredViewAsType(source, R.id.wv_hour, "field 'wvHour'", WheelView.class);
    target.wvMinute = Utils.findRequiredViewAsType(source, R.id.wv_minute, "field 'wvMinute'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimingSceneActivity target = this.target;
    // A null target marks bindings that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneAKeyOperation = null;
    target.wvHour = null;
    target.wvMinute = null;

    sceneAKeyOperationView.setOnClickListener(null);
    sceneAKeyOperationView = null;
  }
}
