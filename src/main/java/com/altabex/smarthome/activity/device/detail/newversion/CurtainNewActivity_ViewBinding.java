/*
 * Connects CurtainNewActivity to its layout after the base binding has run through super. The
 * constructor looks up each required view in source and stores it in the activity's fields. It
 * also routes clicks on all six buttons, open, stop and close for each of the two rows, to
 * onViewClicked, passing the clicked view so that method's switch on its id picks both the command
 * and the endpoint. unbind clears the activity's ten view fields, detaches the six click listeners
 * and then releases the base bindings, and a second call throws IllegalStateException.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.altabex.smarthome.R;

public class CurtainNewActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
    private CurtainNewActivity target;

    /**
     * Each button view is kept so unbind can remove its click listener after the activity's fields
     * are cleared.
     */
    private View view2131296682;
    private View view2131296686;
    private View view2131296670;
    private View view2131296683;
    private View view2131296687;
    private View view2131296671;

    @UiThread
    public CurtainNewActivity_ViewBinding(CurtainNewActivity target) {
        // With no explicit root, views are looked up from the window's decor view, which contains
        // the whole content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurtainNewActivity_ViewBinding(final CurtainNewActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from source; the description string names
        // the field and method for that error.
        view = Utils.findRequiredView(source, R.id.img_open1, "field 'imgOpen1' and method 'onViewClicked'");
        target.imgOpen1 = Utils.castView(view, R.id.img_open1, "field 'imgOpen1'", ImageView.class);
        view2131296682 = view;
        // The clicked view is passed on unchanged, so one handler serves all six buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_stop1, "field 'imgStop1' and method 'onViewClicked'");
        target.imgStop1 = Utils.castView(view, R.id.img_stop1, "field 'imgStop1'", ImageView.class);
        view2131296686 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close1, "field 'imgClose1' and method 'onViewClicked'");
        target.imgClose1 = Utils.castView(view, R.id.img_close1, "field 'imgClose1'", ImageView.class);
        view2131296670 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Row 2 buttons are required even for a one-endpoint device, because initState only
        // changes that row's visibility and never removes it.
        view = Utils.findRequiredView(source, R.id.img_open2, "field 'imgOpen2' and method 'onViewClicked'");
        target.imgOpen2 = Utils.castView(view, R.id.img_open2, "field 'imgOpen2'", ImageView.class);
        view2131296683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_stop2, "field 'imgStop2' and method 'onViewClicked'");
        target.imgStop2 = Utils.castView(view, R.id.img_stop2, "field 'imgStop2'", ImageView.class);
        view2131296687 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close2, "field 'imgClose2' and method 'onViewClicked'");
        target.imgClose2 = Utils.castView(view, R.id.img_close2, "field 'imgClose2'", ImageView.class);
        view2131296671 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both row containers are bound so initState can show the second row for devices with more
        // than one endpoint.
        target.llBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_1, "field 'llBottom1'", LinearLayout.class);
        target.llBottom2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_2, "field 'llBottom2'", LinearLayout.class);
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieview, "field 'lottieAnimationView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        CurtainNewActivity target = this.target;
        // target is set to null just below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgOpen1 = null;
        target.imgStop1 = null;
        target.imgClose1 = null;
        target.imgOpen2 = null;
        target.imgStop2 = null;
        target.imgClose2 = null;
        target.llBottom1 = null;
        target.llBottom2 = null;
        target.rl_root = null;
        target.lottieAnimationView = null;

        // Removing the listeners stops the views from holding references to this binding and,
        // through it, to the activity.
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131296686.setOnClickListener(null);
        view2131296686 = null;
        view2131296670.setOnClickListener(null);
        view2131296670 = null;
        view2131296683.setOnClickListener(null);
        view2131296683 = null;
        view2131296687.setOnClickListener(null);
        view2131296687 = null;
        view2131296671.setOnClickListener(null);
        view2131296671 = null;

        // Base bindings are released last, the reverse of the constructor's order.
        super.unbind();

    }
}
