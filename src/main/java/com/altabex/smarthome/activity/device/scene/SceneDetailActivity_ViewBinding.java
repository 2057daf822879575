/*
 * Assigns SceneDetailActivity's management text, hint close image, hint panel and grid after the
 * base binding has set the inherited fields, and forwards close-image taps to onViewClicked.
 * unbind nulls these fields, detaches the listener, and then unbinds the base.
 */
package com.altabex.smarthome.activity.device.scene;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.detail.newversion.BaseDeviceActivity_ViewBinding;

public class SceneDetailActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private SceneDetailActivity target;

  /**
   * Held apart from the ivInvisible field so the listener can still be removed after the fields
   * are nulled.
   */
  private View ivInvisibleView;

  @UiThread
  public SceneDetailActivity_ViewBinding(SceneDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneDetailActivity_ViewBinding(SceneDetailActivity target, View source) {
    // The base binding runs first, so the inherited fields are set before this class's own.
    super(target, source);

    this.target = target;

    target.sceneManagement = Utils.findRequiredViewAsType(source, R.id.scene_management, "field 'sceneManagement'", TextView.class);
    View view;
    // The view is fetched once and serves both as the ivInvisible field and as the click source.
    view = Utils.findRequiredView(source, R.id.iv_invisible, "field 'ivInvisible' and method 'onViewClicked'");
    target.ivInvisible = Utils.castView(view, R.id.iv_invisible, "field 'ivInvisible'", ImageView.class);
    ivInvisibleView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat taps before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SceneDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sceneManagement = null;
    target.ivInvisible = null;
    target.rlHint = null;
    target.recycle = null;

    // The listener is detached after the fields are nulled and before the base binding is cleared.
    ivInvisibleView.setOnClickListener(null);
    ivInvisibleView = null;

    super.unbind();
  }
}
