/*
 * Binds the drying rack screen's seven button containers, their icons and the three motion icons
 * under a source view. Each container's clicks go to onViewClicked. Clickable views are also
 * stored in private fields, so unbind can detach their listeners after it has nulled the
 * activity's fields. setDetail and the click handlers dereference the fields filled here, and
 * unbind may run only once.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class DryingRackActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which clears it first.
     */
    private DryingRackActivity target;

    /**
     * One field per clickable container, in wiring order: up, pause, down, light, disinfection,
     * air dry, fire dry.
     */
    private View view7f090427;
    private View view7f090426;
    private View view7f090423;
    private View view7f090425;
    private View view7f090422;
    private View view7f090421;
    private View view7f090424;

    @UiThread
    public DryingRackActivity_ViewBinding(DryingRackActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DryingRackActivity_ViewBinding(final DryingRackActivity target, View source) {
        // Base fields are bound before this class's own.
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws if the layout lacks the view or the view has the wrong type.
        // A layout change that drops or retypes one of these ids therefore fails when the screen
        // opens, not later.
        view = Utils.findRequiredView(source, R.id.rl_btn_up, "field 'rlBtnUp' and method 'onViewClicked'");
        target.rlBtnUp = Utils.castView(view, R.id.rl_btn_up, "field 'rlBtnUp'", RelativeLayout.class);
        view7f090427 = view;
        // Clicks pass through a debouncing listener to onViewClicked, which switches on the view's
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_btn_pause, "field 'rlBtnPause' and method 'onViewClicked'");
        target.rlBtnPause = Utils.castView(view, R.id.rl_btn_pause, "field 'rlBtnPause'", RelativeLayout.class);
        view7f090426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_btn_down, "field 'rlBtnDown' and method 'onViewClicked'");
        target.rlBtnDown = Utils.castView(view, R.id.rl_btn_down, "field 'rlBtnDown'", RelativeLayout.class);
        view7f090423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Icon views are bound without listeners; only their containers react to taps.
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_btn_light, "field 'rlBtnLight' and method 'onViewClicked'");
        target.rlBtnLight = Utils.castView(view, R.id.rl_btn_light, "field 'rlBtnLight'", RelativeLayout.class);
        view7f090425 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivDisinfection = Utils.findRequiredViewAsType(source, R.id.iv_disinfection, "field 'ivDisinfection'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_btn_disinfection, "field 'rlBtnDisinfection' and method 'onViewClicked'");
        target.rlBtnDisinfection = Utils.castView(view, R.id.rl_btn_disinfection, "field 'rlBtnDisinfection'", RelativeLayout.class);
        view7f090422 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivAirDry = Utils.findRequiredViewAsType(source, R.id.iv_air_dry, "field 'ivAirDry'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_btn_air_dry, "field 'rlBtnAirDry' and method 'onViewClicked'");
        target.rlBtnAirDry = Utils.castView(view, R.id.rl_btn_air_dry, "field 'rlBtnAirDry'", RelativeLayout.class);
        view7f090421 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivFireDry = Utils.findRequiredViewAsType(source, R.id.iv_fire_dry, "field 'ivFireDry'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_btn_fire_dry, "field 'rlBtnFireDry' and method 'onViewClicked'");
        target.rlBtnFireDry = Utils.castView(view, R.id.rl_btn_fire_dry, "field 'rlBtnFireDry'", RelativeLayout.class);
        view7f090424 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three motion icons are bound last; setSwitch and cleanSwitch repaint them.
        target.ivUp = Utils.findRequiredViewAsType(source, R.id.iv_up, "field 'ivUp'", ImageView.class);
        target.ivPause = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'ivPause'", ImageView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    }

    @Override
    public void unbind() {
        DryingRackActivity target = this.target;
        // Guards against a second unbind, which would otherwise hit nulled fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBtnUp = null;
        target.rlBtnPause = null;
        target.rlBtnDown = null;
        target.ivLight = null;
        target.rlBtnLight = null;
        target.ivDisinfection = null;
        target.rlBtnDisinfection = null;
        target.ivAirDry = null;
        target.rlBtnAirDry = null;
        target.ivFireDry = null;
        target.rlBtnFireDry = null;
        target.ivUp = null;
        target.ivPause = null;
        target.ivDown = null;

        // Listeners are detached through the stored views, since the activity's fields were just
        // nulled.
        view7f090427.setOnClickListener(null);
        view7f090427 = null;
        view7f090426.setOnClickListener(null);
        view7f090426 = null;
        view7f090423.setOnClickListener(null);
        view7f090423 = null;
        view7f090425.setOnClickListener(null);
        view7f090425 = null;
        view7f090422.setOnClickListener(null);
        view7f090422 = null;
        view7f090421.setOnClickListener(null);
        view7f090421 = null;
        view7f090424.setOnClickListener(null);
        view7f090424 = null;

        // Base bindings are released after this class's own.
        super.unbind();
    }
}
