/*
 * Lists the scenes tied to one gateway device and lets the user open or run each one. The device
 * id comes from newInstance through the arguments. onResume and pull-to-refresh both call getData,
 * which loads the scene list of the current family for that device and replaces the adapter's
 * data. Tapping a row's content opens SelectSceneTypeActivity with the scene and the
 * GatewayActivity's device. Tapping its execute button calls executeScene and shows a toast.
 */
package com.altabex.smarthome.fragment.device;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.detail.GatewayActivity;
import com.altabex.smarthome.activity.scene.SelectSceneTypeActivity;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseListFragment;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.glide.GlideUtil;
import com.altabex.smarthome.utils.UIUtil;
import com.altabex.smarthome.views.EmptyView;
import com.altabex.smarthome.views.swipe.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class GatewayScenesFragment extends BaseListFragment<SceneListBean> {
    private long deviceid;
    private List<SceneListBean> mList;
    /**
     * Shown by the adapter while its data is empty.
     */
    EmptyView emptyView;

    /**
     * deviceid is unboxed, so a null Long throws NullPointerException. The id is kept in a field
     * and in the arguments, so it survives recreation.
     */
    public static GatewayScenesFragment newInstance(Long deviceid) {
        GatewayScenesFragment fragment = new GatewayScenesFragment();
        fragment.deviceid = deviceid;
        Bundle args = new Bundle();
        args.putLong("deviceid", deviceid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // After recreation the field is back to 0, so the id is read again from the arguments;
            // the field value is only the fallback.
            deviceid = getArguments().getLong("deviceid", deviceid);
        }
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        contentView.setBackgroundColor(getResources().getColor(R.color.item_bg_color));
    }

    @Override
    protected void initSetting() {
        isOpenLoad(true, false);
        setListType(LINEAR_LAYOUT_MANAGER,true);
        // Load-more is off, so each getData call replaces the whole list.
        mRefreshLayout.setEnableLoadmore(false);
        mList = new ArrayList<>();
        emptyView = new EmptyView(_mActivity);
        emptyView.setBackgroundColor(getResources().getColor(R.color.item_bg_color));
        emptyView.setEmptyText(R.string.has_no_scene);
        emptyView.setEmptyIcon(R.drawable.icon_no_scene);
        // Set on the adapter, so the empty view is shown whenever a load returns no scenes.
        mAdapter.setEmptyView(emptyView);
        UIUtil.addRecyclerViewItemDecoration(mRecyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both clickable children are registered in bindItem.
                SceneListBean data = (SceneListBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.rl_content:
                        // The cast needs the fragment to be hosted by GatewayActivity; when it has
                        // no device yet, the tap does nothing.
                        DeviceVO devices = ((GatewayActivity)getActivity()).getDevices();
                        if(devices != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("scene_list_bean", data);
                            bundle.putString("extra_scene_type", "1");
                            bundle.putString("extra_scene_device_scene", "1");
                            bundle.putSerializable("device_vo", devices);
                            bundle.putInt("extra_scene_management_from",0);
                            Start.start(GatewayScenesFragment.this, SelectSceneTypeActivity.class, bundle);
                        }
                        break;
                    case R.id.tv_execute:
                        excute(data);
                        break;
                }

            }
        });
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected int initItemLayout() {
        return R.layout.item_scene_device_scenes;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    protected void bindItem(BaseViewHolder helper, SceneListBean item) {
        SwipeMenuLayout swipe_layout = helper.getView(R.id.swipe_layout);
        // Swipe is turned off, so rows never reveal their swipe menu.
        swipe_layout.setSwipeEnable(false);
        GlideUtil.loadIcon(this,(ImageView) helper.getView(R.id.iv_left_icon),item.iconPath);
        helper.setText(R.id.tv_name, item.sceneName);
        // Registering both children here is what routes their taps to the OnItemChildClickListener
        // set in initSetting.
        helper.addOnClickListener(R.id.tv_execute);
        helper.addOnClickListener(R.id.rl_content);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from SelectSceneTypeActivity,
        // without touching the refresh state.
        getData(false);
    }

    @Override
    protected void refreshListener() {
        // Passes true so that okRefresh ends the pull-to-refresh state on both success and
        // failure.
        getData(true);
    }


    private void excute(SceneListBean data) {
        // Runs asynchronously; success shows the operate_successfully toast, and any error goes to
        // ErrorConsumer with the operate_failure message.
        App.getApiService().executeScene(data.sceneId)
                .compose(RxUtil.<Object>applyObservableAsync())
                .subscribe(new ResponseConsumer<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getResources().getString(R.string.operate_successfully));
                    }
                }, new ErrorConsumer(R.string.operate_failure));
    }

    private void getData(boolean isRefresh) {
        App.getApiService().getScenesSceneList(App.getInstance().getCurFamilyId(),3,1,10000,String.valueOf(deviceid))
                .compose(RxUtil.<List<SceneListBean>>applyObservableAsync())
                .subscribe(new ResponseConsumer<List<SceneListBean>>() {
                    @Override
                    public void onSuccess(List<SceneListBean> list) {
                        // The response can arrive after the activity has finished, so the list is
                        // only updated while it is alive.
                        if(_mActivity == null || _mActivity.isFinishing())
                            return;
                        mList = list;
                        mAdapter.setNewData(list);
                        if(isRefresh)
                            okRefresh();
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if(_mActivity == null || _mActivity.isFinishing())
                            return;
                        if(isRefresh)
                            okRefresh();
                        // The refresh state is ended first, then the base ErrorConsumer handles
                        // the error.
                        super.accept(throwable);
                    }
                });
    }

}
