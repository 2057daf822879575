// Stand-in for the ImmersionBar 2.x library's ImmersionBar (not served); written from this app's calls.
package com.gyf.barlibrary;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Collects status-bar settings for one activity's window and applies them in init().
 * Settings that were not made are left as the window has them.
 */
public class ImmersionBar {
    private final Activity mActivity;
    private final Window mWindow;
    private Integer mStatusBarColor;
    private Integer mNavigationBarColor;
    private boolean mTransparent;
    private Boolean mDarkFont;
    private Boolean mFitsSystemWindows;

    private ImmersionBar(Activity activity) {
        mActivity = activity;
        mWindow = activity.getWindow();
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public static ImmersionBar with(Fragment fragment) {
        return new ImmersionBar(fragment.getActivity());
    }

    /**
     * Transparent status and navigation bars, with the content laid out under the status bar.
     */
    public ImmersionBar transparentBar() {
        mStatusBarColor = Color.TRANSPARENT;
        mNavigationBarColor = Color.TRANSPARENT;
        mTransparent = true;
        return this;
    }

    /**
     * Status and navigation bars in the given colour resource, the content below the status bar.
     */
    public ImmersionBar barColor(@ColorRes int colorRes) {
        int color = ContextCompat.getColor(mActivity, colorRes);
        mStatusBarColor = color;
        mNavigationBarColor = color;
        mTransparent = false;
        return this;
    }

    public ImmersionBar statusBarDarkFont(boolean darkFont) {
        mDarkFont = darkFont;
        return this;
    }

    /**
     * Whether the activity's content view keeps clear of the system bars.
     */
    public ImmersionBar fitsSystemWindows(boolean fits) {
        mFitsSystemWindows = fits;
        return this;
    }

    public void init() {
        mWindow.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        mWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = mWindow.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (mStatusBarColor != null) {
            if (mTransparent) {
                flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            mWindow.setStatusBarColor(mStatusBarColor);
        }
        if (mNavigationBarColor != null) {
            mWindow.setNavigationBarColor(mNavigationBarColor);
        }
        if (mDarkFont != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mDarkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        decorView.setSystemUiVisibility(flags);
        if (mFitsSystemWindows != null) {
            ViewGroup content = mWindow.findViewById(android.R.id.content);
            View contentChild = content.getChildAt(0);
            if (contentChild != null) {
                contentChild.setFitsSystemWindows(mFitsSystemWindows);
                contentChild.requestApplyInsets();
            }
        }
    }
}
