/*
 * Binds SocketNewActivity's switch button and header layout from a root view on top of the base
 * binding, and routes button clicks to onViewClicked through a debouncing listener. The
 * one-argument constructor uses the window's decor view. unbind clears the fields and listener,
 * then the base bindings, and throws IllegalStateException if called twice.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SocketNewActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private SocketNewActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131296376;

  @UiThread
  public SocketNewActivity_ViewBinding(SocketNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocketNewActivity_ViewBinding(final SocketNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onViewClicked'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutHeader is bound without a listener.
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    SocketNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwitch = null;
    target.layoutHeader = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;

    super.unbind();
  }
}
