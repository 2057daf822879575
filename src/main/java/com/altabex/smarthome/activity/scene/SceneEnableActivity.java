/*
 * Lists the scenes of one type for the current family and turns the one the user taps into a task
 * entry for the scene being built or edited. initView calls getData to fill the list, then routes
 * each tap. For type "1" the task value is always "01". For other types a SatisfyConditionDialog
 * lets the user pick "01" via btn_satisfy_all or "00" via btn_satisfy_or. In edit mode
 * createCondition posts the task and appends it only after the server accepts it; otherwise
 * newSceneListCreate appends it locally. Both paths return the updated SceneListBean under
 * "scene_list_bean" as RESULT_OK and finish.
 */
package com.altabex.smarthome.activity.scene;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.SceneEnableAdapter;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.dialog.SatisfyConditionDialog;

import java.util.ArrayList;
import java.util.List;

public class SceneEnableActivity extends BaseActivity {
    /**
     * Built on the first tap of a non-"1" type and reused afterwards, so its listener cannot
     * capture the tapped item and reads selectedBean instead.
     */
    private SatisfyConditionDialog dialog;
    /**
     * The most recently tapped scene, kept in a field because the single dialog listener must act
     * on whichever row opened the dialog this time.
     */
    private SceneListBean selectedBean;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    private SceneEnableAdapter adapter;
    private ArrayList<SceneListBean> list;
    private LinearLayoutManager manager;
    private SceneListBean newSceneListBean;
    private ArrayList<SceneListBean.SceneTaskDeavicesBean > sceneTaskDeavicesBeans;
    /**
     * Scene received from the caller under "scene_list_bean" and handed back with the new task
     * appended; it may be absent when not editing, in which case newSceneListCreate creates it.
     */
    private SceneListBean sceneListBean;
    /**
     * Read from "extra_scene_isedit", default false; true sends the new task to the server first,
     * false only changes the local bean.
     */
    private boolean isEdit;
    /**
     * Compared against "1" to pick the flow and the taskType, and parsed with Integer.valueOf in
     * getData, so it must be a numeric string.
     */
    private String sceneType;//场景类型
    private String title;
    /**
     * One result Intent shared by both completion paths.
     */
    private Intent intent = new Intent();
    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_scene_enable;
    }

    private String auto_scene_value;

    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        sceneListBean = (SceneListBean) extras.get("scene_list_bean");
        isEdit = extras.getBoolean("extra_scene_isedit", false);
        sceneType = extras.getString("extra_scene_type");
        title = extras.getString("extra_scene_title");

        // A missing or empty title counts as bad input: a toast is shown and the activity is asked
        // to close.
        if (TextUtils.isEmpty(title))  {
            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(title);

        manager=new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl.setLayoutManager(manager);
        // Starts empty; getData replaces the adapter's data when the response arrives.
        list=new ArrayList<>();
        adapter=new SceneEnableAdapter(list);
        rcl.setAdapter(adapter);
        getData();
        // Child-click listener: it fires for child views the adapter registers for clicks, not for
        // taps on the whole row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SceneListBean bean = (SceneListBean) adapter.getData().get(position);
                // Type "1" needs no choice, so the value is fixed at "01" and no dialog is shown.
                if ("1".equals(sceneType)) {
                    if (isEdit) {
                        SceneListBean.SceneTaskDeavicesBean sceneTaskDeavicesBean =
                                getTaskBean(bean, "01");
                        // Links the task to the scene being edited; in edit mode sceneListBean
                        // must already be set by the caller.
                        sceneTaskDeavicesBean.sceneId = sceneListBean.sceneId;
                        createCondition(sceneTaskDeavicesBean);
                    } else {
                        newSceneListCreate(bean, "01");
                    }
                } else {
                    selectedBean = bean;
                    if (dialog == null) {
                        dialog = new SatisfyConditionDialog(mContext.getString(R.string.select_type),
                                mContext.getString(R.string.enable), mContext.getString(R.string.disable),
                                mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_satisfy_all:
                                        if (isEdit) {
                                            SceneListBean.SceneTaskDeavicesBean sceneTaskDeavicesBean =
                                                    getTaskBean(selectedBean, "01");
                                            sceneTaskDeavicesBean.sceneId = sceneListBean.sceneId;
                                            createCondition(sceneTaskDeavicesBean);
                                        } else {
                                            newSceneListCreate(selectedBean, "01");
                                        }
                                        break;
                                    case R.id.btn_satisfy_or:
                                        if (isEdit) {
                                            SceneListBean.SceneTaskDeavicesBean sceneTaskDeavicesBean =
                                                    getTaskBean(selectedBean, "00");
                                            sceneTaskDeavicesBean.sceneId = sceneListBean.sceneId;
                                            createCondition(sceneTaskDeavicesBean);
                                        } else {
                                            newSceneListCreate(selectedBean, "00");
                                        }
                                        break;
                                }
                                // Runs after either button; any other id does nothing but still
                                // closes the dialog.
                                dialog.dismiss();
                            }
                        });
                    }

                    dialog.show();
                }
            }
        });
    }

    /**
     * 创建场景联动条件
     */
    private void newSceneListCreate(SceneListBean bean, String value) {
        if (sceneListBean == null) {
            sceneListBean = new SceneListBean();
        }
        if (sceneListBean.sceneTaskDeavices == null) {
            sceneListBean.sceneTaskDeavices = new ArrayList<>();
        }
        sceneListBean.sceneTaskDeavices.add(getTaskBean(bean, value));
        intent.putExtra("scene_list_bean", sceneListBean);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Posts the task through the API on the scheduler set by RxUtil.applyObservableAsync; on
     * success it appends the task, returns the bean and finishes, and on failure ErrorConsumer
     * reports add_failure and the screen stays open.
     */
    private void createCondition(SceneListBean.SceneTaskDeavicesBean sceneTaskDeavicesBean) {
        App.getApiService()
                .createSceneTaskDevice(sceneTaskDeavicesBean)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object response) {
                        ToastUtils.showShort(getResources().getString(R.string.add_success));
                        if (sceneListBean.sceneTaskDeavices == null) {
                            sceneListBean.sceneTaskDeavices = new ArrayList<>();
                        }
                        sceneListBean.sceneTaskDeavices.add(sceneTaskDeavicesBean);
                        intent.putExtra("scene_list_bean", sceneListBean);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }, new ErrorConsumer(R.string.add_failure));
    }

    /**
     * Copies the tapped scene into a task: name to deviceNick, sceneId to taskTargeId, sceneType
     * to deviceType, and taskType "scene" when sceneType is "1", else "auto_scene"; sceneType must
     * be non-null here.
     */
    private SceneListBean.SceneTaskDeavicesBean getTaskBean(SceneListBean bean, String value) {
        SceneListBean.SceneTaskDeavicesBean sceneTask = new SceneListBean.SceneTaskDeavicesBean();
        sceneTask.deviceNick = bean.sceneName;
        sceneTask.iconPath = bean.iconPath;
        sceneTask.taskTargeId = bean.sceneId;
        sceneTask.deviceType = bean.sceneType;
        sceneTask.taskType = sceneType.equals("1") ? "scene" : "auto_scene";
        sceneTask.value = value;
        return sceneTask;
    }

    private void getData(){
        // Requests page 1 with ApiService.MAX_PAGE_SIZE for the current family; Integer.valueOf
        // throws NumberFormatException if sceneType is null or not numeric.
        App.getApiService().getSceneList(App.getInstance().getCurFamilyId(), Integer.valueOf(sceneType),1,ApiService.MAX_PAGE_SIZE)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<SceneListBean>>() {
                    @Override
                    public void onSuccess(List<SceneListBean> response) {
                        adapter.setNewData(response);
                    }
                }, new ErrorConsumer());
    }

}
