/*
 * Base for fragments that show a single vertical RecyclerView inside a pull-to-refresh layout.
 * initView sets the layout manager, obtains the subclass adapter from initAdapter, points list at
 * that adapter's data and installs the refresh listener; subclasses load rows in getData and hand
 * them to refreshData. getData is triggered on resume, on becoming visible or unhidden, and on
 * each pull-down, so it can run several times in a row and must tolerate repeated calls.
 */
package com.altabex.smarthome.fragment;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseFragment;
import com.altabex.smarthome.views.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public abstract class OnlyRclFragment<T, K extends BaseViewHolder> extends BaseFragment {
    @BindView(R.id.rcl)
    protected RecyclerView rcl;
    @BindView(R.id.loading_view)
    protected LoadingView loadingView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    protected BaseQuickAdapter<T, K> adapter;
    protected List<T> list;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_only_rcl;
    }

    @Override
    protected void initLogic() {

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        LinearLayoutManager manager = new LinearLayoutManager(_mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl.setLayoutManager(manager);
        // With load-more off, pull-down is the only gesture that calls getData.
        refreshLayout.setEnableLoadmore(false);
        adapter = initAdapter();
        // list shares the adapter's own backing list until refreshData replaces it.
        list = adapter.getData();
        rcl.setAdapter(adapter);


        initListener();
    }

    /**
     * Called once from initView; the returned adapter must not be null, since its data is read and
     * it is attached right afterwards.
     */
    protected abstract BaseQuickAdapter initAdapter();

    /**
     * An override that does not call super loses the pull-down hookup to getData.
     */
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getData();
            }
        });
    }

    /**
     * Inflated with a null parent, so the layout_* attributes on the footer's root are ignored;
     * before initView the adapter is null and the footer is dropped.
     */
    protected void setfootView(@LayoutRes int layoutRes) {
        View footView = LayoutInflater.from(_mActivity).inflate(layoutRes, null);
        if (adapter != null)
            adapter.addFooterView(footView);
    }

    /**
     * Uses the given list as both list and the adapter's data, so later changes to that list show
     * up through list.
     */
    protected void refreshData(List<T> data) {
        this.list = data;
        if (adapter != null)
            adapter.setNewData(this.list);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) getData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            getData();
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    protected abstract void getData();
}
