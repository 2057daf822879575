/*
 * Binds the siren screen's battery text, tips text and start and close buttons. Battery taps go to
 * onViewClicked, the start button to onStartAlarm and the close button to onCloseAlarm. Each
 * clickable view is kept in a field so unbind can remove its listener after clearing the
 * activity's references; the base binding clears its own fields last.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SirenAlarmActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private SirenAlarmActivity target;

  /**
   * Battery text view, kept so unbind can remove its click listener.
   */
  private View view2131297587;

  /**
   * Start button, kept so unbind can remove its click listener.
   */
  private View view2131296374;

  /**
   * Close button, kept so unbind can remove its click listener.
   */
  private View view2131296360;

  @UiThread
  public SirenAlarmActivity_ViewBinding(SirenAlarmActivity target) {
    // The decor view root means each id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SirenAlarmActivity_ViewBinding(final SirenAlarmActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_battery, "field 'tvBattery' and method 'onViewClicked'");
    target.tvBattery = Utils.castView(view, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    view2131297587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tips text needs only a reference, so it gets no listener.
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_start_alarm, "field 'btnStartAlarm' and method 'onStartAlarm'");
    target.btnStartAlarm = Utils.castView(view, R.id.btn_start_alarm, "field 'btnStartAlarm'", Button.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartAlarm(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_close_alarm, "field 'btnCloseAlarm' and method 'onCloseAlarm'");
    target.btnCloseAlarm = Utils.castView(view, R.id.btn_close_alarm, "field 'btnCloseAlarm'", Button.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAlarm(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SirenAlarmActivity target = this.target;
    // Calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBattery = null;
    target.tvTips = null;
    target.btnStartAlarm = null;
    target.btnCloseAlarm = null;

    // Removing the listeners stops these views from calling into an activity whose fields are now
    // null.
    view2131297587.setOnClickListener(null);
    view2131297587 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;

    super.unbind();
  }
}
