/*
 * Binds NewWindPanelActivity's four speed buttons and radio group to the layout on top of the
 * parent binding, and routes a click on any of the four buttons to onViewClicked. Each button view
 * is also kept in its own field so unbind can remove its click listener. After that, the parent
 * binding is released.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class NewWindPanelActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private NewWindPanelActivity target;

  /**
   * Kept only so unbind can detach the rb_off listener; the next three fields do the same for
   * rb_low, rb_mid and rb_high.
   */
  private View view2131297076;

  private View view2131297074;

  private View view2131297075;

  private View view2131297073;

  @UiThread
  public NewWindPanelActivity_ViewBinding(NewWindPanelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWindPanelActivity_ViewBinding(final NewWindPanelActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing rb_off view reports what
    // needed it.
    view = Utils.findRequiredView(source, R.id.rb_off, "field 'rbOff' and method 'onViewClicked'");
    target.rbOff = Utils.castView(view, R.id.rb_off, "field 'rbOff'", RadioButton.class);
    view2131297076 = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // it, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view itself, whose id selects the speed in onViewClicked.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_low, "field 'rbLow' and method 'onViewClicked'");
    target.rbLow = Utils.castView(view, R.id.rb_low, "field 'rbLow'", RadioButton.class);
    view2131297074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mid, "field 'rbMid' and method 'onViewClicked'");
    target.rbMid = Utils.castView(view, R.id.rb_mid, "field 'rbMid'", RadioButton.class);
    view2131297075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_high, "field 'rbHigh' and method 'onViewClicked'");
    target.rbHigh = Utils.castView(view, R.id.rb_high, "field 'rbHigh'", RadioButton.class);
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The group gets no listener; only the buttons react to clicks.
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    NewWindPanelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOff = null;
    target.rbLow = null;
    target.rbMid = null;
    target.rbHigh = null;
    target.rgGroup = null;

    // Removing the listeners stops the views from holding the anonymous classes that reference the
    // activity.
    view2131297076.setOnClickListener(null);
    view2131297076 = null;
    view2131297074.setOnClickListener(null);
    view2131297074 = null;
    view2131297075.setOnClickListener(null);
    view2131297075 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;

    super.unbind();
  }
}
