/*
 * Adds the dimmer switch's own views on top of the bindings made by the base device screen. Its
 * constructor runs the base binding first, then binds the switch button, brightness bar and header
 * and routes switch clicks to onViewClicked. unbind clears these fields and the listener before
 * handing off to the base unbind.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class DimmerSwitchActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private DimmerSwitchActivity target;

  private View btnSwitchView;

  @UiThread
  public DimmerSwitchActivity_ViewBinding(DimmerSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DimmerSwitchActivity_ViewBinding(final DimmerSwitchActivity target, View source) {
    // The base binding runs first, so fields shared with BaseDeviceActivity, such as the device
    // image, are set before any of this class's views.
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onViewClicked'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    btnSwitchView = view;
    // Switch taps reach onViewClicked through a debouncing listener, so a double tap sends a
    // single command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The brightness bar gets no click listener here; the activity attaches its own seek listener
    // in initView.
    target.sbLuminance = Utils.findRequiredViewAsType(source, R.id.sb_luminance, "field 'sbLuminance'", SeekBar.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    DimmerSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwitch = null;
    target.sbLuminance = null;
    target.layoutHeader = null;

    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;

    // The base unbind runs last, after this class has released its own fields.
    super.unbind();
  }
}
