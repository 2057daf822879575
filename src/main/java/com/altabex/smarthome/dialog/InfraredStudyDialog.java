/*
 * Shows a centred 30-second countdown that dismisses itself when time runs out. The timer starts
 * while the dialog is being built, not when it is shown. Dismissing the dialog by any route
 * cancels the timer.
 */
package com.altabex.smarthome.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.smarthome.R;

public class InfraredStudyDialog extends Dialog {


    @BindView(R.id.tv_time)
    TextView tvTime;

    private Context mContext;

    public InfraredStudyDialog(Context context) {
        super(context);
        this.mContext = context;
        setContentView(initView());
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(false);
    }

    private View initView() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_infrared_study_ing, null);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // downTimer is already set at this point, because field initializers run before the
        // constructor body that calls initView and init.
        downTimer.start();
    }

    private CountDownTimer downTimer = new CountDownTimer(30*1000,1000) {
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long l) {
            // Integer division rounds the remaining time down, so 29999 ms shows "29s".
            tvTime.setText(l/1000 + "s");
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling after super.dismiss stops further ticks when the dialog is closed early.
        // After a natural finish, the cancel has nothing left to stop.
        downTimer.cancel();
    }
}
