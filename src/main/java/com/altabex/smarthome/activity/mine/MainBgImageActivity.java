/*
 * Loads in a fixed order: first the saved home background for type "4", then the images of that
 * type, with the saved one marked as checked. Tapping a grid item records its address and moves
 * the single check to it. Confirming sends the chosen address with one of two requests: add when
 * nothing is saved yet, or select, which also passes the saved imgId. imgUrl holds the current
 * choice and is what save checks.
 */
package com.altabex.smarthome.activity.mine;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.AddAreaImgAdapter;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.BgImgSelectBean;
import com.altabex.smarthome.bean.ImageBean;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.utils.testcheck.CheckUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * 首页背景：列出背景图，勾选一张后确定保存为首页背景（首页由 getSelectBgImg("4") 读取）
 */
public class MainBgImageActivity extends BaseActivity {
    /**
     * Passed as text to the background calls and as an integer to the list call, so both forms
     * must stay the same value.
     */
    private static final String IMG_TYPE = "4";
    private RecyclerView recyclerView;
    /**
     * Replaced by the fetched images and handed to the adapter with setNewData after each change.
     */
    private List<ImageBean> list = new ArrayList<>();
    private AddAreaImgAdapter adapter;
    /** The background saved now; imgId is empty while none has been chosen. */
    private BgImgSelectBean selected;
    /**
     * Address of the checked image. It is null until a tap or a match with the saved background,
     * and save refuses to run while it is empty.
     */
    private String imgUrl;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_main_bg_image;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.main_bg_image);
        topBar.setRightText(R.string.confirm);
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new AddAreaImgAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Indexes into list, the same list last handed to the adapter, so the tapped cell
                // and the recorded address agree.
                imgUrl = list.get(position).imgUrl;
                // Marks this position as the single checked item through CheckUtils, then hands
                // the list to the adapter again so the grid redraws.
                CheckUtils.getSingleCheck(list, position);
                adapter.setNewData(list);
            }
        });
        getSelectBgImg();
    }

    /**
     * The image list is requested only after this succeeds, so selected is known when matching. If
     * this call fails, no images load at all.
     */
    private void getSelectBgImg() {
        App.getApiService().getSelectBgImg(IMG_TYPE)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<BgImgSelectBean>() {
                    @Override
                    public void onSuccess(BgImgSelectBean bean) {
                        selected = bean;
                        getImgList();
                    }
                }, new ErrorConsumer(R.string.get_data_failure));
    }

    private void getImgList() {
        // Requests page 1 with the API's maximum page size, plus the app's version name.
        App.getApiService().getNewImgList(Integer.valueOf(IMG_TYPE), 1, ApiService.MAX_PAGE_SIZE, AppUtils.getAppVersionName())
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<ImageBean>>() {
                    @Override
                    public void onSuccess(List<ImageBean> images) {
                        // An empty or null result keeps the previous list and only shows the
                        // failure toast.
                        if (images == null || images.size() == 0) {
                            ToastUtils.showShort(getString(R.string.get_data_failure));
                            return;
                        }
                        list = images;
                        for (int i = 0; i < list.size(); i++) {
                            // Matches by address rather than id. For example, if the saved imgUrl
                            // equals the third image's, index 2 is checked and imgUrl is
                            // pre-filled, so confirming without a tap saves the same image again.
                            if (selected != null && !TextUtils.isEmpty(selected.imgUrl) && selected.imgUrl.equals(list.get(i).imgUrl)) {
                                imgUrl = selected.imgUrl;
                                CheckUtils.getSingleCheck(list, i);
                            }
                        }
                        adapter.setNewData(list);
                    }
                }, new ErrorConsumer(R.string.get_data_failure));
    }

    private void save() {
        if (TextUtils.isEmpty(imgUrl)) {
            ToastUtils.showShort(getString(R.string.choose_img));
            return;
        }
        // With no saved background (selected null or imgId empty) a new one is added. Otherwise
        // the saved record, identified by imgId, is switched to the new address.
        Observable<ResponseData> request = selected == null || TextUtils.isEmpty(selected.imgId)
                ? App.getApiService().addBgImage(imgUrl, IMG_TYPE)
                : App.getApiService().selectBgImage(selected.imgId, imgUrl, IMG_TYPE);
        request.compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getString(R.string.setting) + getString(R.string.success));
                        // The screen finishes only on success; a failure keeps it open so the user
                        // can try again.
                        finish();
                    }
                }, new ErrorConsumer(R.string.request_failure));
    }
}
