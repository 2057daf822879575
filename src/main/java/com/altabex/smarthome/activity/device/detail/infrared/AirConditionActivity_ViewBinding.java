/*
 * Binds the views of an air-conditioner screen into fields of AirConditionActivity and wires the
 * click handling for eight of its layouts. The constructor looks up each view by id under a root
 * view, stores it in the activity's field, and, for the clickable ones, attaches a debouncing
 * listener that passes the clicked view to the activity's onViewClicked. Those eight clickable
 * views are also kept in this object so unbind can detach their listeners. unbind clears the
 * activity's fields and the listeners, and may be called only once per binding.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

/**
 * One instance serves one activity; it stays bound from construction until unbind.
 */
public class AirConditionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private AirConditionActivity target;

    /**
     * References to the clickable views, kept apart from the activity's fields so unbind can still
     * reach them to remove listeners after those fields are nulled.
     */
    private View rlSwitchView;
    private View rlModeView;
    private View rlAddView;
    private View rlLessView;
    private View rlWindDirectionView;
    private View rlAirVolumeView;
    private View rlMoreView;
    private View rlHideView;

    @UiThread
    public AirConditionActivity_ViewBinding(AirConditionActivity target) {
        // The decor view is the window's top view, so every id below is searched across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AirConditionActivity_ViewBinding(final AirConditionActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a TextView; the quoted text names the
        // field in that error, so the layout must contain every id bound here.
        target.tvAirNumber = Utils.findRequiredViewAsType(source, R.id.tv_air_number, "field 'tvAirNumber'", TextView.class);
        target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
        View view;

        // The description names both the field and the click method, so a missing view reports
        // both in its error.
        view = Utils.findRequiredView(source, R.id.rl_switch, "field 'rlSwitch' and method 'onViewClicked'");
        target.rlSwitch = Utils.castView(view, R.id.rl_switch, "field 'rlSwitch'", RelativeLayout.class);
        rlSwitchView = view;
        // The listener does no work itself; the activity's onViewClicked must tell the eight
        // layouts apart by the id of the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_mode, "field 'rlMode' and method 'onViewClicked'");
        target.rlMode = Utils.castView(view, R.id.rl_mode, "field 'rlMode'", RelativeLayout.class);
        rlModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
        target.rlAdd = Utils.castView(view, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
        rlAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_less, "field 'rlLess' and method 'onViewClicked'");
        target.rlLess = Utils.castView(view, R.id.rl_less, "field 'rlLess'", RelativeLayout.class);
        rlLessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_wind_direction, "field 'rlWindDirection' and method 'onViewClicked'");
        target.rlWindDirection = Utils.castView(view, R.id.rl_wind_direction, "field 'rlWindDirection'", RelativeLayout.class);
        rlWindDirectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_air_volume, "field 'rlAirVolume' and method 'onViewClicked'");
        target.rlAirVolume = Utils.castView(view, R.id.rl_air_volume, "field 'rlAirVolume'", RelativeLayout.class);
        rlAirVolumeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These image views and the two page containers below are bound to fields only and get no
        // click listener.
        target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
        target.ivWind = Utils.findRequiredViewAsType(source, R.id.iv_wind, "field 'ivWind'", ImageView.class);
        target.ivVolume = Utils.findRequiredViewAsType(source, R.id.iv_volume, "field 'ivVolume'", ImageView.class);

        target.rlPage1 = Utils.findRequiredViewAsType(source, R.id.rl_page1, "field 'rlPage1'", RelativeLayout.class);
        target.rlPage2 = Utils.findRequiredViewAsType(source, R.id.rl_page2, "field 'rlPage2'", RelativeLayout.class);
        // The two layouts that follow again get listeners, so the clickable set is switch, mode,
        // add, less, wind direction, air volume, more and hide.
        view = Utils.findRequiredView(source, R.id.rl_more, "field 'rlMore' and method 'onViewClicked'");
        target.rlMore = Utils.castView(view, R.id.rl_more, "field 'rlMore'", RelativeLayout.class);
        rlMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hide, "field 'rlHide' and method 'onViewClicked'");
        target.rlHide = Utils.castView(view, R.id.rl_hide, "field 'rlHide'", RelativeLayout.class);
        rlHideView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AirConditionActivity target = this.target;
        // A second unbind on the same binding fails here instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.tvAirNumber = null;
        target.tvMode = null;
        target.rlSwitch = null;
        target.rlMode = null;
        target.rlAdd = null;
        target.rlLess = null;
        target.rlWindDirection = null;
        target.rlAirVolume = null;
        target.ivMode = null;
        target.ivWind = null;
        target.ivVolume = null;
        target.rlPage1 = null;
        target.rlPage2 = null;
        target.rlMore = null;
        target.rlHide = null;
        target.recyclerView = null;

        // Each listener captures the activity, so removing it stops the views from holding the
        // activity after unbind.
        rlSwitchView.setOnClickListener(null);
        rlSwitchView = null;
        rlModeView.setOnClickListener(null);
        rlModeView = null;
        rlAddView.setOnClickListener(null);
        rlAddView = null;
        rlLessView.setOnClickListener(null);
        rlLessView = null;
        rlWindDirectionView.setOnClickListener(null);
        rlWindDirectionView = null;
        rlAirVolumeView.setOnClickListener(null);
        rlAirVolumeView = null;
        rlMoreView.setOnClickListener(null);
        rlMoreView = null;
        rlHideView.setOnClickListener(null);
        rlHideView = null;
    }
}
