/*
 * Wires the five buttons of AddDeviceActivity to its onClick method and undoes that wiring on
 * unbind. Each button is looked up in the given root view and kept in a field so unbind can reach
 * it. It also gets a debouncing listener that forwards the tapped view to target.onClick, which
 * switches on its id. unbind may run only once: it clears target first and throws on a second
 * call. It then detaches each listener and drops each view reference.
 */
package com.altabex.smarthome.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View btnZigBeeGatewayView;
  private View btnAddWifiDeviceView;
  private View btnAddNetworkView;
  private View btnAddZigbeeView;
  private View btnAddBluetoothView;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // Uses the window's decor view as the root, so every button id must be present in the
    // activity's inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string is used only in that
    // error's message.
    view = Utils.findRequiredView(source, R.id.btn_zig_bee_gateway, "method 'onClick'");
    btnZigBeeGatewayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_wifi_device, "method 'onClick'");
    btnAddWifiDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_network, "method 'onClick'");
    btnAddNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_zigbee, "method 'onClick'");
    btnAddZigbeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_bluetooth, "method 'onClick'");
    btnAddBluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnZigBeeGatewayView.setOnClickListener(null);
    btnZigBeeGatewayView = null;
    btnAddWifiDeviceView.setOnClickListener(null);
    btnAddWifiDeviceView = null;
    btnAddNetworkView.setOnClickListener(null);
    btnAddNetworkView = null;
    btnAddZigbeeView.setOnClickListener(null);
    btnAddZigbeeView = null;
    btnAddBluetoothView.setOnClickListener(null);
    btnAddBluetoothView = null;
  }
}
