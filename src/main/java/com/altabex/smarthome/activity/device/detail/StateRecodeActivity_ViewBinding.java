/*
 * Binds StateRecodeActivity's record-time label, list and refresh layout to their views, and sends
 * clicks on the label to onViewClicked. The label's view is also kept in a field of this class, so
 * unbind can remove its click listener after the activity's fields are cleared. unbind can succeed
 * only once: a second call throws.
 */
package com.altabex.smarthome.activity.device.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StateRecodeActivity_ViewBinding implements Unbinder {
    private StateRecodeActivity target;

    /**
     * Holds the clickable label separately, because the activity's own field is set to null before
     * the listener is removed.
     */
    private View tvRecordTimeView;

    @UiThread
    public StateRecodeActivity_ViewBinding(StateRecodeActivity target) {
        // With no source view given, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StateRecodeActivity_ViewBinding(final StateRecodeActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click binding. It fails at once if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_record_time, "field 'tvRecordTime' and method 'onViewClicked'");
        target.tvRecordTime = Utils.castView(view, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
        tvRecordTimeView = view;
        // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not
        // show the date dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rclStateRecord = Utils.findRequiredViewAsType(source, R.id.rcl_state_record, "field 'rclStateRecord'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StateRecodeActivity target = this.target;
        // Clearing target first makes any second unbind call throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecordTime = null;
        target.rclStateRecord = null;
        target.refreshLayout = null;

        // Removing the listener releases the click handler's reference to the activity.
        tvRecordTimeView.setOnClickListener(null);
        tvRecordTimeView = null;
    }
}
