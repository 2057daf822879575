/*
 * Assigns the nine views named by CustomizeTimeDialog's @BindView fields, found by id under a root
 * view, into those fields. Each lookup fails at once if the id is absent or the view has another
 * type, so the layout must contain every one of them. unbind nulls all nine fields and releases
 * the dialog, and it may run only once.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.widget.WheelView;

public class CustomizeTimeDialog_ViewBinding implements Unbinder {
  private CustomizeTimeDialog target;

  @UiThread
  public CustomizeTimeDialog_ViewBinding(CustomizeTimeDialog target) {
    // The one-argument form searches the dialog window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizeTimeDialog_ViewBinding(CustomizeTimeDialog target, View source) {
    this.target = target;

    // The quoted field name in each call is used only in the failure message, and the order of the
    // lookups does not matter.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvWhichDay = Utils.findRequiredViewAsType(source, R.id.tv_which_day, "field 'tvWhichDay'", TextView.class);
    target.startWvHour = Utils.findRequiredViewAsType(source, R.id.start_wv_hour, "field 'startWvHour'", WheelView.class);
    target.startWvMinute = Utils.findRequiredViewAsType(source, R.id.start_wv_minute, "field 'startWvMinute'", WheelView.class);
    target.endWvHour = Utils.findRequiredViewAsType(source, R.id.end_wv_hour, "field 'endWvHour'", WheelView.class);
    target.endWvMinute = Utils.findRequiredViewAsType(source, R.id.end_wv_minute, "field 'endWvMinute'", WheelView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomizeTimeDialog target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field means the dialog no longer references the views after unbind.
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.llTime = null;
    target.tvWhichDay = null;
    target.startWvHour = null;
    target.startWvMinute = null;
    target.endWvHour = null;
    target.endWvMinute = null;
    target.btnConfirm = null;
  }
}
