/*
 * Shows a centred status dialog with an optional title and hint, plus either a spinner or a fixed
 * image. Content is filled in by show(title, hint, resId). That method can be called again while
 * the dialog is visible to update the text or swap the spinner for an image.
 */
package com.altabex.smarthome.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.smarthome.R;

public class LoadingHintDialog extends Dialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.img_hint)
    ImageView imgHint;


    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;

    private Context mContext;


    public LoadingHintDialog(Context context) {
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
        // Outside touches do not cancel the dialog, so it stays until it is dismissed in code or
        // by the back key.
        setCanceledOnTouchOutside(false);
    }

    public void show(String title, String hint,int resId) {
        // A null or empty title hides the title view, and the hint below follows the same rule.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(hint)) {
            tvHint.setVisibility(View.GONE);
        } else {
            tvHint.setText(hint);
            tvHint.setVisibility(View.VISIBLE);
        }
        // A positive resource id shows that image and hides the spinner. A value of 0 or below
        // hides the image and shows the spinner instead.
        if (resId > 0){
            imgHint.setImageResource(resId);
            imgHint.setVisibility(View.VISIBLE);
            pbLoading.setVisibility(View.GONE);
        }else {
            imgHint.setVisibility(View.GONE);
            pbLoading.setVisibility(View.VISIBLE);
        }
        // Dialog.show is called only when the dialog is hidden, so repeated calls just update the
        // visible content in place.
        if (!isShowing()) {
            super.show();
        }
    }

    public void show(String title, String hint) {
        // Passing 0 selects the spinner.
        show(title,hint,0);
    }

    private View initView() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_loading, null);
        // The views are bound here, but the title, hint and indicator are only filled in when show
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }
}
