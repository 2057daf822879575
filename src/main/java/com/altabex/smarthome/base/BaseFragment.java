package com.altabex.smarthome.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.altabex.smarthome.R;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseFragment;

/**
 * Base for the app's fragments. With showToolBar true the content of getLayoutRes goes below the
 * toolbar of activity_base. The views are bound by ButterKnife before YzsBaseFragment runs
 * initView and initLogic, and unbound in onDestroyView.
 */
public abstract class BaseFragment extends YzsBaseFragment {

    /**
     * The fragment's whole view (with the toolbar when there is one), set when the view is built.
     */
    protected View rootView;
    /**
     * Null when showToolBar returns false.
     */
    protected CommonTopBar topBar;
    private Unbinder mUnbinder;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        if (showToolBar()) {
            rootView = inflater.inflate(R.layout.activity_base, container, false);
            ViewGroup content = rootView.findViewById(R.id.fl_base_content);
            inflater.inflate(getLayoutRes(), content, true);
            View back = rootView.findViewById(R.id.iv_toolbar_back);
            if (isShowNavigation()) {
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _mActivity.onBackPressed();
                    }
                });
            } else {
                back.setVisibility(View.GONE);
            }
        } else {
            rootView = super.createView(inflater, container);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mUnbinder = ButterKnife.bind(this, view);
        if (showToolBar()) {
            topBar = new CommonTopBar(_mActivity, view);
        }
        // Runs the immersion hooks, initView and initLogic.
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (topBar != null) {
            topBar.onDestroy();
            topBar = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    /*是否显示标题栏*/
    public boolean showToolBar() {
        return false;
    }

    /**
     * Whether the toolbar shows its back (navigation) icon; a tab page such as MineFragment has
     * nowhere to go back to.
     */
    public boolean isShowNavigation() {
        return true;
    }
}
