/*
 * Wraps a title bar that is already inflated in a screen's layout. The constructor binds the title
 * text, the right-hand text and the right-hand image through ButterKnife; each is optional, so any
 * may be null when the layout lacks it. It then gives both texts a 14sp size and the right text a
 * colour. The setters fill a view and make it visible, and do nothing when that view is absent.
 * onDestroy releases the bindings, after which every setter does nothing and getRightText returns
 * "".
 */
package com.altabex.smarthome.base;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altabex.smarthome.R;
import com.yzs.yzsbaseactivitylib.view.ColorFilterImageView;

public class CommonTopBar {
    /**
     * Filled by the binding during construction and null when the layout has no view with this id,
     * which is why every method checks it first.
     */
    @Nullable
    @BindView(R.id.iv_toolbar_right)
    public ColorFilterImageView mRightImage;
    @Nullable
    @BindView(R.id.tv_toolbar_right)
    public TextView mRightText;
    @Nullable
    @BindView(R.id.toolbar_title)
    public TextView mTitle;
    protected Unbinder mUnBinder;
    private Context mContext;
    private View rootView;

    public CommonTopBar(@NonNull Context context, @NonNull View rootView) {
        this.mContext = context;
        this.rootView = rootView;
        // Binding must come before the styling below, since the fields stay null until it runs.
        this.mUnBinder = ButterKnife.bind(this, rootView);
        if (mTitle != null) {
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        }
        if (mRightText != null) {
            mRightText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            mRightText.setTextColor(context.getResources().getColor(R.color.login_btn_n));
        }
    }

    /*设置标题*/
    public void setToolBarTitle(String title) {
        if (mTitle != null) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    /*设置标题*/
    public void setToolBarTitle(@StringRes int title) {
        if (mTitle != null) {
            mTitle.setText(title);
            mTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setRightTextOnclick(View.OnClickListener listener) {
        if (mRightText != null) {
            mRightText.setOnClickListener(listener);
        }
    }

    /*设置文字*/
    public void setRightText(String title) {
        if (mRightText != null) {
            mRightText.setText(title);
            mRightText.setVisibility(View.VISIBLE);
        }
    }

    /*设置文字*/
    public void setRightText(@StringRes int title) {
        if (mRightText != null) {
            mRightText.setText(title);
            mRightText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the right text trimmed, so "  Save " gives "Save". It returns "" when the layout has
     * no right text view.
     */
    public String getRightText() {
        if (mRightText != null) {
            return mRightText.getText().toString().trim();
        }
        return "";
    }

    /*设置图片*/
    public void setRightImage(@DrawableRes int resId) {
        if (mRightImage != null) {
            mRightImage.setClickable(true);
            mRightImage.setImageResource(resId);
            mRightImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Call once: the unbinder is kept after unbinding, so a second call reaches unbind again,
     * which throws IllegalStateException.
     */
    public void onDestroy() {
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
    }
}
