/*
 * Binds BleDeviceActivity's six view fields from the given root view and routes taps on its two
 * clickable layouts to onViewClicked. layout_bottom and layout_deviceid are each looked up once
 * and cast into their field. The same view is also kept here with a debouncing click listener.
 * unbind clears the target first and throws if called again. It then nulls every bound field on
 * the activity and detaches both listeners, so the activity's view fields must not be used
 * afterwards.
 */
package com.altabex.smarthome.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class BleDeviceActivity_ViewBinding implements Unbinder {
  private BleDeviceActivity target;

  private View layoutBottomClickView;
  private View layoutDeviceidClickView;

  @UiThread
  public BleDeviceActivity_ViewBinding(BleDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BleDeviceActivity_ViewBinding(final BleDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout change that renames or retypes these views fails at bind time.
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bottom, "field 'layoutBottom' and method 'onViewClicked'");
    target.layoutBottom = Utils.castView(view, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    layoutBottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceid = Utils.findRequiredViewAsType(source, R.id.tv_deviceid, "field 'tvDeviceid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_deviceid, "field 'layoutDeviceid' and method 'onViewClicked'");
    target.layoutDeviceid = Utils.castView(view, R.id.layout_deviceid, "field 'layoutDeviceid'", RelativeLayout.class);
    layoutDeviceidClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSsid = Utils.findRequiredViewAsType(source, R.id.et_ssid, "field 'etSsid'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so its fields can still be
    // nulled below.
    BleDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBottom = null;
    target.layoutBottom = null;
    target.tvDeviceid = null;
    target.layoutDeviceid = null;
    target.etSsid = null;
    target.etPwd = null;

    layoutBottomClickView.setOnClickListener(null);
    layoutBottomClickView = null;
    layoutDeviceidClickView.setOnClickListener(null);
    layoutDeviceidClickView = null;
  }
}
