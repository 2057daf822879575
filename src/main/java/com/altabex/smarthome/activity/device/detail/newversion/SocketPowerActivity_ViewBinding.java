/*
 * Binds SocketPowerActivity's power and energy texts, switch button and root layout from a root
 * view on top of the base binding, and routes button clicks to onViewClicked through a debouncing
 * listener. The one-argument constructor uses the window's decor view. unbind clears the fields
 * and listener, then the base bindings, and throws IllegalStateException if called twice.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SocketPowerActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private SocketPowerActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view2131296376;

  @UiThread
  public SocketPowerActivity_ViewBinding(SocketPowerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SocketPowerActivity_ViewBinding(final SocketPowerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The text views and root layout get no listeners; only btnSwitch is clickable through this
    // binding.
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvElectricQuantity = Utils.findRequiredViewAsType(source, R.id.tv_electric_quantity, "field 'tvElectricQuantity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onViewClicked'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SocketPowerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPower = null;
    target.tvElectricQuantity = null;
    target.btnSwitch = null;
    target.llRoot = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131296376.setOnClickListener(null);
    view2131296376 = null;

    super.unbind();
  }
}
