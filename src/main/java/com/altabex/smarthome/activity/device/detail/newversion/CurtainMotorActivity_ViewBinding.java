/*
 * Connects CurtainMotorActivity to its layout after the base binding has run through super. The
 * constructor looks up each required view in source and stores it in the activity's fields. It
 * also routes clicks on the open, stop and close buttons to onViewClicked. unbind works in the
 * opposite direction: it clears the activity's view fields, detaches the three click listeners and
 * then calls the base unbind, and a second call throws IllegalStateException.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.altabex.smarthome.R;

public class CurtainMotorActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
    private CurtainMotorActivity target;

    /**
     * The three button views are kept so unbind can detach their click listeners after the
     * activity's own fields are cleared.
     */
    private View view2131296682;
    private View view2131296686;
    private View view2131296670;

    @UiThread
    public CurtainMotorActivity_ViewBinding(CurtainMotorActivity target) {
        // With no explicit root, views are looked up from the window's decor view, which contains
        // the whole content view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurtainMotorActivity_ViewBinding(final CurtainMotorActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails if the id is missing from source; the description string names
        // the field and method for that error.
        view = Utils.findRequiredView(source, R.id.img_open1, "field 'imgOpen1' and method 'onViewClicked'");
        target.imgOpen1 = Utils.castView(view, R.id.img_open1, "field 'imgOpen1'", ImageView.class);
        view2131296682 = view;
        // The clicked view is passed on unchanged, so onViewClicked's switch on its id picks the
        // command.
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
        // Views without click handlers are looked up and cast in one step.
        target.llBottom1 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_1, "field 'llBottom1'", LinearLayout.class);
        target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottieview, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'seekBar'", SeekBar.class);
    }

    @Override
    public void unbind() {
        CurtainMotorActivity target = this.target;
        // target is set to null just below, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgOpen1 = null;
        target.imgStop1 = null;
        target.imgClose1 = null;
        target.llBottom1 = null;
        target.rl_root = null;
        target.lottieAnimationView = null;
        target.seekBar = null;

        // Removing the listeners stops the views from holding references to this binding and,
        // through it, to the activity.
        view2131296682.setOnClickListener(null);
        view2131296682 = null;
        view2131296686.setOnClickListener(null);
        view2131296686 = null;
        view2131296670.setOnClickListener(null);
        view2131296670 = null;

        // Base bindings are released last, the reverse of the constructor's order.
        super.unbind();

    }
}
