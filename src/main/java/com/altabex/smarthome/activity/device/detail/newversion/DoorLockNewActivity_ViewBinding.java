/*
 * Binds the door lock screen's header, open button, log, alarm, battery and tips views under a
 * source view. Clicks on the button and the three texts all go to the activity's single
 * onViewClicked handler. The constructor fills the target's fields and keeps each clickable view
 * in its own field. unbind may then run once to null those fields, detach the listeners and
 * release the base binding.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class DoorLockNewActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private DoorLockNewActivity target;

    /**
     * Clickable views are kept here, apart from the target's fields, so unbind can still detach
     * their listeners after it has nulled the target.
     */
    private View view7f090070;
    private View view7f090566;
    private View view7f090529;
    private View view7f090533;

    @UiThread
    public DoorLockNewActivity_ViewBinding(DoorLockNewActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DoorLockNewActivity_ViewBinding(final DoorLockNewActivity target, View source) {
        // The base binding runs first and binds the fields declared by BaseDeviceActivity.
        super(target, source);

        this.target = target;

        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", ViewGroup.class);
        View view;
        // The same View is cast into the field and given the listener. A missing view or a wrong
        // type makes the Utils lookup throw, with the quoted description in its message.
        view = Utils.findRequiredView(source, R.id.btn_open, "field 'btnOpen' and method 'onViewClicked'");
        target.btnOpen = Utils.castView(view, R.id.btn_open, "field 'btnOpen'", Button.class);
        view7f090070 = view;
        // The debounced listener forwards to onViewClicked, which tells the four sources apart by
        // the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_log, "field 'tvLog' and method 'onViewClicked'");
        target.tvLog = Utils.castView(view, R.id.tv_log, "field 'tvLog'", TextView.class);
        view7f090566 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alarm, "field 'tvAlarm' and method 'onViewClicked'");
        target.tvAlarm = Utils.castView(view, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
        view7f090529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_battery, "field 'tvBattery' and method 'onViewClicked'");
        target.tvBattery = Utils.castView(view, R.id.tv_battery, "field 'tvBattery'", TextView.class);
        view7f090533 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        DoorLockNewActivity target = this.target;
        // A second unbind fails here instead of reaching the already-null fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutHeader = null;
        target.btnOpen = null;
        target.tvLog = null;
        target.tvAlarm = null;
        target.tvBattery = null;
        target.tvTips = null;

        // Removing the listeners stops the views holding the anonymous classes, which capture the
        // activity.
        view7f090070.setOnClickListener(null);
        view7f090070 = null;
        view7f090566.setOnClickListener(null);
        view7f090566 = null;
        view7f090529.setOnClickListener(null);
        view7f090529 = null;
        view7f090533.setOnClickListener(null);
        view7f090533 = null;

        // Base fields are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
