/*
 * Drives the home screen: it loads the user's families, picks the current one, builds an
 * all-devices page plus one device page per room, then fetches the scene strip and header
 * background. The network calls form a chain: getFamilyData feeds onGetFamily, which (when asked)
 * calls getAreas, which rebuilds the pages and calls getSceneShowList(true), whose success calls
 * getMainBg(true). The areaTitles and fragments lists are shared between initLogic, getAreas and
 * the pager adapter, and setPages must follow any change to them. Event-bus codes and a delayed
 * refresh re-enter this chain later.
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
import android.widget.RelativeLayout;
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
import com.altabex.smarthome.fragment.main.newpage.FamilyDeviceFragment;
import com.altabex.smarthome.utils.EventBusUtil;
import com.alnerex.cameralibrary.ui.cameralist.EZCameraListActivity;
import com.alnerex.cameralibrary.ui.util.OpenUtils;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;
import com.yzs.yzsbaseactivitylib.util.DpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewMainPageFragment extends BaseFragment {

    @BindView(R.id.big_bg_ll)
    LinearLayout LlBigBg;
    @BindView(R.id.tv_home_name)
    TextView tvHomeName;
    @BindView(R.id.iv_button_camera)
    ImageView btnCamera;
    @BindView(R.id.iv_button_add)
    ImageView btnAdd;
    @BindView(R.id.layout_empty)
    LinearLayout layoutEmpty;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.tab_top)
    SlidingTabLayout tabTop;
    @BindView(R.id.scene_recycle)
    RecyclerView sceneRecycle;
    @BindView(R.id.rl_bg_transparent)
    RelativeLayout rlBgTransparent;

    /**
     * Built lazily on the first tap of the home name and then reused; getFamilyData(true) relies
     * on it already existing.
     */
    private FamilyListDialog familyListDialog;
    Unbinder unbinder;
    private List<FamilyData> mFamilyList;
    private DynamicPagerAdapter adapter;
    private MainSceneListAdapter mainSceneListAdapter;


    /**
     * Tab titles and page fragments are kept index-aligned: when filled, index 0 is the
     * all-devices page (room id 0) and index i+1 is room i. The same list objects are handed to
     * the adapter and refilled in place.
     */
    private List<String> areaTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    private List<SceneListBean> sceneListBeans;

    /**
     * Posts the delayed family refresh from initLogic; its pending callbacks are dropped in
     * onDestroyView.
     */
    private final Handler refreshHandler = new Handler();

    private void showFamilyDialog() {
        if (familyListDialog == null) {
            familyListDialog = new FamilyListDialog(_mActivity);
            familyListDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Choosing a family makes it current at once, then code 10002 is posted, which
                    // this fragment's own onMessageEvent also handles by reloading families.
                    FamilyData data = (FamilyData) adapter.getItem(position);
                    updateTitle(data);
                    EventBusUtil.post(10002);
                    familyListDialog.dismiss();
                }
            });
        }
        // A fresh list is always fetched first, so the dialog opens only after that request
        // succeeds.
        getFamilyData(true);
    }

    @Override
    protected void initLogic() {
        this.adapter = new DynamicPagerAdapter(getChildFragmentManager(), areaTitles, fragments);
        vpContent.setAdapter(adapter);
        // Keeps up to 50 neighbouring pages alive, so switching room tabs does not recreate their
        // fragments.
        vpContent.setOffscreenPageLimit(50);
        tabTop.setViewPager(vpContent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sceneRecycle.setLayoutManager(layoutManager);
        sceneListBeans = new ArrayList<>();
        mainSceneListAdapter = new MainSceneListAdapter(sceneListBeans);
        sceneRecycle.setAdapter(mainSceneListAdapter);
        mainSceneListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            // A new hint dialog is created for every tapped scene; this field only holds the
            // latest one.
            private MainSceneHintDialog mainSceneHintDialog;

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneListBean bean = (SceneListBean) adapter.getData().get(position);
                mainSceneHintDialog = new MainSceneHintDialog(_mActivity, bean);
                mainSceneHintDialog.show();
            }
        });
        // Starts from the cached family list so the screen fills at once; the cache is used only
        // when its first family already has rooms, otherwise everything waits for the network.
        List<FamilyData> list = App.getInstance().getSaveFamily();
        if (!ListUtils.isEmpty(list)){
            if (!ListUtils.isEmpty(list.get(0).getFamilyRoomBean())) {
                // needAreas is false because the pages are built below from the current family's
                // cached rooms instead of through getAreas. Example: a current family with rooms
                // Kitchen and Bed gives three tabs: all devices, Kitchen, Bed.
                onGetFamily(list, false);
                FamilyData curFamily = App.getInstance().getCurFamily();
                if (!ListUtils.isEmpty(list)) {
                    if (curFamily != null && !ListUtils.isEmpty(curFamily.getFamilyRoomBean())) {
                        areaTitles.add(getResources().getString(R.string.all_device));
                        fragments.add(FamilyDeviceFragment.newInstance(FamilyDeviceFragment.MAIN_LIST, 0L));
                        for (int i = 0; i < curFamily.getFamilyRoomBean().size(); i++) {
                            fragments.add(FamilyDeviceFragment.newInstance(FamilyDeviceFragment.MAIN_LIST, curFamily.getFamilyRoomBean().get(i).homeRoomId));
                            areaTitles.add(curFamily.getFamilyRoomBean().get(i).roomName);
                        }
                    }
                    setPages();
                }
                getSceneShowList(true);
                // After 7 seconds the cached view is replaced by fresh data; getFamilyData(false)
                // ends in getAreas, which clears and rebuilds the pages.
                refreshHandler.postDelayed(new Runnable() {
                    public void run() {
                       getFamilyData(false);
                    }
                }, 7000L);
            }else {
                getFamilyData(false);
            }
        }else {
            getFamilyData(false);
        }
    }

    /**
     * With needDialog true the result only fills the family dialog, which must already exist
     * (showFamilyDialog creates it first); with false it goes to onGetFamily, which then also
     * loads rooms. Either way the list is saved to the app-wide cache.
     */
    private void getFamilyData(boolean needDialog) {
        App.getApiService().findFamily(1, 10000)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FamilyData>>() {
                    @Override
                    public void onSuccess(List<FamilyData> data) {
                        if (needDialog) {
                            familyListDialog.setData(data);
                            familyListDialog.show();
                        } else {
                            // !needDialog is always true in this branch, so rooms are always
                            // reloaded on this path.
                            onGetFamily(data, !needDialog);
                        }
                        App.getInstance().setSaveFamily(data);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                    }
                }, new ErrorConsumer(R.string.request_failure));
    }

    /**
     * Replaces the pages with the rooms of the current family; with no current family it returns
     * early and the pages stay as they were.
     */
    private void getAreas() {
        final FamilyData curData = App.getInstance().getCurFamily();
        if (curData == null) {
            return;
        }
        App.getApiService().findRoom(curData.getId(), 1, 10000)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<FamilyRoomBean>>() {
                    @Override
                    public void onSuccess(List<FamilyRoomBean> data) {
                        // Clearing and refilling the same list objects keeps them the ones the
                        // adapter holds, so setPages can redraw from them.
                        areaTitles.clear();
                        fragments.clear();
                        areaTitles.add(getResources().getString(R.string.all_device));
                        fragments.add(FamilyDeviceFragment.newInstance(FamilyDeviceFragment.MAIN_LIST, 0L));
                        if (!ListUtils.isEmpty(data)) {
                            for (int i = 0; i < data.size(); i++) {
                                fragments.add(FamilyDeviceFragment.newInstance(FamilyDeviceFragment.MAIN_LIST, data.get(i).homeRoomId));
                                areaTitles.add(data.get(i).roomName);
                            }
                        }
                        // Writes the new rooms into the cached family with the same id, so the
                        // next start-up in initLogic can build pages from the cache.
                        List<FamilyData> familyDatas= App.getInstance().getSaveFamily();
                        for (int i =0;i<familyDatas.size();i++){
                            if (familyDatas.get(i).getId().equals(curData.getId())){
                                familyDatas.get(i).setFamilyRoomBean(data);
                            }
                        }
                        App.getInstance().setSaveFamily(familyDatas);
                        setPages();
                        getSceneShowList(true);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        ToastUtils.showShort(getResources().getString(R.string.request_failure));
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(getResources().getString(R.string.request_failure));
                        super.accept(throwable);
                    }
                });
    }

    /**
     * isNext marks the start-up chain: on success it goes on to load the background, on error it
     * still redraws the pages. With no current family it only redraws the pages.
     */
    private void getSceneShowList(boolean isNext) {
        if (App.getInstance().getCurFamily() == null) {
            setPages();
            return;
        }
        App.getApiService().getMainSceneList(App.getInstance().getCurFamilyId(), 1, 1, 10000, "1")
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<List<SceneListBean>>() {
            @Override
            public void onSuccess(List<SceneListBean> data) {
                if (isNext) {
                    getMainBg(true);
                }
                // An empty or null scene list collapses the header to the small size and hides the
                // strip; the adapter keeps whatever data it had before.
                if (data == null || data.size() == 0) {
                    setSize(true);
                    return;
                }
                setSize(false);
                mainSceneListAdapter.setNewData(data);
            }
        }, new ErrorConsumer() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (isNext) {
                    setPages();
                }
                super.accept(throwable);
            }
        });
    }

    /**
     * isNext only decides whether a failure still redraws the pages, as the last step of the
     * start-up chain.
     */
    private void getMainBg(boolean isNext) {
        App.getApiService().getSelectBgImg("4").compose(RxUtil.applyObservableAsync()).
                subscribe(new ResponseConsumer<BgImgSelectBean>() {
                    @Override
                    public void onSuccess(BgImgSelectBean data) {
                        if (!TextUtils.isEmpty(data.imgUrl)) {
                            // Glide hands the drawables to these targets, which set them as view
                            // backgrounds rather than image content. When a URL exists the outer
                            // header gets the bundled ms2 drawable and the inner layer gets the
                            // remote image.
                            SimpleTarget<Drawable> elseTarget = new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    LlBigBg.setBackground(resource);
                                }
                            };
                            Glide.with(_mActivity).load(R.drawable.ms2).into(elseTarget);
                            SimpleTarget<Drawable> elseTarget1 = new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    rlBgTransparent.setBackground(resource);
                                }
                            };
                            Glide.with(_mActivity).load(data.imgUrl).into(elseTarget1);


                        } else {
                            // With no URL only the inner layer changes, to a solid colour; the
                            // outer header keeps its current background.
                            rlBgTransparent.setBackgroundColor(getResources().getColor(R.color.item_bg_color));
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (isNext) {
                            setPages();
                        }
                        super.accept(throwable);
                    }
                });
    }

    /**
     * Must follow any change to areaTitles or fragments; the tab strip reads its titles from the
     * pager adapter, so it is notified after the adapter.
     */
    private void setPages() {
        adapter.refreshData(areaTitles, fragments);
        tabTop.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_home_name, R.id.iv_button_camera, R.id.iv_button_add, R.id.btn_add_family})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_home_name: {
                showFamilyDialog();
                break;
            }
            case R.id.iv_button_camera: {
                // Without a camera SDK login, getToken fetches a token and opens the camera list
                // itself once the token is set.
                if (!OpenUtils.getOpenSDK().isLogin()) {
                    getToken();
                    return;
                }
                Intent intent = new Intent(_mActivity, EZCameraListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _mActivity.startActivity(intent);
                break;
            }
            case R.id.iv_button_add: {
                // Adding devices is refused with a toast unless the app reports the role check as
                // passed.
                if (!App.getInstance().isRole()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }
                Start.start(_mActivity, AddDeviceActivity.class);
                break;
            }
            case R.id.btn_add_family: {
                Start.start(this, FamilyManagerActivity.class);
                break;
            }
            default: {
                break;
            }
        }
    }

    private void getToken() {

        App.getApiService().getCameraToken().compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<CamreTokenBean>() {
                    @Override
                    public void onSuccess(CamreTokenBean data) {
                        // A null body does nothing; the camera list opens only after the access
                        // token has been set.
                        if (data != null) {
                            OpenUtils.getOpenSDK().setAccessToken(data.accessToken);
                            Intent intent = new Intent(_mActivity, EZCameraListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            _mActivity.startActivity(intent);
                        }
                    }
                }, new ErrorConsumer(R.string.request_failure));
    }

    /**
     * The app-wide current family is set first so later calls such as getAreas and
     * getSceneShowList use it; null shows an empty title.
     */
    private void updateTitle(FamilyData data) {
        App.getInstance().setCurFamily(data);
        tvHomeName.setText(data == null ? "" : data.getHomeName());
    }

    /**
     * Picks the family whose id equals the stored current id, falling back to the first. Example:
     * ids 5 and 8 with stored id 8 choose 8; stored id 3 chooses 5. An empty or null list clears
     * the current family, shows the empty layout and disables the camera and add buttons.
     */
    private void onGetFamily(List<FamilyData> list, boolean needAreas) {
        mFamilyList = list;
        if (!ListUtils.isEmpty(mFamilyList)) {
            layoutEmpty.setVisibility(View.GONE);
            layoutContent.setVisibility(View.VISIBLE);

            btnCamera.setEnabled(true);
            btnAdd.setEnabled(true);

            FamilyData curData = null;
            long curId = App.getInstance().getCurFamilyId();
            for (FamilyData data : mFamilyList) {
                if (curId == data.getId()) {
                    curData = data;
                    break;
                }
            }
            if (curData == null) {
                curData = mFamilyList.get(0);
            }
            updateTitle(curData);
        } else {
            App.getInstance().setCurFamily(null);
            tvHomeName.setText(R.string.no_family);
            layoutEmpty.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);

            btnCamera.setEnabled(false);
            btnAdd.setEnabled(false);
        }
        // Rooms are requested even for an empty list; getAreas then returns at once because the
        // current family was just cleared.
        if (needAreas) {
            getAreas();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBusUtil.register(this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBusUtil.unRegister(this);
        // Drops the pending delayed refresh so it cannot run against views after they are unbound.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        // After this the bound view fields are null.
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean eventBean) {
        switch (eventBean.getEventCode()) {
            case 10001:
            case 10002:
            case 10003: {
                getFamilyData(false);
                break;
            }
            case 10005:
            case 10006: {
                getAreas();
            }
            break;
            case 10111: {
                getMainBg(false);
            }
            break;
            case 10112: {
                getSceneShowList(false);
            }
            break;
            case 10113: {
                // Expects the event data to be a Boolean.
                boolean isOpen = (boolean) eventBean.getData();
                sceneRecycle.setVisibility(isOpen ? View.VISIBLE : View.GONE);
                setSize(!isOpen);
                break;
            }

            default: {
                break;
            }
        }
    }

    /**
     * Small means 50dp for both header layers with the scene strip hidden; large means 170dp with
     * it shown. A non-empty "DeviceSerial" preference hides the strip in both cases, overriding
     * the choice above.
     */
    private void setSize(boolean isSmall) {
        ViewGroup.LayoutParams layoutParams = rlBgTransparent.getLayoutParams();
        ViewGroup.LayoutParams layoutParams1 = LlBigBg.getLayoutParams();
        String deviceSerial = SPUtils.getInstance().getString("DeviceSerial", "");
        if (isSmall) {
            layoutParams.height = DpUtils.dp2px(50f);
            layoutParams1.height = DpUtils.dp2px(50f);
            rlBgTransparent.setLayoutParams(layoutParams);
            LlBigBg.setLayoutParams(layoutParams1);
            sceneRecycle.setVisibility(View.GONE);
        } else {
            layoutParams.height = DpUtils.dp2px(170f);
            layoutParams1.height = DpUtils.dp2px(170f);
            rlBgTransparent.setLayoutParams(layoutParams);
            LlBigBg.setLayoutParams(layoutParams1);
            sceneRecycle.setVisibility(View.VISIBLE);

        }
        if (!TextUtils.isEmpty(deviceSerial)) {
            sceneRecycle.setVisibility(View.GONE);

        }
    }

    @Override
    protected void immersionInit(ImmersionBar mImmersionBar) {
        mImmersionBar.fitsSystemWindows(true).barColor(R.color.colorPrimary).statusBarDarkFont(false).init();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_main_page_new;
    }
}
