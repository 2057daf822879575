/*
 * Shows a two-column grid of selectable images from the server and returns the chosen image URL to
 * the caller. img_type, read from "img_act_type", picks both the image category requested and the
 * title: 1 gives the scene image title, anything else the area one. Tapping an item marks it
 * checked, stores its imgUrl in areaImg and passes the list and position to
 * CheckUtils.getSingleCheck before refreshing. The toolbar's confirm text returns areaImg under
 * EXTRA_IMAGE as RESULT_OK, or asks the user to pick an image when none is chosen yet.
 */
package com.altabex.smarthome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.AddAreaImgAdapter;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ImageBean;
import com.altabex.smarthome.utils.testcheck.CheckUtils;

import java.util.ArrayList;
import java.util.List;

public class SceneImageSettingActivity extends BaseActivity {
    public static final String EXTRA_IMAGE = "image_url";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    List<ImageBean> list;
    private AddAreaImgAdapter adapter;
    String areaImg;
    /**
     * The default 3 is replaced in getBundleExtras, where Bundle.getInt yields 0 if "img_act_type"
     * is absent.
     */
    private int img_type = 3;
    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_scene_image_setting;
    }

    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        img_type = extras.getInt("img_act_type");
    }

    @Override
    public void initView() {
        super.initView();
        if (img_type==1) {
            topBar.setToolBarTitle(R.string.scene_image_setting);
        } else {
            topBar.setToolBarTitle(R.string.area_image_setting);
        }
        topBar.setRightText(R.string.confirm);
        GridLayoutManager manager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(manager);
        list=new ArrayList<>();
        adapter=new AddAreaImgAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Indexes the list field, which getData replaces with the response, so positions
                // match the adapter's current data.
                list.get(position).setCheck(true);
                areaImg=list.get(position).imgUrl;
                // The result of the single-check call is ignored; the list is passed in and then
                // handed back to the adapter to redraw the checked state.
                CheckUtils.getSingleCheck(list,position);
                adapter.setNewData(list);

            }
        });
        getData();
    }

    private void getData(){
        App.getApiService()
                .getNewImgList(img_type,1,ApiService.MAX_PAGE_SIZE, AppUtils.getAppVersionName())
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<ImageBean>>() {
                    @Override
                    public void onSuccess(List<ImageBean> response) {
                        // A null or empty response keeps the current list and only shows a failure
                        // toast.
                        if (response!=null&&response.size()>0){
                            list = response;
                            adapter.setNewData(list);
                        } else {
                            ToastUtils.showShort(getResources().getString(R.string.get_data_failure));
                        }
                    }
                },new ErrorConsumer(R.string.get_data_failure));
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        // Nothing tapped yet (areaImg null or empty) keeps the screen open with a prompt to choose
        // an image.
        if (TextUtils.isEmpty(areaImg)) {
            ToastUtils.showShort(getResources().getString(R.string.choose_img));
        } else {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_IMAGE, areaImg);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }
}
