/*
 * Sets SelectionConditionActivity's recyclerView to the layout's recycler_view on construction and
 * nulls it again in unbind, so the activity holds no view afterwards.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

/**
 * ButterKnife.bind finds this class by name for SelectionConditionActivity: it binds the screen's list.
 */
public class SelectionConditionActivity_ViewBinding implements Unbinder {
  private SelectionConditionActivity target;

  @UiThread
  public SelectionConditionActivity_ViewBinding(SelectionConditionActivity target) {
    // Without a view, the lookup runs over the activity's full window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionConditionActivity_ViewBinding(SelectionConditionActivity target, View source) {
    this.target = target;

    // Fails with an exception when recycler_view is absent or of another type, naming the field in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionConditionActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
