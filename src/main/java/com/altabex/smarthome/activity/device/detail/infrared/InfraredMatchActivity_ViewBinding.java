/*
 * Binds the image, hint and match button views into the activity and routes clicks on the match
 * button to onViewClicked. unbind clears the fields, detaches the click listener and drops the
 * kept button reference.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class InfraredMatchActivity_ViewBinding implements Unbinder {
  private InfraredMatchActivity target;

  private View tvMatchView;

  @UiThread
  public InfraredMatchActivity_ViewBinding(InfraredMatchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfraredMatchActivity_ViewBinding(final InfraredMatchActivity target, View source) {
    this.target = target;

    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Looked up once as a plain View, so the same view can be cast into tvMatch and kept for
    // unbind.
    View view = Utils.findRequiredView(source, R.id.tv_match, "field 'tvMatch' and method 'onViewClicked'");
    target.tvMatch = Utils.castView(view, R.id.tv_match, "field 'tvMatch'", TextView.class);
    tvMatchView = view;
    // The debouncing listener ignores quick repeat clicks, so a double tap does not send two match
    // commands.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfraredMatchActivity target = this.target;
    // Throws if unbind is called again after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img = null;
    target.tvHint = null;
    target.tvMatch = null;

    // Removing the listener stops the button from keeping a reference to the activity through the
    // captured target.
    tvMatchView.setOnClickListener(null);
    tvMatchView = null;
  }
}
