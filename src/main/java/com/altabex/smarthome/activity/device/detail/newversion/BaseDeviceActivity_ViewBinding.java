/*
 * Binds BaseDeviceActivity's view fields and toolbar click to a view tree, and undoes the binding
 * in unbind. The six header fields are looked up as optional, so a missing id leaves that field
 * null. The toolbar right icon is required, and its clicks go through a debouncing listener to
 * onRightClick. unbind clears the fields and the listener and may run only once.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class BaseDeviceActivity_ViewBinding implements Unbinder {
  private BaseDeviceActivity target;

  private View toolbarRightView;

  @UiThread
  public BaseDeviceActivity_ViewBinding(BaseDeviceActivity target) {
    // Binds against the activity's whole decor view, so both the toolbar and the content are
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDeviceActivity_ViewBinding(final BaseDeviceActivity target, View source) {
    this.target = target;

    target.imgDeviceImg = Utils.findOptionalViewAsType(source, R.id.img_device_img, "field 'imgDeviceImg'", ImageView.class);
    target.tvOfflineHint = Utils.findOptionalViewAsType(source, R.id.tv_device_offline_hint, "field 'tvOfflineHint'", TextView.class);
    target.tvDeviceName = Utils.findOptionalViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceTime = Utils.findOptionalViewAsType(source, R.id.tv_device_time, "field 'tvDeviceTime'", TextView.class);
    target.layoutHeader = Utils.findOptionalViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.ll = Utils.findOptionalViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    View view;
    // Required lookup: a layout without iv_toolbar_right makes binding fail instead of leaving the
    // click unwired.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_right, "method 'onRightClick'");
    toolbarRightView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then calls onRightClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDeviceActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgDeviceImg = null;
    target.tvOfflineHint = null;
    target.tvDeviceName = null;
    target.tvDeviceTime = null;
    target.layoutHeader = null;
    target.ll = null;

    // Detaching the listener stops the view from holding on to the activity through the anonymous
    // class.
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
