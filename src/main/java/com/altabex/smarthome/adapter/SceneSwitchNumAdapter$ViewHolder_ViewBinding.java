/*
 * Binds the switch text and image fields of a SceneSwitchNumAdapter.ViewHolder to the views with
 * ids btn_switch and iv, casting each to its field type. unbind clears both fields and the stored
 * target, so the holder no longer refers to the views.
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

public class SceneSwitchNumAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SceneSwitchNumAdapter.ViewHolder target;

    @UiThread
    public SceneSwitchNumAdapter$ViewHolder_ViewBinding(SceneSwitchNumAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvBtnSwitch = Utils.findRequiredViewAsType(source, R.id.btn_switch, "field 'tvBtnSwitch'", TextView.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SceneSwitchNumAdapter.ViewHolder target = this.target;
        // A repeated unbind throws, since the target is already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBtnSwitch = null;
        target.imageView = null;
    }
}
