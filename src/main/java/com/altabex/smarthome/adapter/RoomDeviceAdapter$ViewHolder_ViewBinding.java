/*
 * Binds the icon, name and delete views of a RoomDeviceAdapter.ViewHolder by looking each id up in
 * the row view and casting it to the field type. unbind clears the three fields and the stored
 * target, releasing the holder's references to the views.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class RoomDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RoomDeviceAdapter.ViewHolder target;

    @UiThread
    public RoomDeviceAdapter$ViewHolder_ViewBinding(RoomDeviceAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivDeviceIcon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'ivDeviceIcon'", ImageView.class);
        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomDeviceAdapter.ViewHolder target = this.target;
        // A second unbind finds no target and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDeviceIcon = null;
        target.tvDeviceName = null;
        target.tvDelete = null;
    }
}
