/*
 * Binds SelectLocationActivity's views by looking up tv_location and framelayout under a source
 * view and storing them in the activity's fields. Debounced clicks on the text view are routed to
 * onViewClicked. unbind() reverses this by clearing both fields and the click listener, and a
 * second call throws IllegalStateException because target is already null.
 */
package com.altabex.smarthome.activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  /**
   * Kept so that unbind can still detach the click listener after the activity's own field has
   * been cleared.
   */
  private View tvLocationView;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // The window's decor view is the root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent, and the description string is used to name the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationView = view;
    // The debouncing listener suppresses rapid repeat clicks, so onViewClicked is not run twice by
    // one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a repeated unbind fail fast instead of
    // touching fields twice.
    this.target = null;

    target.tvLocation = null;
    target.framelayout = null;

    tvLocationView.setOnClickListener(null);
    tvLocationView = null;
  }
}
