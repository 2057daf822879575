/*
 * Looks up the activity's recycler view, bottom button text and bottom layout by id, assigns them
 * to the activity's fields, and nulls them on unbind. It has no base binding to chain to.
 */
package com.altabex.smarthome.activity.device.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class NewSwitchBindSceneActivity_ViewBinding implements Unbinder {
  private NewSwitchBindSceneActivity target;

  @UiThread
  public NewSwitchBindSceneActivity_ViewBinding(NewSwitchBindSceneActivity target) {
    // The one-argument form looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSwitchBindSceneActivity_ViewBinding(NewSwitchBindSceneActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSwitchBindSceneActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.btnBottom = null;
    target.ll = null;
  }
}
