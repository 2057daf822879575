/*
 * Shows the current family's scenes of one type in a draggable, pull-to-refresh list. initView
 * reads the type from the arguments and wires the adapter and drag helper. initLogic starts the
 * first load and sets isinitLogic, so onStart reloads on later starts. getAllScene refills the
 * list that the adapter shares and switches the loading or empty view, and ending a drag sends the
 * new id order to sortScene. Each row's button runs its scene, or its switch changes the scene's
 * status and is flipped back if that fails.
 */
package com.altabex.smarthome.fragment.main.newpage;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.LogUtil;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.scene.CreateSceneActivity;
import com.altabex.smarthome.activity.scene.SelectSceneTypeActivity;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseFragment;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.enums.DeviceStatus;
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.views.LoadingView;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SceneNewFragment extends BaseFragment {
    private final String TAG = SceneNewFragment.class.getSimpleName();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @BindView(R.id.loading_view)
    LoadingView loadingView;
    @BindView(R.id.ll_on_off)
    LinearLayout onOffRl;
    @BindView(R.id.rl_all_open)
    RelativeLayout rlAllOpen;
    @BindView(R.id.rl_all_close)
    RelativeLayout rlAllClose;

    /**
     * Backing list shared by several users: the adapter gets this same reference, getAllScene
     * clears and refills it in place, and startChangePosition reads its order after a drag.
     */
    List<MultiItemEntity> list;

    private SmartSceneAdapter mAdapter;

    /**
     * Passed to getSceneList, and compared with SCENE_TYPE_HM to choose the on/off bar visibility,
     * the empty state and whether a sort posts an event.
     */
    private int sceneType;
    public static final int SCENE_TYPE_HM = 1;//手动模式
    public static final int SCENE_TYPE_SM = 2;

    public static final int ITEM_TYPE_TITLE = 1;//title
    public static final int ITEM_TYPE_ITEM = 2;//item

    /**
     * Set at the end of initLogic; onStart reloads only when it is true.
     */
    private boolean isinitLogic;

    /**
     * Holds the most recent instance; each newInstance call overwrites it.
     */
    private static SceneNewFragment fragment;

    /**
     * The type is stored both in the arguments under "scene_type" and directly in the field;
     * initView prefers the bundle value and falls back to the field when the key is absent.
     */
    public static SceneNewFragment newInstance(int sceneType) {
        Bundle args = new Bundle();
        fragment = new SceneNewFragment();
        args.putInt("scene_type", sceneType);
        fragment.setArguments(args);
        fragment.sceneType = sceneType;
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_scene_new;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        if (getArguments() != null) {
            sceneType = getArguments().getInt("scene_type", sceneType);
        }
        refreshLayout.setEnableLoadmore(false);
        // The list must exist before SmartSceneAdapter is built on the next line, because the
        // adapter's constructor passes this list to the base adapter.
        list = new ArrayList<>();

        mAdapter = new SmartSceneAdapter();

        // One rounded-corner transform, with radius CommonUtils.px2dip(20), is shared by the
        // all-open and all-close backgrounds.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.px2dip(20)));
        // A custom target is used because the loaded drawable becomes a RelativeLayout background,
        // set through setBackground, and is not put in an ImageView.
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                rlAllOpen.setBackground(resource);
            }
        };
        Glide.with(_mActivity)
                .load(R.drawable.all_open_bg)
                .apply(requestOptions)
                .into(target);
        SimpleTarget<Drawable> targetClose = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                rlAllClose.setBackground(resource);
            }
        };
        Glide.with(_mActivity)
                .load(R.drawable.all_close_bg)
                .apply(requestOptions)
                .into(targetClose);

        // The all-on/all-off bar appears only for SCENE_TYPE_HM; any other type hides it with
        // GONE, so it takes no space.
        if (sceneType == SCENE_TYPE_HM) {
            onOffRl.setVisibility(View.VISIBLE);
        } else {
            onOffRl.setVisibility(View.GONE);
        }


        // The callback wraps mAdapter, and enableDragItem gets the same ItemTouchHelper that is
        // attached to recyclerView, so long-press drags move rows in the adapter's data.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(mAdapter);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
        // 开启拖拽
        mAdapter.enableDragItem(mItemTouchHelper);
        mAdapter.setOnItemDragListener(onItemDragListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        recyclerView.setAdapter(mAdapter);

        initListener();
    }


    @Override
    public boolean showToolBar() {
        return false;
    }

    /**
     * Pull-to-refresh reloads through getAllScene; tapping a row opens SelectSceneTypeActivity for
     * that scene.
     */
    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getAllScene();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is cast to SceneListBean before the permission check; a user for whom
                // isRole() is false gets only a toast.
                SceneListBean sceneListBean = (SceneListBean) adapter.getItem(position);
                if (!App.getInstance().isRole()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }
                // The whole bean and its sceneType string travel in the bundle under
                // "scene_list_bean" and "extra_scene_type".
                Bundle bundle = new Bundle();
                bundle.putSerializable("scene_list_bean", sceneListBean);
                bundle.putString("extra_scene_type", sceneListBean.sceneType);
                Start.start(SceneNewFragment.this, SelectSceneTypeActivity.class, bundle);
            }

        });
    }

    /**
     * Attaches the shared list and starts the first fetch, then sets isinitLogic so later starts
     * refetch.
     */
    @Override
    protected void initLogic() {
        mAdapter.setNewData(list);
        mAdapter.expandAll();
        getAllScene();
        isinitLogic = true;

        // Tapping the loading or empty view opens CreateSceneActivity, again only when isRole() is
        // true.
        loadingView.setOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!App.getInstance().isRole()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }
                Start.start(SceneNewFragment.this, CreateSceneActivity.class);
            }
        });
    }


    /**
     * Refetches on each start once initLogic has run, so scenes changed in the screens opened from
     * this list show when the user comes back.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isinitLogic) {
            getAllScene();
        }
    }

    //拖动时间触发
    OnItemDragListener onItemDragListener = new OnItemDragListener() {
        // Pull-to-refresh is turned off for the whole drag and turned back on in onItemDragEnd;
        // the start position is kept in startMove for that comparison.
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.i(TAG, "onItemDragStart: " + pos);
            refreshLayout.setEnableRefresh(false);
            //开始拖动的时候记录一下当前pos
            startMove = pos;
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
        }

        // Refresh is turned back on before any early return. A pos of -1
        // (RecyclerView.NO_POSITION) sends nothing. A drag from row 3 back to row 3 also sends
        // nothing, while 3 to 0 calls startChangePosition.
        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            Log.i(TAG, "onItemDragEnd: " + pos);
            Log.i(TAG, "onItemDragEnd: " + list);
            //获取到上次开始拖动的位置，如果移动后的与之前不一致，则开始调用接口去更换位置
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
            }
            if (pos == -1) {
                return;
            }
            if (startMove != pos) {
                startChangePosition();
            }
        }
    };

    /**
     * Adapter position where the current drag began; written in onItemDragStart and read in
     * onItemDragEnd.
     */
    private int startMove;

    /**
     * 拖动手动场景之后调用接口调整他们的顺序。
     */
    private void startChangePosition() {
        // Sends every scene id in the current list order, not only the moved one: after a drag
        // that leaves ids 7, 3, 9 on screen, sortScene gets ["7","3","9"]. Every item is cast to
        // SceneListBean.
        List<String> list1 = new ArrayList<>();
        SceneListBean bean;
        for (int i = 0; i < list.size(); i++) {
            bean = (SceneListBean) list.get(i);
            list1.add(String.valueOf(bean.sceneId));
        }
        App.getApiService()
                .sortScene(list1)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        // Only for SCENE_TYPE_HM does a successful sort also post event code
                        // 10112.
                        if (sceneType == SCENE_TYPE_HM) {
                            EventBusUtil.post(10112);
                        }
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pairs with unRegister in onDestroyView, so onMessageEvent is delivered only between view
        // creation and view destruction.
        EventBusUtil.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unRegister(this);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread; code 10108 shows the loading view and refetches, and every other
     * code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean baseEventBean) {
        switch (baseEventBean.getEventCode()) {
            case 10108:
                loadingView.setVisibility(View.VISIBLE);
                getAllScene();
                break;
        }
    }

    /**
     * tv_all_on sends "01" and tv_all_off sends "00" through setAllOnOff.
     */
    @OnClick({R.id.tv_all_on, R.id.tv_all_off})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_on:
                setAllOnOff("01");
                break;
            case R.id.tv_all_off:
                setAllOnOff("00");
                break;
        }

    }

    /**
     * Sends the on/off string with the current family id and DeviceStatus.ALLONOFF's value; the
     * result only shows a toast and the scene list is not reloaded.
     */
    private void setAllOnOff(String onOff) {
        App.getApiService()
                .controlFamilyAllDeviceOnOff(String.valueOf(App.getInstance().getCurFamilyId()),
                        onOff, DeviceStatus.ALLONOFF.getValue())
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getResources().getString(R.string.operate_successfully));
                    }
                }, new ErrorConsumer(R.string.operate_failure));
    }

    /**
     * 获取所有的场景。
     */
    private void getAllScene() {
        //家庭信息为null时隐藏加载视图
        if (App.getInstance().getCurFamily() == null) {
            loadingView.setVisibility(View.GONE);
            return;
        }
        // Asks for page 1 with a page size of 10000, so one request covers up to 10000 scenes of
        // this family and type.
        App.getApiService().getSceneList(App.getInstance().getCurFamilyId(), sceneType, 1, 10000)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<SceneListBean>>() {
                    @Override
                    public void onSuccess(List<SceneListBean> data) {
                        // The result is dropped if the host activity is finishing, before any view
                        // is touched.
                        if (_mActivity.isFinishing()) return;
                        // Cleared and refilled in place instead of replaced, because the adapter
                        // and the drag code hold this same list; setNewData below then redraws it.
                        list.clear();
                        if (!ListUtils.isEmpty(data)) {
                            list.addAll(data);
                            if (list.size() > 0) {
                                loadingView.setVisibility(View.GONE);
                            } else {
                                loadingView.setVisibility(View.VISIBLE);
                                showEmpty();
                            }
                        } else {
                            // A null or empty response shows the empty state through showEmpty.
                            loadingView.setVisibility(View.VISIBLE);
                            showEmpty();
                        }

                        mAdapter.setNewData(list);
                        refreshLayout.finishRefresh();
                    }

                    // On a server-reported failure the rows already shown stay; the empty state
                    // appears only if nothing was loaded before.
                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        super.onFailed(errCode, errMsg);
                        refreshLayout.finishRefresh();
                        if (list.size() == 0) {
                            loadingView.setVisibility(View.VISIBLE);
                            showEmpty();
                        }
                    }
                }, new ErrorConsumer() {
                    // Thrown errors follow the same rule as onFailed, but skip all view work when
                    // the activity is finishing; the base accept runs last.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (_mActivity.isFinishing()) return;
                        refreshLayout.finishRefresh();
                        if (list.size() == 0) {
                            loadingView.setVisibility(View.VISIBLE);
                            showEmpty();
                        }
                        super.accept(throwable);
                    }
                });
    }

    /**
     * 执行手动场景。
     *
     * @param sceneId 场景ID
     */
    private void executeScene(long sceneId) {
        // Logs the click time here and the success time below with the same sceneId, so the two
        // lines bracket the request.
        LogUtil.i(TAG, "点击时间：" + System.currentTimeMillis() + "ID:" + sceneId);
        App.getApiService().executeScene(sceneId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtil.i(TAG, "接口调用成功时间：" + System.currentTimeMillis() + "ID:" + sceneId);
                        ToastUtils.showShort(getResources().getString(R.string.operate_successfully));
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(getResources().getString(R.string.operate_failure));
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Single-layout draggable adapter over the shared list; each row is treated as a
     * SceneListBean.
     */
    private class SmartSceneAdapter extends BaseItemDraggableAdapter<MultiItemEntity, BaseViewHolder> {

        public SmartSceneAdapter() {
            super(R.layout.item_smart_scene_content, list);
        }

        @Override
        protected void convert(BaseViewHolder holder, MultiItemEntity item) {
            SceneListBean bean = (SceneListBean) item;
            holder.setText(R.id.tv_item_name, bean.sceneName);

            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(CommonUtils.px2dip(30)));

            // The Glide target from an earlier bind is kept as a tag on ll_click and cleared
            // before a new load, so a recycled row does not get an icon requested for another
            // scene.
            LinearLayout llClick = holder.getView(R.id.ll_click);
            Object previousTarget = llClick.getTag(R.id.ll_click);
            if (previousTarget instanceof SimpleTarget) {
                Glide.with(_mActivity).clear((SimpleTarget<?>) previousTarget);
            }
            SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    ((LinearLayout) holder.getView(R.id.ll_click)).setBackground(resource);
                }
            };
            llClick.setTag(R.id.ll_click, target);
            Glide.with(_mActivity)
                    .load(bean.iconPath)
                    .apply(requestOptions)
                    .into(target);

            // Rows whose sceneType string is "2" show the switch, checked when sceneStatus is
            // "01"; all other rows show the execute button.
            if ("2".equals(bean.sceneType)) {
                holder.getView(R.id.item_button).setVisibility(View.GONE);
                holder.getView(R.id.sb_md).setVisibility(View.VISIBLE);
                ((SwitchButton) holder.getView(R.id.sb_md)).setChecked("01".equals(bean.sceneStatus));
            } else {
                holder.getView(R.id.item_button).setVisibility(View.VISIBLE);
                holder.getView(R.id.sb_md).setVisibility(View.GONE);
            }

            // Listeners are set again on every bind so they capture this row's bean and not one
            // from an earlier bind of the recycled view.
            holder.getView(R.id.item_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    executeScene(bean.sceneId);
                }
            });
            // updateSmSwitch reads the switch's isChecked() at click time to pick the status it
            // sends.
            holder.getView(R.id.sb_md).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateSmSwitch(bean.sceneId, ((SwitchButton) v));
                }
            });
        }
    }

    /**
     * For SCENE_TYPE_HM the empty state is only a hidden loading view; other types show the
     * no-scene icon and a create-scene prompt, whose tap goes through the listener set in
     * initLogic.
     */
    private void showEmpty() {
        if (sceneType == SCENE_TYPE_HM) {
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.showEmptyView(R.drawable.icon_no_liandong_scene,
                    getResources().getString(R.string.has_no_scene),
                    getResources().getString(R.string.create_scene));
        }
    }

    /**
     * A checked switch sends "01" and an unchecked one sends "00"; the other updateScene arguments
     * are null.
     */
    private void updateSmSwitch(long sceneId, SwitchButton sb_md) {
        String sceneStatus = sb_md.isChecked() ? "01" : "00";
        App.getApiService()
                .updateScene(sceneId, null, null, sceneStatus, null)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                    }

                    // Both failure paths invert the switch's current state: a switch that sent
                    // "01" while checked ends up unchecked.
                    @Override
                    public void onFailed(int errCode, String errMsg) {
                        super.onFailed(errCode, errMsg);
                        //恢复点击之前的操作,避免UI异常
                        sb_md.setChecked(!sb_md.isChecked());
                    }
                }, new ErrorConsumer(R.string.modify_failure) {
                    // The switch is flipped back before the base accept runs, so the flip happens
                    // even if that handling throws.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //恢复点击之前的操作,避免UI异常
                        sb_md.setChecked(!sb_md.isChecked());
                        super.accept(throwable);
                    }
                });
    }
}
