/*
 * Wires TemperatureControlActivity's annotated fields and click handler to its layout through
 * ButterKnife. The constructor looks up each required view in the source view, casts it to the
 * field's type and stores it on the target. The eight clickable views are also kept in private
 * fields and given a debouncing listener that forwards to onViewClicked. unbind reverses all of
 * this: it clears the target's fields, detaches and drops each stored view's listener, and then
 * lets the base binding release its own views.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class TemperatureControlActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
    /**
     * Held until unbind runs; a null here marks the binding as already cleared.
     */
    private TemperatureControlActivity target;

    @UiThread
    public TemperatureControlActivity_ViewBinding(TemperatureControlActivity target) {
        // With no explicit root, views are searched in the activity window's decor view, which
        // contains the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TemperatureControlActivity_ViewBinding(TemperatureControlActivity target, View source) {
        // The base binding runs first, so the views bound by BaseDeviceActivity exist before these
        // are looked up.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted description names the field in that error message.
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.sbTemperature = Utils.findRequiredViewAsType(source, R.id.sb_temperature, "field 'sbTemperature'", SeekBar.class);
        // A view that also takes clicks is fetched once, then cast for the field and kept for
        // unbind, so one lookup serves both the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_anemograph_sm, "field 'tvAnemographSm' and method 'onViewClicked'");
        target.tvAnemographSm = Utils.castView(view, R.id.tv_anemograph_sm, "field 'tvAnemographSm'", TextView.class);
        smView = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before it has re-armed
        // itself, so a quick double tap sends one device command.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same method, and onViewClicked tells them apart by
                // view id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_anemograph_low, "field 'tvAnemographLow' and method 'onViewClicked'");
        target.tvAnemographLow = Utils.castView(view, R.id.tv_anemograph_low, "field 'tvAnemographLow'", TextView.class);
        lowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_anemograph_mid, "field 'tvAnemographMid' and method 'onViewClicked'");
        target.tvAnemographMid = Utils.castView(view, R.id.tv_anemograph_mid, "field 'tvAnemographMid'", TextView.class);
        midView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_anemograph_high, "field 'tvAnemographHigh' and method 'onViewClicked'");
        target.tvAnemographHigh = Utils.castView(view, R.id.tv_anemograph_high, "field 'tvAnemographHigh'", TextView.class);
        highView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_module_refrigeration, "field 'imgModuleRefrigeration' and method 'onViewClicked'");
        target.imgModuleRefrigeration = Utils.castView(view, R.id.img_module_refrigeration, "field 'imgModuleRefrigeration'", ImageView.class);
        refrigerationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_module_heating, "field 'imgModuleHeating' and method 'onViewClicked'");
        target.imgModuleHeating = Utils.castView(view, R.id.img_module_heating, "field 'imgModuleHeating'", ImageView.class);
        heatingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onViewClicked'");
        target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
        switchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll and llSpeed are only bound as fields and have no click handler.
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.llSpeed = Utils.findRequiredViewAsType(source, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.icon_lock, "field 'lockIv' and method 'onViewClicked'");
        target.lockIv = Utils.castView(view, R.id.icon_lock, "field 'lockIv'", ImageView.class);
        lockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TemperatureControlActivity target = this.target;
        // A second call to unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views. Any later access to
        // them from the activity sees null.
        target.tvTemperature = null;
        target.sbTemperature = null;
        target.tvAnemographSm = null;
        target.tvAnemographLow = null;
        target.tvAnemographMid = null;
        target.tvAnemographHigh = null;
        target.imgModuleRefrigeration = null;
        target.imgModuleHeating = null;
        target.btnSwitch = null;
        target.ll = null;
        target.llSpeed = null;
        target.lockIv = null;

        // Listeners are removed from the stored views so that the views no longer reach the
        // activity through the listener objects.
        smView.setOnClickListener(null);
        smView = null;
        lowView.setOnClickListener(null);
        lowView = null;
        midView.setOnClickListener(null);
        midView = null;
        highView.setOnClickListener(null);
        highView = null;
        refrigerationView.setOnClickListener(null);
        refrigerationView = null;
        heatingView.setOnClickListener(null);
        heatingView = null;
        switchView.setOnClickListener(null);
        switchView = null;
        lockView.setOnClickListener(null);
        lockView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }

    /**
     * These are kept only so that unbind can remove the click listeners that the constructor set.
     */
    private View smView;
    private View lowView;
    private View midView;
    private View highView;
    private View refrigerationView;
    private View heatingView;
    private View switchView;
    private View lockView;
}
