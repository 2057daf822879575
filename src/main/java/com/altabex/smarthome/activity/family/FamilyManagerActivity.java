/*
 * Lists the user's families and lets the user open or create one. The list is loaded from
 * findFamily on every resume, on pull-to-refresh, and on EventBus event 10001, which
 * FamilyInformationActivity posts after a successful edit; each load replaces the adapter's whole
 * list. Tapping a row opens FamilyInformationActivity with that row's FamilyData under
 * "family_data". The bottom button opens CreateFamilyActivity.
 */
package com.altabex.smarthome.activity.family;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.utils.UIUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭管理
 */
public class FamilyManagerActivity extends BaseActivity implements OnRefreshListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;

    private FamilyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so an edit made on the detail screen reloads this
        // list even while it is in the background.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unRegister(this);
        super.onDestroy();
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_family_manager;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        topBar.setToolBarTitle(getString(R.string.family_manager));
        btnBottom.setText(R.string.add_new_family);
        adapter = new FamilyAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, FamilyInformationActivity.class);
                // The item is cast to Serializable to fit the extra, so FamilyData has to stay
                // Serializable.
                Serializable data = (Serializable) adapter.getItem(position);
                intent.putExtra("family_data", data);
                startActivity(intent);
            }
        });
        UIUtil.addRecyclerViewItemDecoration(recyclerView);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
        // The refresh indicator closes after 1000 ms whether or not the request has returned.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    protected void onResume() {
        // Reloading on each resume is how this list picks up new, renamed or deleted families
        // after the user returns from a child screen.
        getData();
        super.onResume();
    }

    private void getData() {
        // Only the first page, of up to MAX_PAGE_SIZE families, is fetched, and setNewData
        // replaces the current list with it.
        App.getApiService().findFamily(1, ApiService.MAX_PAGE_SIZE)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FamilyData>>() {
                    @Override
                    public void onSuccess(List<FamilyData> familyData) {
                        adapter.setNewData(familyData);
                    }
                }, new ErrorConsumer());
    }

    @OnClick(R.id.btn_bottom)
    public void startCreateFamily() {
        Start.start(this, CreateFamilyActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean event) {
        // Only 10001 triggers a reload. Other codes, such as 10003 from a deletion, are ignored
        // here, and the list catches up on the next resume.
        if (event.getEventCode() == 10001) {
            getData();
        }
    }

    /**
     * One row per family, built from item_family and showing only its home name.
     */
    private class FamilyAdapter extends BaseQuickAdapter<FamilyData, BaseViewHolder> {

        public FamilyAdapter() {
            super(R.layout.item_family);
        }

        @Override
        protected void convert(BaseViewHolder helper, FamilyData item) {
            helper.setText(R.id.tv_item_name, item.getHomeName());
        }
    }
}
