/*
 * Connects DeviceMoreActivity to its layout. It looks up each view by id, stores it in the
 * matching field of the activity and routes clicks on five views to onViewClicked. unbind reverses
 * this by clearing the fields and listeners, and it may run only once.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

/**
 * Holds the bound activity and the clickable views so unbind can detach their listeners later.
 */
public class DeviceMoreActivity_ViewBinding implements Unbinder {
  private DeviceMoreActivity target;

  private View itemDeviceNameView;
  private View itemDeviceAreaView;
  private View btnRemoveDeviceView;
  private View itemUpgradeView;
  private View itemDeviceFeedbackView;

  @UiThread
  public DeviceMoreActivity_ViewBinding(DeviceMoreActivity target) {
    // Binds against the activity's decor view, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceMoreActivity_ViewBinding(final DeviceMoreActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks the id, so a missing row fails at bind time
    // instead of on first use.
    view = Utils.findRequiredView(source, R.id.item_device_name, "field 'itemDeviceName' and method 'onViewClicked'");
    target.itemDeviceName = Utils.castView(view, R.id.item_device_name, "field 'itemDeviceName'", ItemView.class);
    itemDeviceNameView = view;
    // The debouncing listener ignores a click that arrives right after another, which keeps a
    // double tap from opening a screen or dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_device_area, "field 'itemDeviceArea' and method 'onViewClicked'");
    target.itemDeviceArea = Utils.castView(view, R.id.item_device_area, "field 'itemDeviceArea'", ItemView.class);
    itemDeviceAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remove_device, "field 'btnRemoveDevice' and method 'onViewClicked'");
    target.btnRemoveDevice = Utils.castView(view, R.id.btn_remove_device, "field 'btnRemoveDevice'", Button.class);
    btnRemoveDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The serial and product id rows are only displayed, so they are bound without a click
    // listener.
    target.itemSn = Utils.findRequiredViewAsType(source, R.id.item_device_sn, "field 'itemSn'", ItemView.class);
    target.itemPid = Utils.findRequiredViewAsType(source, R.id.item_device_pid, "field 'itemPid'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.item_device_upgrade, "field 'itemUpgrade' and method 'onViewClicked'");
    target.itemUpgrade = Utils.castView(view, R.id.item_device_upgrade, "field 'itemUpgrade'", ItemView.class);
    itemUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The feedback row has no field on the activity; only its view is kept here so the listener
    // can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.item_device_feedback, "method 'onViewClicked'");
    itemDeviceFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceMoreActivity target = this.target;
    // A second unbind fails here, since target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDeviceName = null;
    target.itemDeviceArea = null;
    target.btnRemoveDevice = null;
    target.itemSn = null;
    target.itemPid = null;
    target.itemUpgrade = null;

    // Listeners are removed so the views stop holding references back to the activity.
    itemDeviceNameView.setOnClickListener(null);
    itemDeviceNameView = null;
    itemDeviceAreaView.setOnClickListener(null);
    itemDeviceAreaView = null;
    btnRemoveDeviceView.setOnClickListener(null);
    btnRemoveDeviceView = null;
    itemUpgradeView.setOnClickListener(null);
    itemUpgradeView = null;
    itemDeviceFeedbackView.setOnClickListener(null);
    itemDeviceFeedbackView = null;
  }
}
