/*
 * Lets the user pick what a scene task does to a target scene: execute it, or start or stop it.
 * getBundleExtras reads the scene being built, the index of an existing task, the picked target
 * scene and an edit flag, and it closes the screen when neither a target scene nor an existing
 * task is given. initView labels and marks the rows from the scene type. onViewClicked turns the
 * tapped row into a state value that getTaskBean and the network callbacks read. It then either
 * returns the changed bean through the result intent at once or, in edit mode, returns it only
 * after the server call succeeds.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.views.ItemView;

import java.util.ArrayList;

public class SmSwitchActivity extends BaseActivity {

    @BindView(R.id.item_on)
    ItemView itemOn;

    @BindView(R.id.item_off)
    ItemView itemOff;

    @BindView(R.id.item_unselect)
    ItemView itemUnselect;

    private SceneListBean sceneListBean;
    /**
     * When set, a tap appends a new task for this scene; when null, the task at position is
     * changed instead.
     */
    private SceneListBean sceneListBean1;
    /**
     * One result intent is reused by every exit path, and each path puts the whole scene bean
     * under "scene_list_bean".
     */
    private Intent intent = new Intent();

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        sceneListBean = (SceneListBean) extras.get("scene_list_bean");
        // -1 means the caller named no existing task.
        position = extras.getInt("extra_scene_position", -1);
        sceneListBean1 = (SceneListBean) extras.get("scene_list_bean1");
        isEdit = extras.getBoolean("extra_scene_isedit", false);
        // Without a picked scene there must be a task list that is not empty and a position other
        // than -1. So whenever position is -1, sceneListBean1 is not null, which getTaskBean
        // relies on.
        if (sceneListBean1 == null){
           if (position !=-1 && sceneListBean != null && sceneListBean.sceneTaskSecens != null && sceneListBean.sceneTaskSecens.size() !=0){
               // 修改
           }else {
               ToastUtils.showShort(getResources().getString(R.string.parameter_error));
               this.finish();
               return;
           }
        }
    }

    private String state;
    private String sceneType;
    private int position = -1;
    private boolean isEdit;

    @Override
    public void initView() {
        super.initView();

        // The type comes from the picked scene when adding, and from the existing task's
        // deviceType when changing one.
        if(sceneListBean1 != null){
            sceneType = sceneListBean1.sceneType;
        }else {
            sceneType = sceneListBean.sceneTaskSecens.get(position).deviceType;
        }

        // Type "2" shows start and stop rows and ticks the one matching the task's stored value.
        // Every other type shows a single execute row.
        if ("2".equals(sceneType)){
            itemOn.setTitle(getResources().getString(R.string.start_scene));
            itemOff.setTitle(getResources().getString(R.string.stop_scene));
            // A tick is shown only when an existing task is edited, because a freshly picked scene
            // has no stored value yet.
            if(sceneListBean1 == null){
                if (Operation.ON.getValue().equals(sceneListBean.sceneTaskSecens.get(position).value)){
                    itemOn.setRightIcon(R.drawable.icon_checked_true);
                }else if (Operation.OFF.getValue().equals(sceneListBean.sceneTaskSecens.get(position).value)){
                    itemOff.setRightIcon(R.drawable.icon_checked_true);
                }
            }
        }else {
            itemOn.setTitle(getResources().getString(R.string.execute_scene));
            itemOff.setVisibility(View.GONE);
        }

        topBar.setToolBarTitle(R.string.scene_operation);
        // The unselect row is never offered on this screen.
        itemUnselect.setVisibility(View.GONE);
    }

    @OnClick({R.id.item_on, R.id.item_off})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.item_on:
                // For type "1" the on row means EXECUTE, and for any other type it means ON; the
                // off row is always OFF. For example, a type "2" scene with item_on tapped gives
                // state = ON.
                if ("1".equals(sceneType)){
                    state = Operation.EXECUTE.getValue();
                }else {
                    state = Operation.ON.getValue();
                }
                break;
            case R.id.item_off:
                state = Operation.OFF.getValue();
                break;
        }

        // Outside edit mode nothing is sent to the server; the change is made to the local bean
        // and handed back to the caller.
        if (!isEdit){ // 选择添加
            // The bean and its task list are created if the caller passed none, so the first task
            // can always be appended.
            if (sceneListBean1 != null) {
                if (sceneListBean == null){
                    sceneListBean = new SceneListBean();
                }

                if (sceneListBean.sceneTaskSecens == null){
                    sceneListBean.sceneTaskSecens = new ArrayList<>();
                }

                SceneListBean.SceneTaskSecensBean taskBean = getTaskBean();
                sceneListBean.sceneTaskSecens.add(taskBean);
            } else {
                // Overwrites the existing task's value in place.
                sceneListBean.sceneTaskSecens.get(position).value = state;
            }

            intent.putExtra("scene_list_bean", sceneListBean);
            setResult(RESULT_OK,intent);
            finish();
        }else { // 修改
            if (position != -1){ // 编辑
                // The local value changes only inside onSuccess, so a failed update leaves the
                // bean as it was and the result unset by this code.
                App.getApiService()
                        .updateSceneTaskDevice(sceneListBean.sceneTaskSecens.get(position).taskId,
                                sceneListBean.sceneTaskSecens.get(position).property,state)
                        .compose(RxUtil.applyObservableAsync())
                        .subscribe(new ResponseConsumer() {
                            @Override
                            public void onSuccess(Object o) {
                                ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                sceneListBean.sceneTaskSecens.get(position).value = state;
                                intent.putExtra("scene_list_bean", sceneListBean);
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        },new ErrorConsumer(R.string.modify_failure));
            }else { // 添加
                // The task is built before the request so the same object is sent to the server
                // and, after success, appended to the local list.
                SceneListBean.SceneTaskSecensBean listBean = getTaskBean();
                App.getApiService()
                        .createSceneTaskDevice(listBean)
                        .compose(RxUtil.applyObservableAsync())
                        .subscribe(new ResponseConsumer() {
                            @Override
                            public void onSuccess(Object o) {
                                ToastUtils.showShort(getResources().getString(R.string.add_success));
                                if (sceneListBean == null){
                                    sceneListBean = new SceneListBean();
                                }
                                if (sceneListBean.sceneTaskSecens == null){
                                    sceneListBean.sceneTaskSecens = new ArrayList<>();
                                }
                                sceneListBean.sceneTaskSecens.add(listBean);
                                intent.putExtra("scene_list_bean", sceneListBean);
                                setResult(RESULT_OK,intent);
                                finish();
                            }
                        },new ErrorConsumer(R.string.add_failure));
            }
        }
    }

    /**
     * Builds a task aimed at the picked scene, copying its id, name, type and icon. The owning
     * scene's id is filled in only if that bean exists. The value is read from state, so this must
     * be called after onViewClicked has set it.
     */
    private SceneListBean.SceneTaskSecensBean getTaskBean(){
        SceneListBean.SceneTaskSecensBean bean = new SceneListBean.SceneTaskSecensBean();
        bean.taskTargeId = sceneListBean1.sceneId;
        bean.deviceNick = sceneListBean1.sceneName;
        bean.deviceType = sceneListBean1.sceneType;
        bean.iconPath = sceneListBean1.iconPath;
        if (sceneListBean != null) {
            bean.sceneId = sceneListBean.sceneId;
        }
        bean.value = state;
        bean.taskType = "scene";
        return bean;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_switch_state;
    }

    /**
     * Returning true makes the base class show the toolbar that initView titles.
     */
    @Override
    public boolean showToolBar() {
        return true;
    }
}
