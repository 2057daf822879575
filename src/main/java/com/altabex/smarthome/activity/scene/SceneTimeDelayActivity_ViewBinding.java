/*
 * ButterKnife binding that looks up the two wheels in the activity's view tree (the decor view by
 * default) and assigns them to wvMin and wvSecond. findRequiredViewAsType fails if either id is
 * missing or of the wrong type.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.widget.WheelView;

public class SceneTimeDelayActivity_ViewBinding implements Unbinder {
  private SceneTimeDelayActivity target;

  @UiThread
  public SceneTimeDelayActivity_ViewBinding(SceneTimeDelayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneTimeDelayActivity_ViewBinding(SceneTimeDelayActivity target, View source) {
    this.target = target;

    target.wvMin = Utils.findRequiredViewAsType(source, R.id.wv_min, "field 'wvMin'", WheelView.class);
    target.wvSecond = Utils.findRequiredViewAsType(source, R.id.wv_second, "field 'wvSecond'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneTimeDelayActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMin = null;
    target.wvSecond = null;
  }
}
