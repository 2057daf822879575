/*
 * Connects the activity's four view fields to views looked up by id in a source view, and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as the source,
 * so it needs the content view to be set already. unbind nulls target on its first call, so a
 * second call throws IllegalStateException.
 */
package com.altabex.smarthome.activity.device.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SceneSwitchSceneManagementActivity_ViewBinding implements Unbinder {
  private SceneSwitchSceneManagementActivity target;

  @UiThread
  public SceneSwitchSceneManagementActivity_ViewBinding(SceneSwitchSceneManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneSwitchSceneManagementActivity_ViewBinding(
      SceneSwitchSceneManagementActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has a different type. The
    // quoted field name is used in that error message.
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    target.rlNoScene = Utils.findRequiredViewAsType(source, R.id.rl_no_scene, "field 'rlNoScene'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_scene, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_scene, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneSwitchSceneManagementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call reaches the guard above.
    this.target = null;

    target.btnBottom = null;
    target.rlNoScene = null;
    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
