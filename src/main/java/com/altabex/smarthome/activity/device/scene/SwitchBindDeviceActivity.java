/*
 * Shows the devices that share a parent with a scene switch and binds a tapped one to that switch,
 * allowing at most four bindings. getBundleExtras reads the switch id, its DeviceVO and its
 * current bindings. initView turns those bindings into checkBeans and calls getGatewayDevices,
 * which marks devices already bound by id, drops exact id-and-endpoint matches via getDevices and
 * fills the adapter. A tap sends the bind request; its success path closes the screen after a
 * delay, while an event with code 10105 marks clickBean bound and updates the list. list,
 * checkBeans, clickBean and dialog are shared by these steps.
 */
package com.altabex.smarthome.activity.device.scene;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.SwitchBindDeviceAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.NewSceneSwitchDeviceBean;
import com.altabex.smarthome.bean.SceneSwitchDeviceBean;
import com.altabex.smarthome.dialog.LoadingHintDialog;
import com.altabex.smarthome.enums.MqttMsgType;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.utils.UIUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchBindDeviceActivity extends BaseActivity {

    @BindView(R.id.rcl_device)
    RecyclerView rcl;
    @BindView(R.id.refreshLayout_device)
    SmartRefreshLayout refreshLayout;
    /**
     * Rows indexed by tap position; replaced by each non-empty fetch result and then shrunk by
     * getDevices.
     */
    List<SceneSwitchDeviceBean.HomeDeviceEndpointsBean> list;
    /**
     * Devices already bound to the switch; never null after initView, and its size drives the
     * four-binding limit.
     */
    List<SceneSwitchDeviceBean.HomeDeviceEndpointsBean> checkBeans;
    SwitchBindDeviceAdapter adapter;
    LoadingHintDialog dialog;

    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_scene_icon)
    RelativeLayout rlSceneIcon;
    /**
     * Device of the last tap, set in bindDeviceToSwitch and matched against incoming events.
     */
    private SceneSwitchDeviceBean.HomeDeviceEndpointsBean clickBean;
    /**
     * 开关scene id
     */
    String DeviceDetailId;
    /**
     * Current bindings passed in by the caller; null when the extra is absent.
     */
    List<NewSceneSwitchDeviceBean> detailbeanList;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        DeviceDetailId = extras.getString("extra_scene_device_id");
        // vo is used without a null check by both requests, so the caller must supply the
        // device_vo extra.
        vo = (DeviceVO) extras.getSerializable("device_vo");
        detailbeanList = (List<NewSceneSwitchDeviceBean>) extras.getSerializable("scene_list_bean");

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_set_scene_switch;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }


    /**
     * Switch device: its homeDeviceId identifies the switch in the bind request and its parentId
     * selects which devices are listed.
     */
    DeviceVO vo;

    @Override
    public void initView() {
        super.initView();
        EventBusUtil.register(this);
        // This screen hides the scene icon, tip and bottom bar and uses only the device list.
        rlSceneIcon.setVisibility(View.GONE);
        tvTip.setVisibility(View.GONE);
        layoutBottom.setVisibility(View.GONE);
        topBar.setToolBarTitle(R.string.bind_device);
        refreshLayout.setVisibility(View.VISIBLE);
        rcl.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        // Copies each passed-in binding into the list's bean type so both can be compared by
        // homeDeviceId and endpoint.
        if(detailbeanList!=null) {
            checkBeans = new ArrayList<>();
            for(int i = 0;i<detailbeanList.size();i++){
                SceneSwitchDeviceBean.HomeDeviceEndpointsBean bean = new SceneSwitchDeviceBean.HomeDeviceEndpointsBean();
                bean.deviceNick = detailbeanList.get(i).name;
                bean.endpoint = detailbeanList.get(i).endpoint;
                bean.homeDeviceId = detailbeanList.get(i).homeDeviceId;
                bean.iconPath = detailbeanList.get(i).iconPath;
                bean.type = detailbeanList.get(i).type;
                checkBeans.add(bean);
            }
        }
        // Makes checkBeans non-null when no bindings were passed, since the click handler and
        // getDevices call size() on it.
        if (checkBeans == null) {
            checkBeans = new ArrayList<>();
        }
        // The adapter starts on an empty list; rows appear only after getGatewayDevices returns.
        adapter = new SwitchBindDeviceAdapter(list);
        rcl.setAdapter(adapter);

        // Pull-to-refresh and load-more are both off, so the list is fetched once below and the
        // refresh listener runs only if refresh is enabled later.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(false);

        initListener();

        getGatewayDevices();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    private void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getGatewayDevices();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // With four bindings, for example, a tap only shows the max_four toast and sends
                // nothing.
                if (checkBeans.size() >=4) {
                    ToastUtils.showShort(getResources().getString(R.string.max_four));
                    return;
                }

                // The list is disabled while the request runs, to block further taps.
                rcl.setEnabled(false);
                if (dialog == null) {
                    dialog = new LoadingHintDialog(SwitchBindDeviceActivity.this);
                }
                dialog.show(getString(R.string.adding_device), null, 0);
                bindDeviceToSwitch(position);


            }
        });

    }

    private void bindDeviceToSwitch(int position) {
        // position comes from the adapter and indexes list, so the two must hold the same rows in
        // the same order.
        clickBean = list.get(position);
        // Sends the bind_device action with the switch's id, the switch scene id and the tapped
        // device's id and endpoint; vo.homeDeviceId becomes a String by concatenation.
        App.getApiService().bindOrUnbindSceneDevice( "bind_device",vo.homeDeviceId+"", DeviceDetailId,clickBean.homeDeviceId, clickBean.endpoint)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object response) {
                        // On success the toast, dialog dismissal and finish run after a delay of 2
                        // * 1000 ms, that is two seconds.
                        UIUtil.postTaskSafely(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShort(getResources().getString(R.string.add_success));
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                finish();
                            }
                        }, 2 * 1000L);

                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        // A failed response shows add_failure and closes the dialog, but the
                        // screen stays open.
                        ToastUtils.showShort(getResources().getString(R.string.add_failure));
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }, new ErrorConsumer(R.string.add_failure) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Closes the dialog before the base consumer, given add_failure as its
                        // message, handles the error.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        super.accept(throwable);
                    }
                });
    }

    private void getGatewayDevices() {
        // Fetches the devices under vo.parentId in the current family.
        App.getApiService().findDeviceToParent(App.getInstance().getCurFamilyId(), vo.parentId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<SceneSwitchDeviceBean.HomeDeviceEndpointsBean>>() {
                    @Override
                    public void onSuccess(List<SceneSwitchDeviceBean.HomeDeviceEndpointsBean> response) {
                        rcl.setEnabled(true);

                        refreshLayout.finishRefresh();
                        // A null or empty response clears the adapter's rows.
                        if ((response != null) && (response.size() != 0)) {
                            list = response;

                            if (checkBeans != null && checkBeans.size() != 0) {
                                // Marks a device checked when any bound entry has the same
                                // homeDeviceId, whatever its endpoint.
                                for (int i = 0; i < list.size(); i++) {
                                    for (int j = 0; j < checkBeans.size(); j++) {

                                            if (checkBeans.get(j).homeDeviceId.equals(list.get(i).homeDeviceId)) {
                                                list.get(i).setCheck(true);
                                                break;
                                            }
                                    }
                                }
                            }

                            // Filtering runs after marking, so a device bound on one endpoint can
                            // still show checked on another. Example: bound {A/1} and response
                            // {A/1, A/2, B/1} marks A/1 and A/2, removes A/1, and shows A/2
                            // checked and B/1 unchecked.
                            getDevices();
                            adapter.setNewData(list);
                        } else {
                            adapter.setNewData(null);

                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                        rcl.setEnabled(true);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request errors end the refresh animation and re-enable the list before
                        // the base consumer handles the throwable.
                        refreshLayout.finishRefresh();
                        rcl.setEnabled(true);
                        super.accept(throwable);
                    }
                });
    }

    /**
     * For each bound entry, removes the first row of list with the same homeDeviceId and endpoint.
     * The break stops after one removal per entry, and the iterator's remove avoids a
     * ConcurrentModificationException. Does nothing when list is null or empty.
     */
    private void getDevices() {
        if (list == null || list.size() <= 0) {
            return;
        } else {
            if (checkBeans != null && checkBeans.size() > 0) {
                for (int i = 0; i < checkBeans.size(); i++) {
                    for (Iterator<SceneSwitchDeviceBean.HomeDeviceEndpointsBean> it = list.iterator(); it.hasNext(); ) {
                        SceneSwitchDeviceBean.HomeDeviceEndpointsBean bean1 = it.next();

                        if (checkBeans.get(i).homeDeviceId.equals(bean1.homeDeviceId) && checkBeans.get(i).endpoint.equals(bean1.endpoint)) {
                            it.remove();// 使用迭代器的remove()方法删除元素
                            break;
                        }
                    }

                }
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean baseEventBusBean) {
        // Only events with code 10105 are handled; all others are ignored.
        switch (baseEventBusBean.getEventCode()) {
            case 10105:
                ChangeDevices devices = (ChangeDevices) baseEventBusBean.getData();

                if (devices != null) {
                    if(MqttMsgType.SCENE_OPEN_ADD.getType().equals(devices.msgType)){
                        // Applies only to a SCENE_OPEN_ADD message for the device last tapped;
                        // dialog is non-null here because clickBean is set only after the dialog
                        // is created.
                        if (devices.homeDeviceEndpoint!=null&&clickBean!=null&&devices.homeDeviceEndpoint.homeDeviceId.equals(clickBean.homeDeviceId)) {
                            ToastUtils.showShort(getResources().getString(R.string.add_success));
                            dialog.dismiss();
                            // Marks the tapped entry checked and adds it to checkBeans, keeping
                            // what came from the extras, then drops bound entries from list.
                            clickBean.setCheck(true);
                            // Keeps a repeated event from adding the same bean twice and inflating
                            // the four-binding count.
                            if (!checkBeans.contains(clickBean)) {
                                checkBeans.add(clickBean);
                            }
                            getDevices();
                            // Redraws the adapter after getDevices has removed the newly bound row
                            // from list.
                            adapter.notifyDataSetChanged();

                        }
                    }
                }
                break;

        }

    }
}
