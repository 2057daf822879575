/*
 * Plays a Lottie animation in a centred dialog next to a 60-second countdown label. show restarts
 * both from the beginning, and the dialog dismisses itself when the animation ends. dismiss stops
 * both the animation and the timer. The countdown reaching zero only updates the label and does
 * not close the dialog.
 */
package com.altabex.smarthome.dialog;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.altabex.smarthome.R;

public class LottieDialog extends Dialog {

    @BindView(R.id.lottie)
    LottieAnimationView animationView;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_tip)
    TextView tvTip;

    private Context mContext;

    public LottieDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        View view = initView();
        setContentView(view);
        setWindow();
    }

    /**
     * 对话框大小等属性设置
     */
    private void setWindow() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private View initView() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_lottie, null);
        ButterKnife.bind(this, view);
        // The animation file is loaded by name from the app's assets.
        animationView.setAnimation("data.json");
        animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) { }
            @Override
            public void onAnimationEnd(Animator animator) {
                // The dialog closes when the animation ends; the countdown below never closes it.
                dismiss();
            }
            @Override
            public void onAnimationCancel(Animator animator) { }
            @Override
            public void onAnimationRepeat(Animator animator) { }
        });
        return view;
    }

    @Override
    public void show() {
        super.show();
        // Any earlier run is cancelled first, so the animation and the countdown restart together.
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        if (downTimer != null) downTimer.cancel();
        animationView.playAnimation();
        // Calling start on a cancelled CountDownTimer begins a fresh 60-second count.
        downTimer.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animationView.isAnimating()) {
            animationView.cancelAnimation();
        }
        if (downTimer != null) downTimer.cancel();
    }

    private CountDownTimer downTimer = new CountDownTimer(60000, 1000) {
        //计时过程
        @Override
        public void onTick(long l) {
            // Integer division gives whole seconds, so 59999 ms shows "59".
            tvTime.setText("" + l / 1000);
        }
        //计时完毕的方法
        @Override
        public void onFinish() {
            // onTick does not reliably report zero, so the final value is written here.
            tvTime.setText("0");
        }
    };
}
