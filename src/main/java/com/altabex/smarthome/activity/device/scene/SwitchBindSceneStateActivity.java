/*
 * Lets the user pick on or off for one scene task and saves it. getBundleExtras reads the device,
 * the scene bean and the tapped task, and initView hides the unselect row and titles the screen
 * with the task's nick. Tapping on or off stores an Operation value in state and swaps the check
 * icons. The toolbar confirm builds a request with getTaskBean and sends it as an update when the
 * scene bean carries a task list, otherwise as a create. isclickBind blocks repeat submissions,
 * and success posts 10106 and closes the screen.
 */
package com.altabex.smarthome.activity.device.scene;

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
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SceneSwitchDeviceBean;
import com.altabex.smarthome.dialog.LoadingHintDialog;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.utils.UIUtil;
import com.altabex.smarthome.views.ItemView;

public class SwitchBindSceneStateActivity extends BaseActivity {

    @BindView(R.id.item_on)
    ItemView itemOn;
    @BindView(R.id.item_off)
    ItemView itemOff;
    @BindView(R.id.item_unselect)
    ItemView itemUnselect;
    DeviceVO deviceVO;
   /**
    * The task being configured; its nick, icon, type, endpoint and taskTargeId are copied into the
    * request.
    */
   SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean endpointBean;
    LoadingHintDialog dialog;
    int position;
    String DeviceDetailId;
    SceneSwitchDeviceBean detailbean;
    /**
     * Null until on or off is tapped; confirm does nothing while it is null.
     */
    private String state;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        DeviceDetailId = extras.getString("extra_scene_device_id");
        deviceVO =(DeviceVO) extras.getSerializable("device_vo");
        detailbean = (SceneSwitchDeviceBean) extras.getSerializable("scene_list_bean");
        endpointBean =(SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean) extras.getSerializable("scene_list_bean1");
    }

    @Override
    public void initView() {
        super.initView();
        itemUnselect.setVisibility(View.GONE);
        topBar.setRightText(R.string.confirm);
        if(endpointBean!=null){
            topBar.setToolBarTitle(endpointBean.deviceNick);
        }else {
            // Fallback that needs detailbean with non-null sceneInfo and task list, and takes the
            // entry at index position.
            endpointBean = detailbean.sceneInfo.sceneOpenTaskInfos.get(position);
            topBar.setToolBarTitle(endpointBean.deviceNick);
        }
    }

    /**
     * Set when a request starts; only the failure paths set it back to false, so after success
     * further confirms stay ignored.
     */
    private boolean isclickBind=false;
    @OnClick({R.id.item_on, R.id.item_off,R.id.tv_toolbar_right,R.id.item_unselect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_on:
                itemOn.setRightIcon(R.drawable.icon_checked_true);
                itemOff.setRightIcon(R.drawable.icon_checked_false);
                state = Operation.ON.getValue();
                break;
            case R.id.item_off:
                itemOff.setRightIcon(R.drawable.icon_checked_true);
                itemOn.setRightIcon(R.drawable.icon_checked_false);
                state = Operation.OFF.getValue();
                break;
            case R.id.item_unselect:
                break;
            case R.id.tv_toolbar_right:
                // Returning here skips the dialog and the request, so nothing happens until a
                // state is chosen.
                if(state==null){
                    return;
                }
                if(isclickBind){
                    return;
                }
                isclickBind=true;
                // The dialog is created once and reused for later attempts.
                if(dialog==null){
                    dialog = new LoadingHintDialog(this);
                }

                dialog.show(getString(R.string.adding_device), null, 0);

                    // The same request bean is used for both update and create.
                    SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean bean = getTaskBean(state);
                // An existing task list in the scene bean selects update; otherwise a new scene
                // task is created.
                if(detailbean!=null && detailbean.sceneInfo!=null && detailbean.sceneInfo.sceneOpenTaskInfos!=null){
                    App.getApiService().updateSwitchScene(bean)
                            .compose(RxUtil.applyObservableAsync())
                            .subscribe(new ResponseConsumer() {
                                @Override
                                public void onSuccess(Object data) {
                                    // Dismissal, toast, event and finish all run in the posted
                                    // task, which is given a delay argument of 2000.
                                    UIUtil.postTaskSafely(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            ToastUtils.showShort(getResources().getString(R.string.modify_success));
                                            // Code 10106 makes SwitchBindSceneActivity finish too.
                                            EventBusUtil.post(10106);
                                            finish();
                                            isclickBind=true;
                                        }
                                    }, 2000);
                                }

                                @Override
                                public void onFailed(int code, String failText) {
                                    super.onFailed(code, failText);
                                    ToastUtils.showShort(getResources().getString(R.string.modify_failure));
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Resetting the flag lets the user press confirm again after a
                                    // failure.
                                    isclickBind=false;
                                }
                            }, new ErrorConsumer(R.string.modify_failure) {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    super.accept(throwable);
                                    isclickBind=false;
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }else {
                    App.getApiService().createSwitchScene(bean)
                            .compose(RxUtil.applyObservableAsync())
                            .subscribe(new ResponseConsumer() {
                                @Override
                                public void onSuccess(Object data) {
                                    UIUtil.postTaskSafely(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }
                                            ToastUtils.showShort(getResources().getString(R.string.add_success));
                                            EventBusUtil.post(10106);
                                            finish();
                                            isclickBind=true;
                                        }
                                    }, 2000);
                                }

                                @Override
                                public void onFailed(int code, String failText) {
                                    // Unlike the update path, this failure branch shows no toast
                                    // of its own.
                                    super.onFailed(code, failText);
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    isclickBind=false;
                                }
                            }, new ErrorConsumer(R.string.add_failure) {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    super.accept(throwable);
                                    isclickBind=false;
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }

                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the screen's state: scene id if present, the device's homeDeviceId
     * as sceneDeviceId, DeviceDetailId as sceneEndpoint, the endpointBean's display fields,
     * endpoint and taskTargeId, and a SWITCH_STATUS function whose value is control. deviceVO and
     * endpointBean must be non-null.
     */
    private SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean getTaskBean(String control) {
        SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean taskBean = new SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean();
        // Without scene info sceneId stays unset, which is the case that goes to
        // createSwitchScene.
        if(detailbean!=null && detailbean.sceneInfo!=null){
            taskBean.sceneId = detailbean.sceneInfo.sceneId;
        }
        // Appending an empty string turns the value into a String, e.g. 12 becomes "12".
        taskBean.sceneDeviceId = deviceVO.homeDeviceId + "";
        taskBean.sceneEndpoint = DeviceDetailId;
        taskBean.productFunction =new SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean.ProductFunctionsBean();
        taskBean.deviceNick =endpointBean.deviceNick;
        taskBean.iconPath =endpointBean.iconPath;
        taskBean.deviceType =endpointBean.deviceType;
        taskBean.productFunction.identifier = DeviceProperty.SWITCH_STATUS.getValue();
        taskBean.productFunction.value = control;;
        taskBean.endpoint = endpointBean.endpoint;
        taskBean.taskTargeId = endpointBean.taskTargeId + "";
        taskBean.taskType ="device";
        return taskBean;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_switch_state;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
