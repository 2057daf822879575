/*
 * Provides a pull-to-refresh, load-more record list with a date-range picker, leaving the data
 * source and row layout to subclasses through setAdapter and getRecordList. initView sets up a
 * vertical list, then initData creates the adapter and loads page 1 with ALL_RECORD, and only then
 * are the listeners attached. page and isLoadMore are shared with subclasses: refresh and every
 * range choice reset them to 1 and false, load-more increments page and sets isLoadMore, and the
 * subclass reads both when its request finishes. item holds the chosen range so refresh and
 * load-more reuse it.
 */
package com.altabex.smarthome.activity.device.detail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.StateRecordAdapter;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.dialog.SelectDateDialog;
import com.altabex.smarthome.enums.SelectDates;
import com.altabex.smarthome.utils.UIUtil;
import com.altabex.smarthome.views.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 状态记录
 */
public abstract class StateRecodeActivity<T> extends BaseActivity {

    @BindView(R.id.tv_record_time)
    TextView tvRecordTime;
    @BindView(R.id.rcl_state_record)
    RecyclerView rclStateRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    StateRecordAdapter<T> adapter;
    /**
     * Backing list handed to the adapter. It is created in initData just before setAdapter, so
     * subclasses can pass it to their adapter.
     */
    List<T> list;
    SelectDates item = SelectDates.ALL_RECORD;
    /**
     * Created on the first click and reused for every later one.
     */
    SelectDateDialog dialog;

    protected int page = 1;
    /**
     * Number of rows requested per page.
     */
    protected static final int PAGE_SIZE = 20;
    protected boolean isLoadMore;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_state_recode;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getResources().getString(R.string.state_record));
        LinearLayoutManager mManager = new LinearLayoutManager(mContext);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        rclStateRecord.setLayoutManager(mManager);
        UIUtil.addRecyclerViewItemDecoration(rclStateRecord);

        // initData sends the first request before the refresh and load-more listeners exist.
        initData();
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1 in replace mode, using the last chosen
                // range.
                page = 1;
                isLoadMore = false;
                getRecordList(item);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. Subclasses decrement it again if the
                // load fails.
                page++;
                isLoadMore = true;
                getRecordList(item);
            }
        });
    }

    private void initData() {
        // Must come before setAdapter, because subclass adapters are built on this list.
        list = new ArrayList<>();
        adapter = setAdapter();
        EmptyView emptyView = new EmptyView(this);
        emptyView.setEmptyText(R.string.no_data);
        emptyView.showEmptyIcon(View.GONE);
        adapter.setEmptyView(emptyView);
        rclStateRecord.setAdapter(adapter);
        // The first load uses ALL_RECORD, which matches the initial value of item.
        getRecordList(SelectDates.ALL_RECORD);
    }

    /**
     * Replaces all rows with the given list rather than appending.
     */
    protected void refreshList(List<T> list) {
        adapter.setNewData(list);
    }


    protected abstract StateRecordAdapter<T> setAdapter();

    protected abstract void getRecordList(SelectDates item);


    @OnClick(R.id.tv_record_time)
    public void onViewClicked() {
        if (dialog == null) {
            dialog = new SelectDateDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each option stores the range, resets paging and reloads from page 1. An
                    // unmatched id leaves item unchanged, but it still shows the current range's
                    // text and closes the dialog.
                    switch (v.getId()) {
                        case R.id.item_all_record:
                            item = SelectDates.ALL_RECORD;
                            page = 1;
                            isLoadMore = false;
                            getRecordList(SelectDates.ALL_RECORD);
                            break;
                        case R.id.item_this_month:
                            item = SelectDates.THIS_MONTH;
                            page = 1;
                            isLoadMore = false;
                            getRecordList(SelectDates.THIS_MONTH);
                            break;
                        case R.id.item_this_week:
                            item = SelectDates.THIS_WEEK;
                            page = 1;
                            isLoadMore = false;
                            getRecordList(SelectDates.THIS_WEEK);
                            break;
                        case R.id.item_today:
                            item = SelectDates.TODAY;
                            page = 1;
                            isLoadMore = false;
                            getRecordList(SelectDates.TODAY);
                            break;
                    }
                    // Shows the description of the range now in effect.
                    ToastUtils.showShort(item.getDesc());
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
}
