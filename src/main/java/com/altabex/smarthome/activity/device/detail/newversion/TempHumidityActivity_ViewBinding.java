/*
 * Binds the sensor screen's eight views into TempHumidityActivity after the base class binds its
 * own, and wires only the battery label to onViewClicked. The battery label's view is also kept in
 * tvBatteryClickView so unbind can remove its listener. unbind nulls the eight fields, detaches
 * that listener and then calls the base unbind; a second call throws.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class TempHumidityActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private TempHumidityActivity target;

  private View tvBatteryClickView;

  @UiThread
  public TempHumidityActivity_ViewBinding(TempHumidityActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempHumidityActivity_ViewBinding(TempHumidityActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the expected type.
    target.ivTemp = Utils.findRequiredViewAsType(source, R.id.iv_temp, "field 'ivTemp'", ImageView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.ivHumidity = Utils.findRequiredViewAsType(source, R.id.iv_humidity, "field 'ivHumidity'", ImageView.class);
    target.tvHumidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tvHumidity'", TextView.class);
    // tv_battery is looked up once and serves both the field and the click binding.
    view = Utils.findRequiredView(source, R.id.tv_battery, "field 'tvBattery' and method 'onViewClicked'");
    target.tvBattery = Utils.castView(view, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    tvBatteryClickView = view;
    // Repeat taps are debounced before being forwarded to onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tv_temp_unit, "field 'tvTempUnit'", TextView.class);
    target.tvHumidityUnit = Utils.findRequiredViewAsType(source, R.id.tv_humidity_unit, "field 'tvHumidityUnit'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    TempHumidityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTemp = null;
    target.tvTemp = null;
    target.ivHumidity = null;
    target.tvHumidity = null;
    target.tvBattery = null;
    target.tvTempUnit = null;
    target.tvHumidityUnit = null;
    target.tvTips = null;

    // Removes the listener so the view no longer references the activity through it.
    tvBatteryClickView.setOnClickListener(null);
    tvBatteryClickView = null;

    super.unbind();
  }
}
