/*
 * Provides a white FrameLayout that switches between a progress spinner and an empty-state panel
 * of icon, message and button, all inflated from view_loading in initView. show puts up the
 * spinner, showEmptyView swaps it for the panel, and hide clears both. None of these change the
 * LoadingView's own visibility, which is what isShowing reports.
 */
package com.altabex.smarthome.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.altabex.smarthome.R;

public class LoadingView extends FrameLayout {
    private View view;
    private ProgressBar mPb;

    private Context context;


    private ImageView ivEmpty;

    private TextView tvEmpty;
    private LinearLayout llEmpty;
    private Button btn;
    private View.OnClickListener clickListener;

    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public LoadingView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void initView() {
        setBackgroundColor(Color.WHITE);
        //获取自定义的布局文件转化为view对象，添加到FrameLayout中去
        view = LayoutInflater.from(context).inflate(R.layout.view_loading, null, false);
        addView(view);
        mPb = view.findViewById(R.id.pb_loading);

        ivEmpty = view.findViewById(R.id.iv_empty);
        tvEmpty = view.findViewById(R.id.tv_empty_text);
        llEmpty = view.findViewById(R.id.ll_empty);
        btn = view.findViewById(R.id.btn);
    }


    /**
     * 显示空视图
     *
     * @param resId
     */
    public void showEmptyView(int resId) {
        // Empty strings hide the text and the button, so only the icon is shown.
        showEmptyView(resId, "", "");
    }

    public void showEmptyView(String text) {
        // -1 fails the resId >= 0 check, so the icon is hidden and only the text appears.
        showEmptyView(-1, text, "");
    }

    public void showEmptyView(int resId, String text) {
        showEmptyView(resId, text, "");
    }

    public void showEmptyView(int resId, String text, String btnText) {
        mPb.setVisibility(GONE);

        // Example: showEmptyView(-1, "No devices", "") hides the spinner and the icon, shows the
        // text, hides the button, then reveals the panel.
        if (resId >= 0) {
            ivEmpty.setImageResource(resId);
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(text)) {
            tvEmpty.setVisibility(View.GONE);
        } else {
            tvEmpty.setText(text);
            tvEmpty.setVisibility(View.VISIBLE);
        }

        // The button's listener comes from setOnclick and stays attached even while the button is
        // GONE.
        if (!TextUtils.isEmpty(btnText)) {
            btn.setVisibility(View.VISIBLE);
            btn.setText(btnText);
        } else {
            btn.setVisibility(View.GONE);
        }

        llEmpty.setVisibility(VISIBLE);


    }

    public void hide() {
        mPb.setVisibility(View.GONE);
        // Besides hiding the spinner, this drops its focus and stops any view animation attached
        // to it.
        mPb.clearFocus();
        mPb.clearAnimation();

        llEmpty.setVisibility(GONE);

    }

    public void show() {
        mPb.setVisibility(View.VISIBLE);
        llEmpty.setVisibility(GONE);

    }

    public void setOnclick(OnClickListener listener) {
        btn.setOnClickListener(listener);
    }

}
