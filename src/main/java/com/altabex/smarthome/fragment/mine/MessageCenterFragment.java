/*
 * Shows a paged list of alarm or reminder messages in two tabs, with the first tab chosen from a
 * push-notification extra. getBundleExtras stores which tab to open, initLogic picks that tab and
 * sends the first request, and getMsg fetches one page at a time into MessageAdapter. Load-more
 * advances curPage, pull-to-refresh or a tab click resets it, and a failed request rolls it back.
 * The field which (0 alarm, 1 reminder) is shared by every request, the delete dialog and the tab
 * styling, so each acts on the tab selected at that moment. Deleting removes all messages of the
 * current type on the server and empties the local list.
 */
package com.altabex.smarthome.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.mine.MessagePushSettingActivity;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseFragment;
import com.altabex.smarthome.bean.JpushReceiveBean;
import com.altabex.smarthome.bean.MessageData;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.dialog.HintDialog;
import com.altabex.smarthome.views.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * desc :消息中心
 */
public class MessageCenterFragment extends BaseFragment implements OnRefreshListener, OnLoadmoreListener {
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_alarm)
    TextView tvAlarm;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.view_alarm)
    View viewAlarm;
    @BindView(R.id.view_notice)
    View viewNotice;
    /**
     * Message mode from the launch extras: "1" opens the alarm tab and any other value opens the
     * reminder tab. getBundleExtras sets it and initLogic reads it, so the extras must be handled
     * before the logic runs.
     */
    private String external_click;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-H:mm", Locale.getDefault());
    private MessageAdapter mAdapter;
    /**
     * One-based page to request next; pageSize is the number of messages asked for per page.
     */
    private int curPage = 1;
    private int pageSize = 20;
    /**
     * Page count from the last successful response, used to turn load-more off on the final page.
     */
    private int totalPages;
    private HintDialog dialog;
    /**
     * Server type codes passed to both findNoticeMsg and deleteMsgBatch.
     */
    private final String alarm = "1";//告警
    private final String notice = "2";//提醒
    /**
     * Selected tab: wherever a request is built, 0 maps to the alarm code and 1 to the reminder
     * code.
     */
    private int which = 0;


    @Override
    protected void initLogic() {

        loadingView.setVisibility(View.VISIBLE);
        // In this branch which stays 0, so later refreshes, load-mores and deletes also use the
        // alarm code.
        if (external_click.equals("1")) {
            getMsg(alarm);
        } else {
            // Moves the tab highlight before the first request so the highlighted tab matches the
            // data being loaded.
            which = 1;
            setView(which);
            getMsg(notice);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Without the extra, the default "1" selects the alarm tab. Otherwise the extra is parsed
        // as JSON and its msg_mode decides, so a payload with msg_mode "2" opens the reminder tab.
        String extra = extras.getString("cn.jpush.android.EXTRA", "1");
        if (extra.equals("1")) {
            external_click = extra;
        } else {
            JpushReceiveBean jpushReceiveBean = new Gson().fromJson(extra, JpushReceiveBean.class);
            external_click = jpushReceiveBean.getMsg_mode();
        }

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar.setToolBarTitle(getString(R.string.message_manager));
        topBar.setRightText(getString(R.string.setting));

        mAdapter = new MessageAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadmoreListener(this);


        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built once and reused. Its confirm handler reads which at click
                // time, so it deletes the type of the tab shown then, not the tab shown when the
                // dialog was created.
                if (dialog == null) {
                    dialog = new HintDialog(_mActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_confirm:
                                    deleteMsg(which == 0 ? alarm : notice);
                                    break;
                                case R.id.tv_cancle:
                                    break;
                            }
                            // Both buttons dismiss the dialog; only confirm sends the delete
                            // request.
                            dialog.dismiss();
                        }
                    }, "", getString(R.string.delete_msg_hint));
                }
                dialog.show();
            }
        });
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Start.start(MessageCenterFragment.this, MessagePushSettingActivity.class);
            }
        });
    }

    /**
     * Requests page curPage of the given type and merges it into the adapter. Callers set curPage
     * first, because this method only changes it to roll back a failure.
     */
    private void getMsg(String type) {
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService().findNoticeMsg(curPage, pageSize, type)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<MessageData>>() {
                    @Override
                    public void onSuccess(List<MessageData> messageTitles) {
                        // A first page replaces the list; later pages are appended.
                        if (curPage == 1) {
                            mAdapter.getData().clear();
                        }
                        totalPages = responseData.getPage().getTotalPages();
                        // Example: with 3 total pages, loading page 3 disables load-more while
                        // page 2 keeps it enabled. A total of 0 also disables it, because curPage
                        // is at least 1.
                        if (curPage >= totalPages) {
                            refreshLayout.setEnableLoadmore(false);
                        } else {
                            refreshLayout.setEnableLoadmore(true);
                        }
                        // The empty view and the hidden delete icon depend only on the size of
                        // this page.
                        if (messageTitles.size() == 0) {
                            loadingView.showEmptyView(R.drawable.icon_not_alarm, getString(R.string.has_no_msg));
                            ivDelete.setVisibility(View.GONE);
                        } else {
                            loadingView.setVisibility(View.GONE);
                            ivDelete.setVisibility(View.VISIBLE);
                        }
                        mAdapter.getData().addAll(messageTitles);
                        mAdapter.notifyDataSetChanged();
                        // Expands every expandable item after the data changes so nested rows show
                        // without a tap.
                        mAdapter.expandAll();
                        // Both finish calls run whichever gesture started the request, stopping
                        // the active indicator.
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        LoadingDialogUtils.cancelLoadingDialog();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Undoes the increment from onLoadmore so a retry asks for the same page:
                        // a failed load of page 3 leaves curPage at 2, and the next load-more asks
                        // for 3 again. Page 1 is never decremented.
                        if (curPage > 1) {
                            curPage -= 1;
                        }
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        super.onFailed(code, msg);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (curPage > 1) {
                            curPage -= 1;
                        }
                        // View updates are skipped once the host activity is finishing or
                        // destroyed, but the toast and the base handler still run.
                        if (!_mActivity.isFinishing() && !_mActivity.isDestroyed()) {
                            loadingView.showEmptyView(R.drawable.icon_no_network);
                            refreshLayout.finishLoadmore();
                            refreshLayout.finishRefresh();
                            LoadingDialogUtils.cancelLoadingDialog();
                        }
                        ToastUtils.showShort(R.string.get_data_failure);
                        super.accept(throwable);
                    }
                });
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // Advances before fetching; getMsg's failure handlers step back if the page does not
        // arrive.
        curPage += 1;
        getMsg(which == 0 ? alarm : notice);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Restarts at page 1, which makes onSuccess clear the existing list before adding results.
        curPage = 1;
        getMsg(which == 0 ? alarm : notice);
    }


    /**
     * Deletes every message of the given type in one batch call. On success the local list is
     * cleared without a refetch; failures are reported by ErrorConsumer with the delete-failure
     * text.
     */
    private void deleteMsg(String type) {

        App.getApiService().deleteMsgBatch(type)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new Consumer<ResponseData>() {
                    @Override
                    public void accept(ResponseData responseData) throws Exception {
                        ToastUtils.showShort(getResources().getString(R.string.delete_success));
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        ivDelete.setVisibility(View.GONE);
                    }
                }, new ErrorConsumer(R.string.delete_failure));
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_message_center;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }


    /**
     * Selecting a tab restyles both tabs and reloads from page 1 for that tab's type.
     */
    @OnClick({R.id.tv_alarm, R.id.tv_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_alarm:
                which = 0;
                setView(which);
                onRefresh(refreshLayout);

                break;
            case R.id.tv_notice:
                which = 1;
                setView(which);
                onRefresh(refreshLayout);
                break;
        }
    }

    /**
     * Highlights the selected tab: its label and underline take the login_btn_n colour, while the
     * other tab gets the normal text colour and the item background colour for its underline.
     */
    private void setView(int which) {
        tvAlarm.setTextColor(which == 0 ? getResources().getColor(R.color.login_btn_n) : getResources().getColor(R.color.mine_right_text_color));
        tvNotice.setTextColor(which == 0 ? getResources().getColor(R.color.mine_right_text_color) : getResources().getColor(R.color.login_btn_n));
        viewAlarm.setBackgroundColor(which == 0 ? getResources().getColor(R.color.login_btn_n) : getResources().getColor(R.color.item_bg_color));
        viewNotice.setBackgroundColor(which == 0 ? getResources().getColor(R.color.item_bg_color) : getResources().getColor(R.color.login_btn_n));
    }


    /**
     * Two row types share one list. convert fills only type 2 rows and casts them to MessageData;
     * type 1 rows are inflated but not bound here.
     */
    private class MessageAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
        public MessageAdapter() {
            super(null);
            // item type 1: title row, item type 2: message content row
            addItemType(1, R.layout.item_message_title);
            addItemType(2, R.layout.item_message_content);
        }

        @Override
        protected void convert(BaseViewHolder helper, MultiItemEntity item) {
            switch (helper.getItemViewType()) {
                case 2:
                    MessageData messageData = (MessageData) item;
                    // updateTime is in epoch milliseconds. A message from today shows the
                    // localized "today" word plus the second space-separated part of the formatted
                    // time, such as "14:05:09"; older messages show the full formatted timestamp.
                    boolean today = TimeUtils.isToday(messageData.getUpdateTime().longValue());
                    String time = TimeUtils.millis2String(messageData.getUpdateTime().longValue());
                    if (today) {
                        helper.setText(R.id.tv_item_title, MessageCenterFragment.this.getString(R.string.today) + " " + time.split(" ")[1]);
                    } else {
                        helper.setText(R.id.tv_item_title, TimeUtils.millis2String(messageData.getUpdateTime().longValue()));
                    }

                    // Title and content are joined with no separator.
                    helper.setText(R.id.tv_item_content, messageData.getTitle() + messageData.getContent());
                    break;
            }
        }
    }
}
