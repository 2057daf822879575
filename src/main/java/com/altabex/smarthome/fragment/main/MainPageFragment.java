/*
 * Drives the smart-home main page: a family title, a horizontal strip of scenes over a background
 * image, and a tab pager with one device list per room. Data moves through a chain of async calls:
 * getFamilyData loads families, onGetFamily picks the current one and calls getAreas, getAreas
 * rebuilds the room tabs and calls getSceneShowList, and that calls getMainBg, which ends the
 * pull-to-refresh spinner. The areaTitles and fragments lists are shared with the pager adapter
 * and pushed to it by setPages. At startup a cached family list fills the page first, and a
 * network reload runs 7 seconds later. EventBus codes, the pull-to-refresh and the family dialog
 * can each restart parts of the chain.
 */
package com.altabex.smarthome.fragment.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.AddDeviceActivity;
import com.altabex.smarthome.activity.family.FamilyManagerActivity;
import com.altabex.smarthome.adapter.DynamicPagerAdapter;
import com.altabex.smarthome.adapter.MainSceneListAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseFragment;
import com.altabex.smarthome.bean.BgImgSelectBean;
import com.altabex.smarthome.bean.CamreTokenBean;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.FamilyRoomBean;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.dialog.FamilyListDialog;
import com.altabex.smarthome.dialog.MainSceneHintDialog;
import com.altabex.smarthome.fragment.main.newpage.FamilyNewDeviceFragment;
import com.altabex.smarthome.utils.EventBusUtil;
import com.alnerex.cameralibrary.ui.cameralist.EZCameraListActivity;
import com.alnerex.cameralibrary.ui.util.OpenUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;
import com.yzs.yzsbaseactivitylib.util.DpUtils;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each network callback returns early when the host activity is finishing or destroyed, so views
 * are not touched after teardown.
 */
public class MainPageFragment extends BaseFragment {

    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.big_bg_ll)
    LinearLayout LlBigBg;
    @BindView(R.id.iv_button_camera)
    ImageView btnCamera;
    @BindView(R.id.iv_button_add)
    ImageView btnAdd;
    @BindView(R.id.tab_top)
    SlidingTabLayout tabTop;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.scene_recycle)
    RecyclerView sceneRecycle;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_bg_transparent)
    LinearLayout llBgTransparent;
    @BindView(R.id.img_main_bg)
    ImageView imgMainBg;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    Unbinder unbinder;
    /**
     * Parallel to fragments: the title at index i labels the page at index i, and index 0 is the
     * all-devices page.
     */
    private List<String> areaTitles = new ArrayList<>();
    /**
     * Device-list pages handed to the pager adapter; setPages pushes later changes to it, so both
     * lists must be changed in step.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private DynamicPagerAdapter adapter;
    /**
     * Last family list given to onGetFamily; read only inside that method.
     */
    private List<FamilyData> mFamilyList;

    private List<SceneListBean> sceneListBeans;
    private MainSceneListAdapter mainSceneListAdapter;
    /**
     * Runs the single delayed refetch posted in initLogic; onDestroyView clears it.
     */
    private final Handler refreshHandler = new Handler();
    /**
     * Created on first use by showFamilyDialog and then reused; getFamilyData(true) relies on it
     * already existing.
     */
    private FamilyListDialog familyListDialog;

    /**
     * Builds the family picker once and then fetches a fresh family list, which the success
     * callback loads into the dialog and shows.
     */
    private void showFamilyDialog() {
        if (familyListDialog == null) {
            familyListDialog = new FamilyListDialog(_mActivity);
            familyListDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    FamilyData familyData = (FamilyData) adapter.getItem(position);
                    // Selecting a family stores it as the current one in App before any reload, so
                    // later calls that read the current family use the new choice.
                    updateTitle(familyData);
                    //请求区域列表
                    EventBusUtil.post(10002);
                    familyListDialog.dismiss();
                }
            });
        }
        // Passing true routes the result into the dialog rather than onGetFamily, so opening the
        // picker does not rebuild the tabs.
        getFamilyData(true);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_page_test;
    }

    @Override
    protected void initLogic() {
        // The adapter is given the same list objects the fragment later clears and refills, then
        // pushes to it through setPages.
        adapter = new DynamicPagerAdapter(getChildFragmentManager(), areaTitles, fragments);
        vpContent.setAdapter(adapter);
        // A limit of 50 keeps up to 50 room pages on each side of the current one alive instead of
        // recreating them during swipes.
        vpContent.setOffscreenPageLimit(50);
        tabTop.setViewPager(vpContent);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sceneRecycle.setLayoutManager(linearLayoutManager);
        sceneListBeans = new ArrayList<>();
        mainSceneListAdapter = new MainSceneListAdapter(sceneListBeans);
        sceneRecycle.setAdapter(mainSceneListAdapter);
        // The listener keeps only the most recent hint dialog; each child click builds a new one
        // for the scene at that position.
        mainSceneListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            private MainSceneHintDialog mainSceneHintDialog;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SceneListBean> data = adapter.getData();
                SceneListBean sceneListBean = data.get(position);

                mainSceneHintDialog = new MainSceneHintDialog(_mActivity, sceneListBean);
                mainSceneHintDialog.show();
            }
        });

        // A pull runs the full chain with show false; the spinner is closed at the end of that
        // chain or by any failure handler along it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getFamilyData(false);
            }
        });

        // The cached list lets the page draw at once from saved data before any network reply.
        List<FamilyData> familyDataList = App.getInstance().getSaveFamily();
        if (!ListUtils.isEmpty(familyDataList)) {
            // Falls back to the first cached family when no current family was saved.
            FamilyData cachedFamily = App.getInstance().getSavedCurFamily();
            if (cachedFamily == null) {
                cachedFamily = familyDataList.get(0);
            }
            // Only a family with cached rooms takes the fast path; otherwise the page waits for
            // the network.
            if (!ListUtils.isEmpty(cachedFamily.getFamilyRoomBean())) {
                // deviceUpdate is false here, so rooms are not fetched again. The tabs below come
                // from the cached rooms of the current family.
                onGetFamily(familyDataList, false);
                if (!ListUtils.isEmpty(familyDataList)) {
                    if (!ListUtils.isEmpty(cachedFamily.getFamilyRoomBean())) {
                        // Tab 0 is "all devices" with room id 0; each cached room then adds one
                        // tab. For example, two rooms give three tabs: all devices, room A and
                        // room B.
                        areaTitles.add(getResources().getString(R.string.all_device));
                        fragments.add(FamilyNewDeviceFragment.newInstance(FamilyNewDeviceFragment.MAIN_LIST, 0));
                        for (int i = 0; i < cachedFamily.getFamilyRoomBean().size(); i++) {
                            fragments.add(FamilyNewDeviceFragment.newInstance(FamilyNewDeviceFragment.MAIN_LIST, cachedFamily.getFamilyRoomBean().get(i).homeRoomId));
                            areaTitles.add(cachedFamily.getFamilyRoomBean().get(i).roomName);
                        }
                    }
                    // The adapter and tab strip read the lists only here, so the tabs built above
                    // appear only after this call.
                    setPages();
                }
                // True also loads the background image after the scenes arrive.
                getSceneShowList(true);


                // After 7000 ms the cached view is replaced by fresh data, but only while the
                // fragment is visible to the user; otherwise no refetch is scheduled again.
                refreshHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getUserVisibleHint()) {
                            getFamilyData(false);
                        }

                    }
                }, 7000);
            } else {
                getFamilyData(false);
            }
        } else {
            getFamilyData(false);
        }
    }


    /**
     * 家庭列表
     */
    private void getFamilyData(boolean show) {
        // The arguments 1 and 10000 are passed to the family query, and the same pair is used for
        // the room and scene queries below.
        App.getApiService().findFamily(1, 10000).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<List<FamilyData>>() {
            @Override
            public void onSuccess(List<FamilyData> familyData) {
                if (_mActivity.isFinishing() || _mActivity.isDestroyed()) return;

                // show is true only from the family dialog; then the list just fills the dialog
                // and the page is left as it is.
                if (show) {
                    familyListDialog.setData(familyData);
                    familyListDialog.show();
                } else {
                    // Here !show is true, so onGetFamily goes on to call getAreas and continue the
                    // chain.
                    onGetFamily(familyData, !show);
                }
                // The list is saved on both paths, so the next cold start can use the cached fast
                // path.
                App.getInstance().setSaveFamily(familyData);
            }

            @Override
            public void onFailed(int code, String failed) {
                // The spinner is closed only on failure here; on success the chain closes it
                // later.
                if (!_mActivity.isFinishing() && !_mActivity.isDestroyed()) {
                    refreshLayout.finishRefresh();
                }
                super.onFailed(code, failed);
            }
        }, new ErrorConsumer() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (!_mActivity.isFinishing() && !_mActivity.isDestroyed()) {
                    refreshLayout.finishRefresh();
                    ToastUtils.showShort(getResources().getString(R.string.request_failure));
                }
                super.accept(throwable);
            }
        });
    }

    /**
     * 获取家庭区域列表
     */
    private void getAreas() {
        // With no current family, for example after an empty family list, the spinner is stopped
        // and the tabs are left unchanged.
        FamilyData curFamily = App.getInstance().getCurFamily();
        if (curFamily == null) {
            refreshLayout.finishRefresh();
            return;
        }
        App.getApiService()
            .findRoom(curFamily.getId(), 1, 10000)
            .compose(RxUtil.applyObservableAsync())
            .subscribe(new ResponseConsumer<List<FamilyRoomBean>>() {
                @Override
                public void onSuccess(List<FamilyRoomBean> familyRoomBeans) {
                    if (_mActivity.isFinishing() || _mActivity.isDestroyed()) return;

                    // Both lists are rebuilt from scratch so the pager matches the server rooms
                    // exactly; an empty or null room list still leaves the all-devices tab.
                    areaTitles.clear();
                    fragments.clear();
                    areaTitles.add(getResources().getString(R.string.all_device));
                    fragments.add(FamilyNewDeviceFragment.newInstance(FamilyNewDeviceFragment.MAIN_LIST, 0));
                    if (!ListUtils.isEmpty(familyRoomBeans)) {
                        for (int i = 0; i < familyRoomBeans.size(); i++) {
                            fragments.add(FamilyNewDeviceFragment.newInstance(FamilyNewDeviceFragment.MAIN_LIST, familyRoomBeans.get(i).homeRoomId));
                            areaTitles.add(familyRoomBeans.get(i).roomName);
                        }
                    }
                    // Rooms are written back into the matching saved family, so the next cold
                    // start builds these same tabs from the cache.
                    List<FamilyData> familyDataList = App.getInstance().getSaveFamily();
                    for (int i = 0; i < familyDataList.size(); i++) {
                        // Families are matched by id with equals; each saved family with the
                        // current id gets the new room list.
                        if (familyDataList.get(i).getId().equals(curFamily.getId())) {
                            familyDataList.get(i).setFamilyRoomBean(familyRoomBeans);
                        }
                    }
                    App.getInstance().setSaveFamily(familyDataList);
                    // setPages runs before the scene request, so the tabs update even if scenes or
                    // the background then fail.
                    setPages();
                    getSceneShowList(true);
                }

                @Override
                public void onFailed(int code, String failed) {
                    super.onFailed(code, failed);
                    if (_mActivity.isFinishing() || _mActivity.isDestroyed()) return;

                    refreshLayout.finishRefresh();
                    ToastUtils.showShort(getResources().getString(R.string.request_failure));
                }
            }, new ErrorConsumer() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (!_mActivity.isFinishing() && !_mActivity.isDestroyed()) {
                        refreshLayout.finishRefresh();
                        ToastUtils.showShort(getResources().getString(R.string.request_failure));
                    }
                    super.accept(throwable);
                }


            });
    }

    /**
     * 获取首页场景列表，getBgImg 为 true 时随后加载首页背景
     */
    private void getSceneShowList(final boolean getBgImg) {
        // With no current family no scenes are requested; setPages still refreshes the tabs, but
        // the spinner is not closed here.
        if (App.getInstance().getCurFamily() == null) {
            setPages();
            return;
        }

        App.getApiService()
            .getMainSceneList(App.getInstance().getCurFamilyId(), 1, 1, 10000, "1")
            .compose(RxUtil.applyObservableAsync())

            .subscribe(new ResponseConsumer<List<SceneListBean>>() {
                @Override
                public void onSuccess(List<SceneListBean> sceneListBeans) {
                    if (_mActivity.isFinishing() || _mActivity.isDestroyed()) return;

                    // Only requests that come from the refresh chain load the background, and
                    // getMainBg then closes the spinner.
                    if (getBgImg) {
                        getMainBg(true);
                    }
                    // With no scenes, the whole scene and background block is hidden and setSize
                    // shrinks the image. With scenes, the adapter receives the new list and the
                    // block is shown.
                    if (sceneListBeans == null || sceneListBeans.size() == 0) {
                        LlBigBg.setVisibility(View.GONE);
                        setSize(true);
                    } else {
                        setSize(false);
                        LlBigBg.setVisibility(View.VISIBLE);
                        mainSceneListAdapter.setNewData(sceneListBeans);
                    }
                }

                @Override
                public void onFailed(int code, String failed) {
                    super.onFailed(code, failed);
                    if (_mActivity.isFinishing() || _mActivity.isDestroyed()) return;

                    // Only chain requests call setPages on failure. The event-driven reload of
                    // scenes skips it and just closes the spinner.
                    if (getBgImg) {
                        setPages();
                    }
                    refreshLayout.finishRefresh();
                }
            }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!_mActivity.isFinishing() && !_mActivity.isDestroyed()) {
                            if (getBgImg) {
                                setPages();
                            }
                            refreshLayout.finishRefresh();
                        }
                        super.accept(throwable);
                    }
                }
            );
    }

    /**
     * 获取首页背景图
     */
    private void getMainBg(final boolean getScene) {
        // Fetches the selected background with argument "4"; getScene tells whether the request
        // came from the scene chain.
        App.getApiService()
            .getSelectBgImg("4")
            .compose(RxUtil.applyObservableAsync())
            .subscribe(new ResponseConsumer<BgImgSelectBean>() {
                @Override
                public void onSuccess(BgImgSelectBean bgImgSelectBean) {
                    if (_mActivity.isFinishing() || _mActivity.isDestroyed()) return;

                    // The chain ends here on success, so the spinner stops before the image
                    // download even begins.
                    refreshLayout.finishRefresh();
                    if (!TextUtils.isEmpty(bgImgSelectBean.imgUrl)) {
                        // Glide decodes the URL into a Drawable, and this target sets it as the
                        // background of the scene block, not of the image view.
                        SimpleTarget<Drawable> drawableSimpleTarget = new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                LlBigBg.setBackground(resource);
                            }
                        };
                        Glide.with(_mActivity).load(bgImgSelectBean.imgUrl).into(drawableSimpleTarget);
                    } else {
                        // An empty URL gives the plain item background color instead of an image.
                        LlBigBg.setBackground(getResources().getDrawable(R.color.item_bg_color));
                    }
                }

                @Override
                public void onFailed(int code, String failed) {
                    super.onFailed(code, failed);
                    if (_mActivity.isFinishing() || _mActivity.isDestroyed()) return;

                    // setPages runs on failure only for the chain call; the event for 10111 passes
                    // false and skips it.
                    if (getScene) {
                        setPages();
                    }
                    refreshLayout.finishRefresh();
                }
            }, new ErrorConsumer() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (!_mActivity.isFinishing() && !_mActivity.isDestroyed()) {
                        if (getScene) {
                            setPages();
                        }
                        refreshLayout.finishRefresh();
                    }
                    super.accept(throwable);
                }
            });

    }

    /**
     * Hands the shared title and fragment lists to the adapter, then tells the tab strip to
     * rebuild its tabs from the pager.
     */
    private void setPages() {
        adapter.refreshData(areaTitles, fragments);
        tabTop.notifyDataSetChanged();
        tabTop.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_home_name, R.id.iv_button_add, R.id.iv_button_camera, R.id.btn_add_family})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_name:
                showFamilyDialog();
                break;
            case R.id.iv_button_add:
                // Adding devices needs the role flag from App; without it only a toast is shown.
                if (!App.getInstance().isRole()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }
                Start.start(_mActivity, AddDeviceActivity.class);
                break;
            case R.id.iv_button_camera:
                getToken();
                break;
            case R.id.btn_add_family:
                // Starts the family manager from the fragment itself, unlike the other starts,
                // which use the activity.
                Start.start(this, FamilyManagerActivity.class);

                break;
        }
    }

    private void getToken() {
        // The loading dialog stays up until the token reply or error arrives.
        LoadingDialogUtils.showLoadingDialog(_mActivity);
        App.getApiService()
            .getCameraToken()
            .compose(RxUtil.applyObservableAsync())
            .subscribe(new ResponseConsumer<CamreTokenBean>() {
                @Override
                public void onSuccess(CamreTokenBean camreTokenBean) {
                    if (_mActivity.isFinishing() || _mActivity.isDestroyed()) return;

                    LoadingDialogUtils.cancelLoadingDialog();
                    // A null reply just closes the dialog and opens nothing.
                    if (camreTokenBean != null) {
                        // The token is set on the camera SDK before the camera list opens, so that
                        // screen can use it.
                        OpenUtils.getOpenSDK().setAccessToken(camreTokenBean.accessToken);
                        Intent intent = new Intent(_mActivity, EZCameraListActivity.class);
                        // Launched with FLAG_ACTIVITY_NEW_TASK through the host activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        _mActivity.startActivity(intent);
                    }
                }
            }, new ErrorConsumer() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    LoadingDialogUtils.cancelLoadingDialog();
                    ToastUtils.showShort(R.string.request_failure);
                    super.accept(throwable);

                }
            });
    }

    private void updateTitle(FamilyData familyData) {
        // The current family is stored in App even when null, and a null family gives an empty
        // title.
        App.getInstance().setCurFamily(familyData);

        tvHomeName.setText(familyData == null ? "" : familyData.getHomeName());
    }

    private void onGetFamily(List<FamilyData> data, boolean deviceUpdate) {
        mFamilyList = data;
        // A non-empty list shows the content and enables both buttons; an empty or null list shows
        // the empty layout instead.
        if (!ListUtils.isEmpty(mFamilyList)) {
            layoutEmpty.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);
            btnCamera.setEnabled(true);
            btnAdd.setEnabled(true);
            //根据保存家庭id更新首页标题
            long curFamilyId = App.getInstance().getCurFamilyId();
            FamilyData curFamily = null;
            for (FamilyData familyData : mFamilyList) {
                // Looks up the family whose id matches the saved current id and stops at the first
                // match.
                if (curFamilyId == familyData.getId()) {
                    curFamily = familyData;
                    break;
                }
            }
            // If the saved id is not in the new list, for example because that family was removed,
            // the first family becomes current.
            updateTitle(curFamily == null ? mFamilyList.get(0) : curFamily);
        } else {
            // Clearing the current family here makes the later getAreas call stop at its null
            // check and only close the spinner.
            App.getInstance().setCurFamily(null);
            tvHomeName.setText(R.string.no_family);
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            btnCamera.setEnabled(false);
            btnAdd.setEnabled(false);
        }
        // Only the network path asks for rooms; the cached startup passes false because it builds
        // the tabs itself.
        if (deviceUpdate) {
            getAreas();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered before binding, so events can arrive from the first frame on; onDestroyView
        // unregisters.
        EventBusUtil.register(this);
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDestroyView() {
        EventBusUtil.unRegister(this);
        // Removes the delayed 7-second refetch so it cannot run after the views are unbound.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        // Views are unbound after the superclass teardown, and the pending refetch and event
        // subscription are already stopped.
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean baseEventBusBean) {
        switch (baseEventBusBean.getEventCode()) {

            // Code 10001 has no body and falls through to the family reload shared with 10002 and
            // 10003.
            case 10001:

            case 10002:
            case 10003:
                getFamilyData(false);
                break;
            // Codes 10005 and 10006 reload only the rooms of the current family, then scenes and
            // background through the chain.
            case 10005:
            case 10006: {
                getAreas();
            }
            break;
            // The scene list is reloaded with false, so the background is not requested again.
            case 10112://获取场景列表
                getSceneShowList(false);
                break;
            // The background is reloaded with false, so a failure only closes the spinner.
            case 10111://获取首页大背景
                getMainBg(false);
                break;
        }
    }

    /**
     * Sizes the background image and shows or hides the scene strip based on whether any scenes
     * exist.
     */
    private void setSize(boolean noScene) {
        ViewGroup.LayoutParams layoutParams = imgMainBg.getLayoutParams();
        // Read once per call from shared preferences; an empty default means no serial is stored.
        String deviceSerial = SPUtils.getInstance().getString("DeviceSerial", "");
        if (noScene) {
            // Without scenes the image shrinks to a 50dp band; with scenes it is 170dp tall and
            // the strip is shown.
            layoutParams.height = DpUtils.dp2px(50);
            imgMainBg.setLayoutParams(layoutParams);
            sceneRecycle.setVisibility(View.GONE);
        } else {
            layoutParams.height = DpUtils.dp2px(170);
            imgMainBg.setLayoutParams(layoutParams);
            sceneRecycle.setVisibility(View.VISIBLE);
        }
        // A stored serial hides the strip whatever the scene count. For example, with scenes
        // present and a non-empty serial, the image is 170dp tall but the strip stays gone.
        if (!TextUtils.isEmpty(deviceSerial)) {
            sceneRecycle.setVisibility(View.GONE);
        }
    }

    @Override
    protected void immersionInit(ImmersionBar bar) {
        // The status bar uses the primary color with light text, and the layout fits inside the
        // system windows.
        bar.fitsSystemWindows(true).barColor(R.color.colorPrimary).statusBarDarkFont(false).init();
    }
}
