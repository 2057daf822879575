/*
 * Binds the three view fields of SwitchBindSceneActivity by resource id and clears them on unbind.
 * The one-argument constructor searches the activity's window decor view. A missing view or one of
 * the wrong class makes the lookup throw, with a message naming the field.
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

public class SwitchBindSceneActivity_ViewBinding implements Unbinder {
  private SwitchBindSceneActivity target;

  @UiThread
  public SwitchBindSceneActivity_ViewBinding(SwitchBindSceneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchBindSceneActivity_ViewBinding(SwitchBindSceneActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchBindSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    this.target = null;

    target.mRecyclerView = null;
    target.btnBottom = null;
    target.ll = null;
  }
}
