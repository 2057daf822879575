/*
 * Binds MatchSuccessActivity's edit, layoutBottom and btnBottom fields to views under a root view.
 * Clicks on btn_bottom go to onViewClicked through a debouncing listener. unbind clears those
 * fields and the listener, and a second call throws.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class MatchSuccessActivity_ViewBinding implements Unbinder {
  private MatchSuccessActivity target;

  private View btnBottomClickTarget;

  @UiThread
  public MatchSuccessActivity_ViewBinding(MatchSuccessActivity target) {
    // The window's decor view is used as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchSuccessActivity_ViewBinding(final MatchSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // A missing view makes this lookup fail with a message that names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    // The view is kept so that unbind can detach its listener even after target.btnBottom is
    // cleared.
    btnBottomClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchSuccessActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first is what makes a repeated unbind throw IllegalStateException.
    this.target = null;

    target.edit = null;
    target.layoutBottom = null;
    target.btnBottom = null;

    btnBottomClickTarget.setOnClickListener(null);
    btnBottomClickTarget = null;
  }
}
