/*
 * Extends the base binding, so the header views and the toolbar click are bound first. It then
 * looks up this screen's frame, two checkboxes and switch icon as required views, so a layout
 * lacking any of them fails at bind time. The switch icon is stored in a field and also wired
 * through a debouncing listener to onViewClicked. unbind clears these before handing over to the
 * base unbind.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class ColorLightActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private ColorLightActivity target;

  private View deviceSwitchView;

  @UiThread
  public ColorLightActivity_ViewBinding(ColorLightActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColorLightActivity_ViewBinding(final ColorLightActivity target, View source) {
    // The base constructor runs first and binds the header fields and the toolbar click.
    super(target, source);

    this.target = target;

    target.framelayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'framelayout'", FrameLayout.class);
    target.lightWhiteRb = Utils.findRequiredViewAsType(source, R.id.light_white_rb, "field 'lightWhiteRb'", CheckBox.class);
    View view;
    // One lookup serves both the field and the click listener; castView checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.device_switch, "field 'deviceSwitch' and method 'onViewClicked'");
    target.deviceSwitch = Utils.castView(view, R.id.device_switch, "field 'deviceSwitch'", ImageView.class);
    deviceSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lightRb = Utils.findRequiredViewAsType(source, R.id.light_rb, "field 'lightRb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ColorLightActivity target = this.target;
    // Throws on a second unbind before the base class is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.framelayout = null;
    target.lightWhiteRb = null;
    target.deviceSwitch = null;
    target.lightRb = null;

    deviceSwitchView.setOnClickListener(null);
    deviceSwitchView = null;

    // Base bindings are released last, which reverses the order of binding.
    super.unbind();
  }
}
