/*
 * Shows the family's scenes of one type so the user can pick one to add to the scene being edited,
 * leaving out that scene itself and the scenes it already references. initView wires the
 * RecyclerView; initData then fetches the list asynchronously, and getScenes filters it before the
 * adapter is refreshed. Tapping an item child opens SmSwitchActivity for the chosen scene with
 * TIMING_CODE. When that returns OK, its result intent is passed straight back to this screen's
 * caller.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.SelectSceneAdapter;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.SceneListBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectSceneActivity extends BaseActivity {
    /**
     * Request code for SmSwitchActivity; onActivityResult forwards only results carrying this
     * code.
     */
    public static final int TIMING_CODE = 100;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    int sceneType = 0;
    List<SceneListBean> list;
    SceneListBean sceneListBean;
    SelectSceneAdapter adapter;
    private boolean isEdit;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_selection_condition;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Type of scene to list; defaults to 0 when the extra is missing.
        sceneType = extras.getInt("extra_scene_type");
        sceneListBean = (SceneListBean) extras.getSerializable("scene_list_bean");
        isEdit = extras.getBoolean("extra_scene_isedit", false);
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.select_scene);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        adapter = new SelectSceneAdapter(list);
        recyclerView.setAdapter(adapter);
        initData();
        initListener();
    }

    private void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("scene_list_bean", sceneListBean);
                // The scene being edited travels under "scene_list_bean" and the tapped one under
                // "scene_list_bean1"; position indexes list, which holds the filtered items the
                // adapter shows.
                bundle.putSerializable("scene_list_bean1", list.get(position));
                bundle.putBoolean("extra_scene_isedit", isEdit);
                Start.start(SelectSceneActivity.this, SmSwitchActivity.class, bundle, TIMING_CODE);
            }
        });
    }

    public void initData() {
        // Without a current family no request is made and the list stays empty.
        if (App.getInstance().getCurFamily() == null) {
            return;
        }
        App.getApiService().getSceneList(App.getInstance().getCurFamilyId(), sceneType, 1, ApiService.MAX_PAGE_SIZE)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<SceneListBean>>() {
                    @Override
                    public void onSuccess(List<SceneListBean> data) {
                        // The server list is filtered in place first and then copied into list, so
                        // the screen omits the current scene and its referenced scenes; a null
                        // response just clears the screen.
                        list.clear();
                        if (!ListUtils.isEmpty(data)) {
                            getScenes(data);
                        }
                        if (data != null) {
                            list.addAll(data);
                        }
                        adapter.setNewData(list);
                    }

                    @Override
                    public void onFailed(int code, String error) {
                        super.onFailed(code, error);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        super.accept(e);
                    }
                });
    }

    //去除已选择的场景
    private void getScenes(List<SceneListBean> data) {
        // Removes only the first entry whose sceneId equals the edited scene's; breaking right
        // after the remove avoids the index shift a continued loop would hit.
        if (sceneListBean != null) {
            for (int i = 0; i < data.size(); i++) {
                if (sceneListBean.sceneId.equals(data.get(i).sceneId)) {
                    data.remove(i);
                    break;
                }
            }
        }
        // For each referenced scene, the iterator drops at most one list entry whose sceneId
        // matches taskTargeId; removing through the iterator keeps the traversal valid.
        if (sceneListBean != null && sceneListBean.sceneTaskSecens != null && sceneListBean.sceneTaskSecens.size() > 0) {
            for (int i = 0; i < sceneListBean.sceneTaskSecens.size(); i++) {
                for (Iterator<SceneListBean> iterator = data.iterator(); iterator.hasNext(); ) {
                    SceneListBean sceneBean = iterator.next();
                    if (sceneListBean.sceneTaskSecens.get(i).taskTargeId.equals(sceneBean.sceneId)) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or data-less return leaves this screen open for another pick.
        if (requestCode == TIMING_CODE && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
