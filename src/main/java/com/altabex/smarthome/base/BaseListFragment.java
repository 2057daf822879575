package com.altabex.smarthome.base;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.altabex.smarthome.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A fragment showing one list: mRecyclerView inside the pull-to-refresh mRefreshLayout, filled by
 * mAdapter, whose rows use initItemLayout and are bound by bindItem. A subclass with its own
 * getLayoutRes must hold both views (ids refreshLayout and rcl) in that layout.
 */
public abstract class BaseListFragment<T> extends BaseFragment {

    /**
     * The only list type setListType knows: a LinearLayoutManager.
     */
    public static final int LINEAR_LAYOUT_MANAGER = 0;

    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rcl)
    protected RecyclerView mRecyclerView;
    protected BaseQuickAdapter<T, BaseViewHolder> mAdapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_base_list;
    }

    /**
     * Builds mAdapter, runs initSetting, then attaches the adapter and the refresh listener, so a
     * subclass's initView may use mAdapter after super.initView.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter = new BaseQuickAdapter<T, BaseViewHolder>(initItemLayout()) {
            @Override
            protected void convert(BaseViewHolder helper, T item) {
                bindItem(helper, item);
            }
        };
        initSetting();
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshListener();
            }
        });
    }

    /*列表项布局*/
    @LayoutRes
    protected abstract int initItemLayout();

    /**
     * Sets up the list (isOpenLoad, setListType, empty view, listeners); mAdapter exists by then.
     */
    protected abstract void initSetting();

    /*绑定列表项*/
    protected abstract void bindItem(BaseViewHolder holder, T item);

    /**
     * Called on pull-to-refresh; a subclass reloads and then calls okRefresh.
     */
    protected void refreshListener() {
    }

    /*是否开启下拉刷新、上拉加载*/
    protected void isOpenLoad(boolean isRefresh, boolean isLoadMore) {
        mRefreshLayout.setEnableRefresh(isRefresh);
        mRefreshLayout.setEnableLoadmore(isLoadMore);
    }

    /**
     * type must be LINEAR_LAYOUT_MANAGER; isVertical picks the orientation.
     */
    protected void setListType(int type, boolean isVertical) {
        if (type != LINEAR_LAYOUT_MANAGER) {
            throw new IllegalArgumentException("Unknown list type " + type);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity,
                isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
    }

    /*结束下拉刷新*/
    protected void okRefresh() {
        mRefreshLayout.finishRefresh();
    }
}
