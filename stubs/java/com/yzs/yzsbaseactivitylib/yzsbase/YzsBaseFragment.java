// Stand-in for the yzsbaseactivitylib YzsBaseFragment (not served); written from this app's calls.
package com.yzs.yzsbaseactivitylib.yzsbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gyf.barlibrary.ImmersionBar;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base fragment with hooks. onCreate passes the arguments to getBundleExtras; onCreateView builds
 * the content from getLayoutRes once per view, so calling it again returns the same view; once the
 * view exists, the status bar is set up through immersionInit (unless immersionEnabled is false),
 * then initView and initLogic run.
 */
public abstract class YzsBaseFragment extends SupportFragment {
    /** Tag under which the fragment is added to a FragmentManager. */
    public String tag = getClass().getSimpleName();
    protected ImmersionBar mImmersionBar;
    private View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) {
            getBundleExtras(extras);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = createView(inflater, container);
        }
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (immersionEnabled()) {
            mImmersionBar = ImmersionBar.with(this);
            immersionInit(mImmersionBar);
        }
        initView(view);
        initLogic();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mRootView = null;
    }

    /**
     * Builds the content view; by default it inflates getLayoutRes.
     */
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    protected abstract int getLayoutRes();

    protected void getBundleExtras(Bundle extras) {
    }

    protected void initView(View view) {
    }

    protected abstract void initLogic();

    protected boolean immersionEnabled() {
        return true;
    }

    /**
     * Applies the status-bar settings; by default only what the bar was given (nothing).
     */
    protected void immersionInit(ImmersionBar immersionBar) {
        immersionBar.init();
    }
}
