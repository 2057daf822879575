/*
 * Lists the scene tasks found under the parent of the passed device and opens a state-picking
 * screen for the tapped one. getBundleExtras stores the endpoint id, the device and the scene bean
 * before initView runs. initView registers with EventBus, checks the id and calls initData, which
 * attaches an empty adapter, requests the tasks and wires item clicks. A returned list is matched
 * against checkBeans by taskTargeId and then handed to the adapter. Code 10106, which the state
 * screen posts after a save, closes this screen; the EventBus registration in initView is paired
 * with unregistration in onDestroy.
 */
package com.altabex.smarthome.activity.device.scene;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.SwitchBindDeviceSceneAdapter;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.NewSceneSwitchDeviceBean;
import com.altabex.smarthome.bean.SceneSwitchDeviceBean;
import com.altabex.smarthome.utils.EventBusUtil;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SwitchBindSceneActivity extends BaseActivity {


    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    SwitchBindDeviceSceneAdapter adapter;
    /**
     * Shown rows; after a successful load this field and the adapter data are the same list
     * object.
     */
    List<SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean> list;
    String DeviceDetailId;
    DeviceVO vo;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    @BindView(R.id.layout_bottom)
    LinearLayout ll;
    /**
     * Entries whose taskTargeId, and for removal also endpoint, decide which fetched rows are
     * checked or dropped; initData only creates it empty.
     */
    List<SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean> checkBeans;
    /**
     * Passed on unchanged to the state screen under "scene_list_bean".
     */
    NewSceneSwitchDeviceBean detailbean;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        DeviceDetailId = extras.getString("extra_scene_device_id");
        vo =(DeviceVO) extras.getSerializable("device_vo");
        detailbean = (NewSceneSwitchDeviceBean) extras.getSerializable("scene_list_bean");
    }

    @Override

    public void initView() {
        super.initView();
        EventBusUtil.register(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ll.setVisibility(View.GONE);
        topBar.setToolBarTitle(getString(R.string.scene_setting));
        // finish() does not return from initView, so initData still runs below; the isFinishing
        // checks in the response callbacks then drop any result.
        if (TextUtils.isEmpty(DeviceDetailId)) {
            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
            finish();
        }
        initData();
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_switch_bind_scene;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    private void initData() {
        // The adapter gets a non-null empty list here so clicks and rendering work before the
        // response arrives.
        list = new ArrayList<>();
        if (checkBeans == null) {
            checkBeans = new ArrayList<>();
        }
        adapter = new SwitchBindDeviceSceneAdapter(list);
        mRecyclerView.setAdapter(adapter);
        getTaskDevices();
        initListener();
    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the field list, which matches the adapter only because
                // onSuccess passes that same list to setNewData.
                SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean bean = list.get(position);
                startAct(bean, position);
            }
        });
    }

    private void getTaskDevices() {
        // vo must be non-null here, since its parentId keys the request together with the current
        // family id.
        App.getApiService().findSceneDeviceToParent(App.getInstance().getCurFamilyId(),vo.parentId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean>>() {
                    @Override
                    public void onSuccess(List<SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean> data) {
                        // The response can arrive after the screen closed; touching views then is
                        // skipped.
                        if (isFinishing()) {
                            return;
                        }
                        mRecyclerView.setEnabled(true);
                        if (data == null || data.size() == 0) {
                            // On an empty response the adapter is cleared while list still holds
                            // the initial empty list, so the two stay in step for clicks.
                            adapter.setNewData(null);

                        } else {
                            list = data;
                            // Marks each fetched row whose taskTargeId matches any checkBean;
                            // break stops at the first match, e.g. checkBeans ids "7","7" and rows
                            // "3","7" check only the second row, once.
                            if (checkBeans != null && checkBeans.size() != 0) {
                                for (int j = 0; j < list.size(); j++) {
                                    for (int i = 0; i < checkBeans.size(); i++) {
                                        if (checkBeans.get(i).taskTargeId.equals(list.get(j).taskTargeId)) {
                                            list.get(j).setCheck(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            // Runs before setNewData so removed rows are never shown.
                            getDevices();
                            adapter.setNewData(list);
                        }

                    }

                    @Override
                    public void onFailed(int code, String failText) {
                        super.onFailed(code, failText);
                        if (isFinishing()) {
                            return;
                        }
                        mRecyclerView.setEnabled(true);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (!isFinishing()) {
                            mRecyclerView.setEnabled(true);
                        }
                        super.accept(throwable);
                    }
                });
    }

    /**
     * For each checkBean removes at most one row matching both taskTargeId and endpoint, using
     * Iterator.remove so the list is not changed under a live loop; two identical checkBeans
     * remove two matching rows, the first found each time.
     */
    private void getDevices() {
        if (list == null || list.size() <= 0) {
            return;
        }
        if (checkBeans == null || checkBeans.size() <= 0) {
            return;
        }
        for (int i = 0; i < checkBeans.size(); i++) {
            Iterator<SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean> iter = list.iterator();
            while (iter.hasNext()) {
                SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean next = iter.next();
                if (checkBeans.get(i).taskTargeId.equals(next.taskTargeId) && checkBeans.get(i).endpoint.equals(next.endpoint)) {
                    iter.remove();
                    break;
                }

            }

        }
    }

    private void startAct(SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean bean, int position) {
        startDeviceAct(bean, position);
    }

    private void startDeviceAct(SceneSwitchDeviceBean.SceneInfoBean.SceneOpenTaskInfosBean bean, int position) {

        DeviceVoUtils.getDeviceType(bean.deviceType);

        // Keys match what SwitchBindSceneStateActivity.getBundleExtras reads; the tapped row
        // travels under "scene_list_bean1".
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_vo", vo);
        bundle.putString("extra_scene_device_id", DeviceDetailId);
        bundle.putSerializable("scene_list_bean", detailbean);
        bundle.putSerializable("scene_list_bean1", bean);
        Start.start(this, SwitchBindSceneStateActivity.class, bundle);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean messageEvent) {
        // The state screen posts this code after a successful create or update, so both screens
        // close together.
        if (messageEvent.getEventCode() == 10106) {
            finish();
        }

    }

}
