package com.altabex.smarthome.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altabex.smarthome.R;
import com.gyf.barlibrary.ImmersionBar;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base for the app's activities. onCreate runs, in this order: getBundleExtras (only when the
 * intent has extras), the content view (below the toolbar of activity_base when showToolBar is
 * true), ButterKnife.bind, initImmersion, initView.
 */
public abstract class BaseActivity extends SupportActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Log tag: the simple name of the running subclass.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    /**
     * The toolbar row of activity_base; null when showToolBar returns false, as is topBar.
     */
    protected View mToolbar;
    protected CommonTopBar topBar;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getBundleExtras(extras);
        }
        if (showToolBar()) {
            View root = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
            ViewGroup content = root.findViewById(R.id.fl_base_content);
            LayoutInflater.from(this).inflate(getContentViewResId(), content, true);
            setContentView(root);
            mToolbar = root.findViewById(R.id.toolbar);
            root.findViewById(R.id.iv_toolbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A subclass returning true has handled the tap itself.
                    if (!setLeftOnclick()) {
                        onBackPressed();
                    }
                }
            });
            topBar = new CommonTopBar(this, root);
        } else {
            setContentView(getContentViewResId());
        }
        // Finds the subclass's *_ViewBinding by name (or its nearest superclass's).
        mUnbinder = ButterKnife.bind(this);
        initImmersion();
        initView();
    }

    public abstract int getContentViewResId();

    /*取出intent传来的数据*/
    protected void getBundleExtras(Bundle extras) {
    }

    public void initView() {
    }

    /*是否显示标题栏*/
    public boolean showToolBar() {
        return false;
    }

    /*状态栏是否透明*/
    protected boolean isStatusTransparent() {
        return false;
    }

    public void initImmersion() {
        if (isStatusTransparent()) {
            ImmersionBar.with(this).transparentBar().init();
        } else {
            ImmersionBar.with(this).fitsSystemWindows(true).barColor(R.color.white).statusBarDarkFont(true).init();
        }
    }

    /**
     * Called on a tap on the toolbar's back icon; returns true when handled, false to go back.
     */
    protected boolean setLeftOnclick() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back below and runs the
        // @AfterPermissionGranted method once all are granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    protected void onDestroy() {
        if (topBar != null) {
            topBar.onDestroy();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
