/*
 * Binds SmartSwitchActivity's views from a root view on top of the base binding, and wires the
 * countdown, timing and statistics checkboxes to onViewClicked through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root. The required lookups throw if
 * the layout lacks an id or the view has the wrong type. unbind clears the target's fields and
 * listeners, then the base bindings, and throws IllegalStateException if called a second time.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SmartSwitchActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  /**
   * Set to null in unbind; null marks the bindings as already released.
   */
  private SmartSwitchActivity target;

  /**
   * The click-wired views are kept so unbind can remove their listeners.
   */
  private View view2131296401;

  private View view2131296406;

  private View view2131296404;

  @UiThread
  public SmartSwitchActivity_ViewBinding(SmartSwitchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SmartSwitchActivity_ViewBinding(final SmartSwitchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvWattage = Utils.findRequiredViewAsType(source, R.id.tv_wattage, "field 'tvWattage'", TextView.class);
    target.tvStatue = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'tvStatue'", TextView.class);
    // cbSwitch gets no listener here; its click handler is set in the activity's initView.
    target.cbSwitch = Utils.findRequiredViewAsType(source, R.id.cb_switch, "field 'cbSwitch'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.cb_countdown, "field 'cbCountdown' and method 'onViewClicked'");
    target.cbCountdown = Utils.castView(view, R.id.cb_countdown, "field 'cbCountdown'", CheckBox.class);
    view2131296401 = view;
    // All three clickable boxes route to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_timing, "field 'cbTiming' and method 'onViewClicked'");
    target.cbTiming = Utils.castView(view, R.id.cb_timing, "field 'cbTiming'", CheckBox.class);
    view2131296406 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_statistics, "field 'cbStatistics' and method 'onViewClicked'");
    target.cbStatistics = Utils.castView(view, R.id.cb_statistics, "field 'cbStatistics'", CheckBox.class);
    view2131296404 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDayWattage = Utils.findRequiredViewAsType(source, R.id.tv_day_wattage, "field 'tvDayWattage'", TextView.class);
    target.tvMonthWattage = Utils.findRequiredViewAsType(source, R.id.tv_month_wattage, "field 'tvMonthWattage'", TextView.class);
    target.tvCumulativeWattage = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_wattage, "field 'tvCumulativeWattage'", TextView.class);
  }

  @Override
  public void unbind() {
    SmartSwitchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWattage = null;
    target.tvStatue = null;
    target.cbSwitch = null;
    target.cbCountdown = null;
    target.cbTiming = null;
    target.cbStatistics = null;
    target.tvDayWattage = null;
    target.tvMonthWattage = null;
    target.tvCumulativeWattage = null;

    // Removing the listeners drops each view's reference to the activity.
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
    view2131296406.setOnClickListener(null);
    view2131296406 = null;
    view2131296404.setOnClickListener(null);
    view2131296404 = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
