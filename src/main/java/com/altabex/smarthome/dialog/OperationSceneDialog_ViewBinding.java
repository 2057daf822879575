/*
 * Fills and clears the three Button fields of an OperationSceneDialog by looking up their view ids
 * in a source view. The constructor does the lookups and fails if any view is missing or has the
 * wrong type. unbind() nulls the fields, and a second call throws.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class OperationSceneDialog_ViewBinding implements Unbinder {
  private OperationSceneDialog target;

  @UiThread
  public OperationSceneDialog_ViewBinding(OperationSceneDialog target) {
    // Without an explicit source view, the lookups search the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OperationSceneDialog_ViewBinding(OperationSceneDialog target, View source) {
    this.target = target;

    target.btnEditScene = Utils.findRequiredViewAsType(source, R.id.btn_edit_scene, "field 'btnEditScene'", Button.class);
    target.btnDeleteScene = Utils.findRequiredViewAsType(source, R.id.btn_delete_scene, "field 'btnDeleteScene'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OperationSceneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind reach the IllegalStateException
    // above.
    this.target = null;

    target.btnEditScene = null;
    target.btnDeleteScene = null;
    target.btnCancel = null;
  }
}
