/*
 * Connects clicks on the two create-scene rows to CreateSceneActivity.onViewClicked without
 * storing either view on the activity. The binder keeps its own references so unbind can remove
 * both listeners; calling unbind a second time throws.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class CreateSceneActivity_ViewBinding implements Unbinder {
  private CreateSceneActivity target;

  private View createHmView;
  private View createSmView;

  @UiThread
  public CreateSceneActivity_ViewBinding(CreateSceneActivity target) {
    // Uses the activity window's decor view as the tree to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSceneActivity_ViewBinding(final CreateSceneActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if rl_create_hm is missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_create_hm, "method 'onViewClicked'");
    createHmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_create_sm, "method 'onViewClicked'");
    createSmView = view;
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
    CreateSceneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops each view's reference to the activity.
    createHmView.setOnClickListener(null);
    createHmView = null;
    createSmView.setOnClickListener(null);
    createSmView = null;
  }
}
