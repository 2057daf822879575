/*
 * Shows a family's rooms in a list and runs in one of two modes, chosen by the launch extras. With
 * a family it manages rooms: open one for editing, add one, or reorder them. With a device it acts
 * as a picker that returns the tapped room. Rooms load from the API on resume and on
 * pull-to-refresh, and each load replaces both the list field and the adapter data. The toolbar's
 * right-hand text acts as a toggle between sorting and saving, and the adapter's sort flag sets
 * the row icons and stops reloads while a new order is unsaved.
 */
package com.altabex.smarthome.activity.area;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.FamilyRoomBean;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.utils.UIUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaManagerActivity extends BaseActivity implements OnRefreshListener, OnItemDragListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.btn_bottom)
    TextView btnBottom;

    @BindView(R.id.layout_bottom)
    LinearLayout ll;

    private AddFamilyDialog addFamilyDialog;
    /**
     * When not null, this selects management mode, which enables the add bar, room editing and the
     * family id used for requests.
     */
    FamilyData familyData;
    /**
     * When not null, this selects picker mode; its roomId marks which loaded room is shown as
     * checked.
     */
    DeviceVO vo;
    private FamilyAdapter adapter;
    /**
     * This is the same object the adapter holds, so the order produced by dragging is the order
     * that toSave sends.
     */
    private List<FamilyRoomBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_family_manager;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        familyData = (FamilyData) extras.get("family_data");
        vo = (DeviceVO) extras.get("device_vo");
        // With neither extra the screen closes; with one present, the rest of the class branches
        // on which one it is.
        if (familyData == null && vo == null) finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        btnBottom.setText(R.string.add_room_new);
        list = new ArrayList<>();
        // Picker mode has no family to add rooms to, so the bottom add bar is hidden from the
        // start.
        if (familyData == null) ll.setVisibility(View.GONE);
        topBar.setToolBarTitle(getString(R.string.room_management));
        adapter = new FamilyAdapter(list);
        // Dragging is attached here but stays inactive, because long-press toggling is switched
        // off below until sort mode begins.
        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableDragItem(itemTouchHelper);

        adapter.setOnItemDragListener(this);
        adapter.setToggleDragOnLongPress(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FamilyRoomBean bean = (FamilyRoomBean) adapter.getItem(position);
                if (familyData != null) {
                    // Only the role id 100001 may edit a room; any other role gets a toast and
                    // nothing opens.
                    if (100001 != familyData.getRoleId().intValue()) {
                        ToastUtils.showShort(getResources().getString(R.string.no_permission));
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("family_data", familyData);
                    bundle.putSerializable("family_room", bean);
                    Start.start(AreaManagerActivity.this, AddAreaActivity.class, bundle);
                } else if (vo != null) {
                    Intent intent = new Intent();
                    intent.putExtra("family_room", bean);
                    // The caller reads the chosen room from "family_room".
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        UIUtil.addRecyclerViewItemDecoration(recyclerView);
        refreshLayout.setOnRefreshListener(this);
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_toolbar_right) {
            // The right-hand text is the mode state and is compared with the localized strings, so
            // it must exactly match one of them for a tap to do anything.
            if (topBar.getRightText().equals(getString(R.string.sort))) {
                adapter.setSort(1);
                topBar.setRightText(R.string.save);
                adapter.setToggleDragOnLongPress(true);
                ll.setVisibility(View.GONE);
                // Pull-to-refresh is disabled while sorting, so a reload cannot replace the
                // reordered list before it is saved.
                refreshLayout.setEnableRefresh(false);
            } else if (topBar.getRightText().equals(getString(R.string.save))) {
                topBar.setRightText(R.string.sort);
                adapter.setToggleDragOnLongPress(false);
                adapter.setSort(0);
                // the add button stays hidden when there is no family to add rooms to
                if (familyData != null) ll.setVisibility(View.VISIBLE);
                refreshLayout.setEnableRefresh(true);
                // The save is sent only after sort mode ends, using whatever order the list has at
                // that moment.
                toSave();
            }
        }
    }

    /**
     * Builds room ids in the list's current order. For example, rooms with ids 7, 3 and 9 dragged
     * into the order 3, 9, 7 send ["3","9","7"]. On success it posts event 10006 and shows a
     * toast; a failure shows modify_failure.
     */
    private void toSave() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            ids.add(String.valueOf(list.get(i).homeRoomId));
        }
        App.getApiService().sortRoom(ids).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object data) {
                EventBusUtil.post(10006);
                ToastUtils.showShort(getResources().getString(R.string.modify_success));
            }
        }, new ErrorConsumer(R.string.modify_failure));
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        getData();
        // The request runs asynchronously, so the spinner is ended after a fixed delay whether or
        // not the data has arrived.
        refreshLayout.finishRefresh(1000);
    }

    @Override
    protected void onResume() {
        // This also runs on first display and after returning from AddAreaActivity, so edits made
        // there appear here. While sorting, the unsaved order is kept and no reload happens.
        if (adapter.sortNum == 0) getData();
        super.onResume();
    }

    private void getData() {
        LoadingDialogUtils.showLoadingDialog(this);
        // Uses the passed family's id, or the app's current family when in picker mode. It
        // requests page 1 at the maximum page size so that all rooms come back in one response.
        App.getApiService().findRoom(familyData == null ? App.getInstance().getCurFamilyId() : familyData.getId(), 1, ApiService.MAX_PAGE_SIZE).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<List<FamilyRoomBean>>() {
            @Override
            public void onSuccess(List<FamilyRoomBean> data) {
                for (int i = 0; i < data.size(); i++) {
                    // A null roomId on the device skips the check, so no row is marked.
                    if (vo != null && vo.roomId != null && vo.roomId.equals(data.get(i).homeRoomId))
                        data.get(i).setCheck(true);
                }
                // Sorting is only offered when there are at least two rooms to reorder.
                if (data.size() > 1) {
                    topBar.setRightText(R.string.sort);
                }
                // The list field and the adapter share the same new object, so later drags change
                // the list that toSave reads.
                list = data;
                adapter.setNewData(data);
                LoadingDialogUtils.cancelLoadingDialog();
            }
        }, new ErrorConsumer() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                LoadingDialogUtils.cancelLoadingDialog();
                super.accept(throwable);
            }
        });
    }

    @OnClick(R.id.btn_bottom)
    public void showAddFamilyDialog() {
        // This is the same role check as for editing. The add bar that triggers it is only visible
        // when a family was passed.
        if (100001 != familyData.getRoleId().intValue()) {
            ToastUtils.showShort(getResources().getString(R.string.no_permission));
            return;
        }
        // The dialog is built once and reused, so its listener stays bound to this activity for
        // the dialog's lifetime.
        if (addFamilyDialog == null) {
            addFamilyDialog = new AddFamilyDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancle:
                            break;
                        case R.id.tv_confirm:
                            // An empty name returns before dismiss, so the dialog stays open with
                            // a hint toast.
                            if (TextUtils.isEmpty(addFamilyDialog.getInputText())) {
                                ToastUtils.showShort(getResources().getString(R.string.create_family_hint));
                                return;
                            }
                            addArea(addFamilyDialog.getInputText());
                            break;
                    }
                    // Cancel and a confirm with a name both close the dialog; the request then
                    // runs independently.
                    addFamilyDialog.dismiss();
                }
            });
        }
        addFamilyDialog.setHint(UIUtil.getString(R.string.add_room_hint));
        addFamilyDialog.show();
    }

    private void addArea(String areaName) {
        // On success it posts event 10005 and reloads the list so the new room appears.
        App.getApiService().createRoom(familyData == null ? App.getInstance().getCurFamilyId() : familyData.getId(), areaName).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object data) {
                EventBusUtil.post(10005);
                getData();
            }
        }, new ErrorConsumer(R.string.add_failure));
    }


    /**
     * The drag callbacks only log; the actual reordering of items is done by the adapter itself.
     */
    @Override
    public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
        Log.i(TAG, "onItemDragStart: " + pos);
    }

    @Override
    public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        Log.i(TAG, "move from: " + from + "/to:" + to);
    }

    @Override
    public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
        Log.i(TAG, "onItemDragEnd: " + pos);
    }


    /**
     * Row adapter whose right-hand icon depends on the mode: a check mark in picker mode,
     * otherwise a sort handle or a forward arrow.
     */
    private class FamilyAdapter extends BaseItemDraggableAdapter<FamilyRoomBean, BaseViewHolder> {

        /**
         * A value of 0 means normal display and any other value means sort mode; onResume reads it
         * to skip reloading while sorting.
         */
        private int sortNum = 0;

        public FamilyAdapter(List<FamilyRoomBean> list) {
            super(R.layout.item_family, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, FamilyRoomBean item) {
            if (vo != null) {
                if (item.isCheck()) {
                    helper.setImageResource(R.id.img_right, R.drawable.icon_checked_true);
                } else helper.setImageBitmap(R.id.img_right, null);
            } else {
                if (sortNum != 0) {
                    helper.setImageResource(R.id.img_right, R.drawable.icon_sort);
                } else helper.setImageResource(R.id.img_right, R.drawable.icon_forward);
            }
            helper.setText(R.id.tv_item_name, item.getRoomName());
        }

        public void setSort(int sortNum) {
            this.sortNum = sortNum;
            // Every visible row is redrawn so that all icons switch together when the mode
            // changes.
            notifyDataSetChanged();
        }
    }


}
