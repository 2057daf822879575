/*
 * Fills the activity's annotated view fields from a root view and routes taps on the clear icon
 * and the bottom bar to onViewClicked; unbind undoes both. Binding happens in the constructor, and
 * unbind may run only once, since a second call throws IllegalStateException.
 */
package com.altabex.smarthome.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SetDeviceAreaActivity_ViewBinding implements Unbinder {
  private SetDeviceAreaActivity target;

  /**
   * The two clickable views are kept so that unbind can remove their listeners.
   */
  private View view7f09020b;

  private View view7f09023a;

  @UiThread
  public SetDeviceAreaActivity_ViewBinding(SetDeviceAreaActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetDeviceAreaActivity_ViewBinding(final SetDeviceAreaActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType throws when the id is missing or the view has another type, and
    // the quoted text names the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.imgDevice = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'imgDevice'", ImageView.class);
    target.tvDeviceNameHint = Utils.findRequiredViewAsType(source, R.id.tv_device_name_hint, "field 'tvDeviceNameHint'", TextView.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_text, "field 'ivClearText' and method 'onViewClicked'");
    target.ivClearText = Utils.castView(view, R.id.iv_clear_text, "field 'ivClearText'", ImageView.class);
    view7f09020b = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the main thread has
    // finished handling the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom' and method 'onViewClicked'");
    target.layoutBottom = Utils.castView(view, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    view7f09023a = view;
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
    SetDeviceAreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind call fails the check above.
    this.target = null;

    target.recyclerview = null;
    target.imgDevice = null;
    target.tvDeviceNameHint = null;
    target.etDeviceName = null;
    target.ivClearText = null;
    target.btnBottom = null;
    target.layoutBottom = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
    view7f09023a.setOnClickListener(null);
    view7f09023a = null;
  }
}
