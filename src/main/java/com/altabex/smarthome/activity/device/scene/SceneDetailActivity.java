/*
 * Shows a switch device's endpoints as a two-column grid. setDetail fills the adapter with the
 * device's endpoints and wires the handlers. A tap runs executeScene for that endpoint. A long
 * press opens SetSceneSwitchActivity with the endpoint's id, name and icon. The management text
 * opens SceneSwitchSceneManagementActivity. Tapping the close image hides the hint panel.
 */
package com.altabex.smarthome.activity.device.scene;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.detail.newversion.BaseDeviceActivity;
import com.altabex.smarthome.adapter.SceneSwitchNumAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;

public class SceneDetailActivity extends BaseDeviceActivity {

    @BindView(R.id.scene_management)
    TextView sceneManagement;
    @BindView(R.id.iv_invisible)
    ImageView ivInvisible;
    @BindView(R.id.rl_hint)
    RelativeLayout rlHint;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private SceneSwitchNumAdapter adapter;

    @Override
    public void initView() {
        super.initView();
        GridLayoutManager manager=new GridLayoutManager(mContext,2);
        recycle.setLayoutManager(manager);
        // The grid starts empty and is filled in setDetail.
        adapter = new SceneSwitchNumAdapter(null);
        recycle.setAdapter(adapter);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_scene_detail;
    }

    @Override
    protected void setDetail(DeviceVO deviceVO) {
        // deviceVO must be non-null, because its endpoints are read without a check.
        sceneManagement.setVisibility(View.VISIBLE);
        adapter.setNewData(deviceVO.deviceEndpoints);
        // The listeners are set again on each setDetail call, and each call replaces the previous
        // ones, so a tap still fires once.
        initListener();
        sceneManagement.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Passes the activity's inherited deviceVO field, not the method parameter.
            bundle.putSerializable("device_vo", SceneDetailActivity.this.deviceVO);
            bundle.putInt("extra_scene_management_from", 1);
            Start.start(this, SceneSwitchSceneManagementActivity.class, bundle);
        });
    }


    private void initListener() {
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The cast holds because setDetail fills the adapter with deviceEndpoints.
            DeviceVO.DeviceEndpointsBean deviceEndpointsBean = (DeviceVO.DeviceEndpointsBean) adapter1.getItem(position);
            execute(deviceEndpointsBean.endpoint);
        });
        adapter.setOnItemLongClickListener((adapter1, view, position) -> {
            DeviceVO.DeviceEndpointsBean deviceEndpointsBean = (DeviceVO.DeviceEndpointsBean) adapter1.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_vo", deviceVO);
            // Uses the same device_vo and extra_scene_device_id keys that
            // NewSwitchBindSceneActivity reads.
            bundle.putString("extra_scene_device_id", deviceEndpointsBean.endpoint);
            bundle.putString("name",deviceEndpointsBean.endpointName);
            bundle.putString("icon_path",deviceEndpointsBean.iconPath);
            bundle.putString("deviceEndpointId", deviceEndpointsBean.deviceEndpointId);

            Start.start(SceneDetailActivity.this, SetSceneSwitchActivity.class, bundle);
            // Returning true consumes the long press.
            return true;
        });
    }
    private void execute(String endPoint) {
        App.getApiService()
                .executeScene(String.valueOf(deviceVO.homeDeviceId), endPoint)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(getResources().getString(R.string.operate_successfully));
                    }

                }, new ErrorConsumer(R.string.operate_failure));
    }

    @OnClick(R.id.iv_invisible)
    public void onViewClicked() {
        // Hides the hint panel when its close image is tapped.
        rlHint.setVisibility(View.GONE);
    }
}
