/*
 * Binds the four switch buttons of SwitchDetailNewActivity and routes their clicks to
 * onViewClicked, after the base class binds its shared views. Each button is looked up once, cast
 * to ImageView into the activity field, and kept in its own ClickView field so unbind can later
 * remove its listener. unbind clears the activity fields, detaches the four listeners and then
 * lets the base binding release its part. It may run only once.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SwitchDetailNewActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private SwitchDetailNewActivity target;

  /**
   * Kept only so unbind can detach the listener; the other three ClickView fields do the same for
   * buttons 2 to 4.
   */
  private View btnSwitch1ClickView;

  private View btnSwitch2ClickView;

  private View btnSwitch3ClickView;

  private View btnSwitch4ClickView;

  @UiThread
  public SwitchDetailNewActivity_ViewBinding(SwitchDetailNewActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchDetailNewActivity_ViewBinding(SwitchDetailNewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Throws if btn_switch_1 is missing; the message names both the field and the click method
    // bound to it.
    view = Utils.findRequiredView(source, R.id.btn_switch_1, "field 'btnSwitch1' and method 'onViewClicked'");
    target.btnSwitch1 = Utils.castView(view, R.id.btn_switch_1, "field 'btnSwitch1'", ImageView.class);
    btnSwitch1ClickView = view;
    // DebouncingOnClickListener debounces rapid repeat taps, then passes the tapped view to
    // onViewClicked so the activity can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_2, "field 'btnSwitch2' and method 'onViewClicked'");
    target.btnSwitch2 = Utils.castView(view, R.id.btn_switch_2, "field 'btnSwitch2'", ImageView.class);
    btnSwitch2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_3, "field 'btnSwitch3' and method 'onViewClicked'");
    target.btnSwitch3 = Utils.castView(view, R.id.btn_switch_3, "field 'btnSwitch3'", ImageView.class);
    btnSwitch3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_switch_4, "field 'btnSwitch4' and method 'onViewClicked'");
    target.btnSwitch4 = Utils.castView(view, R.id.btn_switch_4, "field 'btnSwitch4'", ImageView.class);
    btnSwitch4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SwitchDetailNewActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSwitch1 = null;
    target.btnSwitch2 = null;
    target.btnSwitch3 = null;
    target.btnSwitch4 = null;

    // Detaching each listener drops the anonymous class's reference to the activity.
    btnSwitch1ClickView.setOnClickListener(null);
    btnSwitch1ClickView = null;
    btnSwitch2ClickView.setOnClickListener(null);
    btnSwitch2ClickView = null;
    btnSwitch3ClickView.setOnClickListener(null);
    btnSwitch3ClickView = null;
    btnSwitch4ClickView.setOnClickListener(null);
    btnSwitch4ClickView = null;

    super.unbind();
  }
}
