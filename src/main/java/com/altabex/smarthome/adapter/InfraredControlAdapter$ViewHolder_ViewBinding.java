/*
 * Fills the five view fields of an InfraredControlAdapter.ViewHolder from its row layout, and
 * clears them again on unbind. The constructor looks up each view by id in the source view and
 * casts it to the field's type. unbind nulls the same fields and the stored target, so the holder
 * no longer refers to the views.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class InfraredControlAdapter$ViewHolder_ViewBinding implements Unbinder {
    private InfraredControlAdapter.ViewHolder target;

    @UiThread
    public InfraredControlAdapter$ViewHolder_ViewBinding(InfraredControlAdapter.ViewHolder target, View source) {
        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.iv_name_edit, "field 'edit'", ImageView.class);
        target.icon = Utils.findRequiredViewAsType(source, R.id.iv_device_icon, "field 'icon'", ImageView.class);
        target.addRemote = Utils.findRequiredViewAsType(source, R.id.tv_add_remote, "field 'addRemote'", TextView.class);
        target.itemRl = Utils.findRequiredViewAsType(source, R.id.itemRl, "field 'itemRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfraredControlAdapter.ViewHolder target = this.target;
        // A second unbind call finds the target already null and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.edit = null;
        target.icon = null;
        target.addRemote = null;
        target.itemRl = null;
    }
}
