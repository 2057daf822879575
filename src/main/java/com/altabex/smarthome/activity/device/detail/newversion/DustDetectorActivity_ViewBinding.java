/*
 * Binds DustDetectorActivity's TextViews from a view tree by id. The Utils.findRequired helpers
 * fail when a view is absent or has the wrong type. Clicks on the battery view reach onViewClicked
 * through a debouncing listener. The base binding runs first through super. unbind clears every
 * field, detaches the click listener and then calls super.unbind. A second unbind throws.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class DustDetectorActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private DustDetectorActivity target;

  private View tvBatteryView;

  @UiThread
  public DustDetectorActivity_ViewBinding(DustDetectorActivity target) {
    // With no explicit root, ids are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DustDetectorActivity_ViewBinding(final DustDetectorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvPmText = Utils.findRequiredViewAsType(source, R.id.tv_pm_text, "field 'tvPmText'", TextView.class);
    target.tvPmValue = Utils.findRequiredViewAsType(source, R.id.tv_pm_value, "field 'tvPmValue'", TextView.class);
    target.tvPm100Value = Utils.findRequiredViewAsType(source, R.id.tv_pm100_value, "field 'tvPm100Value'", TextView.class);
    target.tvPm10Value = Utils.findRequiredViewAsType(source, R.id.tv_pm10_value, "field 'tvPm10Value'", TextView.class);
    target.tvTempValue = Utils.findRequiredViewAsType(source, R.id.tv_temp_value, "field 'tvTempValue'", TextView.class);
    target.tvHumidityValue = Utils.findRequiredViewAsType(source, R.id.tv_humidity_value, "field 'tvHumidityValue'", TextView.class);
    View view;
    // The battery view is both a field and a click target, so it is found once, then cast and
    // stored.
    view = Utils.findRequiredView(source, R.id.tv_battery, "field 'tvBattery' and method 'onViewClicked'");
    target.tvBattery = Utils.castView(view, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    // Kept so that unbind can remove the click listener it sets below.
    tvBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    DustDetectorActivity target = this.target;
    // The cleared target marks this binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPmText = null;
    target.tvPmValue = null;
    target.tvPm100Value = null;
    target.tvPm10Value = null;
    target.tvTempValue = null;
    target.tvHumidityValue = null;
    target.tvBattery = null;
    target.tvTips = null;

    tvBatteryView.setOnClickListener(null);
    tvBatteryView = null;

    super.unbind();
  }
}
