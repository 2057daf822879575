/*
 * Attaches six views, found by id, to fields of SwitchBindDeviceActivity and nulls them again in
 * unbind; no click listeners are set. The two-argument constructor looks up each view under the
 * given root and throws if one is missing or has the wrong type. The one-argument constructor uses
 * the window's decor view as that root. Construct after the content view is set and unbind once.
 */
package com.altabex.smarthome.activity.device.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SwitchBindDeviceActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, so a second unbind throws.
     */
    private SwitchBindDeviceActivity target;

    @UiThread
    public SwitchBindDeviceActivity_ViewBinding(SwitchBindDeviceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchBindDeviceActivity_ViewBinding(SwitchBindDeviceActivity target, View source) {
        this.target = target;

        // rcl and refreshLayout are bound to the rcl_device and refreshLayout_device ids; a
        // missing id or a wrong view type throws here.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.rcl = Utils.findRequiredViewAsType(source, R.id.rcl_device, "field 'rcl'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout_device, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.rlSceneIcon = Utils.findRequiredViewAsType(source, R.id.rl_scene_icon, "field 'rlSceneIcon'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchBindDeviceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later unbind hits the guard above.
        this.target = null;

        target.tvTip = null;
        target.rcl = null;
        target.refreshLayout = null;
        target.btnBottom = null;
        target.layoutBottom = null;
        target.rlSceneIcon = null;
    }
}
