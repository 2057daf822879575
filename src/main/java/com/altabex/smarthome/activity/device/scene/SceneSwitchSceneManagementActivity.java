/*
 * Lists the scenes tied to one device, lets the user run or delete each one, and opens
 * SelectSceneTypeActivity either to edit a scene or to add a new one. getBundleExtras stores the
 * device and the origin flag, and initView then wires the list and the buttons. onResume loads the
 * list from the server, so it is fetched again each time the screen comes back to the foreground.
 * A successful delete reloads through the same getDetail call, which switches between the scene
 * list and the empty-state view.
 */
package com.altabex.smarthome.activity.device.scene;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.scene.SelectSceneTypeActivity;
import com.altabex.smarthome.adapter.SceneSwitchScenesManagementAdapter;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SceneListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SceneSwitchSceneManagementActivity extends BaseActivity {
    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    @BindView(R.id.rl_no_scene)
    RelativeLayout rlNoScene;
    @BindView(R.id.refreshLayout_scene)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rcl_scene)
    RecyclerView recyclerView;
    private List<SceneListBean> sceneList;
    private SceneSwitchScenesManagementAdapter adapter;
    DeviceVO vo;
    /**
     * Read from "extra_scene_management_from" with default 0. A value of 0 makes getDetail query
     * by vo.deviceId and any other value queries by vo.parentId. The value is passed on unchanged
     * to SelectSceneTypeActivity.
     */
    private int whichFrom;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // getDetail reads fields of vo, so the "device_vo" extra is required for the list to load.
        vo = (DeviceVO) extras.getSerializable("device_vo");
        whichFrom = extras.getInt("extra_scene_management_from",0);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_scene_scenes_management;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getString(R.string.scene_management));
        btnBottom.setText(R.string.add_scene);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh and load-more are both off, so the list is reloaded only in onResume or
        // after a delete.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        sceneList = new ArrayList<>();
        // getDetail later hands the adapter a whole new list through setNewData, so rows are read
        // from adapter.getData() rather than from sceneList.
        adapter = new SceneSwitchScenesManagementAdapter(sceneList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's current data, which is the last list delivered by
                // getDetail.
                SceneListBean bean = (SceneListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    // Tapping the row body opens the editor with this scene's bean and
                    // "extra_scene_device_scene" set to "1". The add button sends "2" and no bean.
                    case R.id.rl_content:
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("scene_list_bean", bean);
                        bundle.putString("extra_scene_type", "1");
                        bundle.putString("extra_scene_device_scene", "1");
                        bundle.putSerializable("device_vo",vo);
                        bundle.putInt("extra_scene_management_from",whichFrom);
                        Start.start(SceneSwitchSceneManagementActivity.this, SelectSceneTypeActivity.class, bundle);
                        break;
                    case R.id.tv_execute:
                        excute(bean);
                        break;
                    case R.id.tv_delete:
                        delete(bean);
                        break;
                }
            }
        });
        // Starts the same editor for a new scene, carrying the device and origin flag so the new
        // scene is tied to the same device.
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_scene_type", "1");
                bundle.putString("extra_scene_device_scene", "2");
                bundle.putSerializable("device_vo",vo);
                bundle.putInt("extra_scene_management_from",whichFrom);
                Start.start(SceneSwitchSceneManagementActivity.this, SelectSceneTypeActivity.class, bundle);
            }
        });
    }

    /**
     * On success the list is fetched again so the removed row disappears. On failure ErrorConsumer
     * is given the operate_failure message.
     */
    private void delete(SceneListBean bean) {
        App.getApiService()
                .deleteScene(bean.sceneId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        getDetail();
                    }
                }, new ErrorConsumer(R.string.operate_failure));
    }

    /**
     * Only shows a toast on success. The list is not reloaded, because running a scene does not
     * change it.
     */
    private void excute(SceneListBean bean) {
        App.getApiService()
                .executeScene(bean.sceneId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getResources().getString(R.string.operate_successfully));
                    }
                }, new ErrorConsumer(R.string.operate_failure));
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView means scenes added or edited in
        // SelectSceneTypeActivity appear on return.
        getDetail();
    }

    /**
     * Fetches the whole list for the current family in one request of up to
     * ApiService.MAX_PAGE_SIZE entries. Each call replaces what is shown rather than appending.
     */
    private void getDetail() {
        // Scenes bound to this device, or to its parent when opened from a sub-device
        App.getApiService()
                .getScenesSceneList(App.getInstance().getCurFamilyId(), 3, 1, ApiService.MAX_PAGE_SIZE, String.valueOf(whichFrom==0?vo.deviceId:vo.parentId))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<SceneListBean>>() {
                    @Override
                    public void onSuccess(List<SceneListBean> sceneListBeans) {
                        // The else-if condition is the exact complement of this one, so one branch
                        // always runs. An empty or null result hides the list but leaves the
                        // adapter's old rows in it. For example, deleting the last scene returns
                        // an empty list and shows rlNoScene.
                        if (sceneListBeans!=null && sceneListBeans.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            rlNoScene.setVisibility(View.GONE);
                            adapter.setNewData(sceneListBeans);
                        } else if (sceneListBeans == null || sceneListBeans.size() == 0){
                            rlNoScene.setVisibility(View.VISIBLE);
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Shows the toast first, then passes the server error code and message to
                        // the default handling.
                        ToastUtils.showShort(getResources().getString(R.string.request_failure));
                        super.onFailed(code, msg);
                    }
                }, new ErrorConsumer(){
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Transport or parsing errors get the same toast as a server-side failure
                        // before the base handling runs.
                        ToastUtils.showShort(getResources().getString(R.string.request_failure));
                        super.accept(throwable);
                    }
                });
    }
}
