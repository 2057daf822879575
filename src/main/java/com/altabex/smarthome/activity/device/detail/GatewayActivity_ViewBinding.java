/*
 * Connects GatewayActivity's pager, tab strip and bottom button fields to views in its layout,
 * after the base binding has bound its own views, and sets them back to null on unbind.
 */
package com.altabex.smarthome.activity.device.detail;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.detail.newversion.BaseDeviceActivity_ViewBinding;

public class GatewayActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
    private GatewayActivity target;

    @UiThread
    public GatewayActivity_ViewBinding(GatewayActivity target) {
        // With no source view given, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GatewayActivity_ViewBinding(GatewayActivity target, View source) {
        super(target, source);

        this.target = target;

        // A required lookup fails at once if the id is missing from the layout or the view has
        // another type.
        target.vpContent = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'vpContent'", ViewPager.class);
        target.tabTop = Utils.findRequiredViewAsType(source, R.id.tab_top, "field 'tabTop'", SlidingTabLayout.class);
        target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    }

    @Override
    public void unbind() {
        GatewayActivity target = this.target;
        // Clearing target before the fields means a second unbind call throws here instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vpContent = null;
        target.tabTop = null;
        target.btnBottom = null;

        // The base fields are released only after this class's own fields are cleared.
        super.unbind();
    }
}
