/*
 * Binds the single RecyclerView of CustomizeDeviceActivity, found by id under the window's decor
 * view or a given root, and releases it in unbind, which throws if called a second time.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class CustomizeDeviceActivity_ViewBinding implements Unbinder {
    private CustomizeDeviceActivity target;

    @UiThread
    public CustomizeDeviceActivity_ViewBinding(CustomizeDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomizeDeviceActivity_ViewBinding(CustomizeDeviceActivity target, View source) {
        this.target = target;

        // Throws if the layout lacks this id or the view is not a RecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomizeDeviceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
