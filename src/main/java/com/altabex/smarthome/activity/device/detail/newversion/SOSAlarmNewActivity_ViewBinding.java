/*
 * Finds the alarm screen's log text, battery text, clear button and tips text in a view tree,
 * stores them on the activity, and sends clicks on the first three to its one onViewClicked
 * handler, which tells them apart by id. The clickable views are also kept in fields, so unbind
 * can detach their listeners as well as clearing the activity's references before the base binding
 * clears its own.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SOSAlarmNewActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private SOSAlarmNewActivity target;

  /**
   * Battery text view, kept so unbind can remove its click listener.
   */
  private View view2131297587;

  /**
   * Log text view, kept so unbind can remove its click listener.
   */
  private View view2131297638;

  /**
   * Clear button, kept so unbind can remove its click listener.
   */
  private View view2131296370;

  @UiThread
  public SOSAlarmNewActivity_ViewBinding(SOSAlarmNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SOSAlarmNewActivity_ViewBinding(final SOSAlarmNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onViewClicked'");
    target.tvLog = Utils.castView(view, R.id.tv_log, "field 'tvLog'", TextView.class);
    view2131297638 = view;
    // The debouncing listener passes accepted clicks on to the activity; a rapid repeat click may
    // be dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_battery, "field 'tvBattery' and method 'onViewClicked'");
    target.tvBattery = Utils.castView(view, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    view2131297587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_alarm, "field 'btnRemoveAlarm' and method 'onViewClicked'");
    target.btnRemoveAlarm = Utils.castView(view, R.id.btn_remove_alarm, "field 'btnRemoveAlarm'", Button.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tips text needs only a reference, so it gets no listener.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    SOSAlarmNewActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLog = null;
    target.tvBattery = null;
    target.btnRemoveAlarm = null;
    target.tvTips = null;

    // Removing the listeners stops these views from calling into an activity whose fields are now
    // null.
    view2131297638.setOnClickListener(null);
    view2131297638 = null;
    view2131297587.setOnClickListener(null);
    view2131297587 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;

    super.unbind();
  }
}
