/*
 * Binds the single ItemView field of a SceneSwitchAdapter.ViewHolder to the view with id item. On
 * unbind it nulls that field and the stored target.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class SceneSwitchAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SceneSwitchAdapter.ViewHolder target;

    @UiThread
    public SceneSwitchAdapter$ViewHolder_ViewBinding(SceneSwitchAdapter.ViewHolder target, View source) {
        this.target = target;

        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", ItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneSwitchAdapter.ViewHolder target = this.target;
        // Unbinding twice throws, because the first call already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
    }
}
