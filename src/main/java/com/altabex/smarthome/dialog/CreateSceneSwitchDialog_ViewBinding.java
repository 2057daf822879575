/*
 * Finds each view named by the dialog's @BindView fields by id and assigns it into that field,
 * failing when a view is absent or has another type. unbind clears the fields again.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class CreateSceneSwitchDialog_ViewBinding implements Unbinder {
  private CreateSceneSwitchDialog target;

  @UiThread
  public CreateSceneSwitchDialog_ViewBinding(CreateSceneSwitchDialog target) {
    // The one-argument form searches the dialog window's decor view, so the dialog's content must
    // already be set when it is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateSceneSwitchDialog_ViewBinding(CreateSceneSwitchDialog target, View source) {
    this.target = target;

    target.rlBindDevice = Utils.findRequiredViewAsType(source, R.id.rl_bind_device, "field 'rlBindDevice'", RelativeLayout.class);
    target.rlBindScene = Utils.findRequiredViewAsType(source, R.id.rl_bind_scene, "field 'rlBindScene'", RelativeLayout.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateSceneSwitchDialog target = this.target;
    // unbind works once: the first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the dialog no longer holds references to these views.
    target.rlBindDevice = null;
    target.rlBindScene = null;
    target.imgClose = null;
  }
}
