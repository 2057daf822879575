/*
 * Lets the user pick a scene to bind to one endpoint of a switch device. The extras supply the
 * endpoint id, the device and an optional bean. initData requests scenes for the device's
 * parentId, drops the one whose sceneId matches the bean's homeDeviceId, and shows the rest.
 * Tapping a row's right-hand view sends a bind_scene request for that row's scene and leaves the
 * screen on success. list is both the adapter's data and what bindScene indexes, so adapter
 * positions match list indices.
 */
package com.altabex.smarthome.activity.device.scene;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.NewSceneSwitchDeviceBean;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class NewSwitchBindSceneActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    @BindView(R.id.layout_bottom)
    LinearLayout ll;

    /**
     * Device whose parentId is used in the scene query and whose homeDeviceId is used in the bind
     * request; read from the device_vo extra.
     */
    DeviceVO vo;
    /**
     * Optional. When present, its homeDeviceId is compared with each scene id to leave one scene
     * out.
     */
    NewSceneSwitchDeviceBean detailbean;
    /**
     * Endpoint sent as the bind target. An empty value makes initView close the screen.
     */
    String DeviceDetailId;

    NewSwitchBindDeviceSceneAdapter adapter;

    /**
     * Shared with the adapter instance: getScenesScene fills it, and bindScene reads a scene from
     * it by position.
     */
    private List<SceneListBean> list;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // extras must be non-null. A missing key yields null for that field.
        DeviceDetailId = extras.getString("extra_scene_device_id");
        vo = (DeviceVO) extras.getSerializable("device_vo");
        detailbean = (NewSceneSwitchDeviceBean) extras.getSerializable("scene_list_bean");

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_switch_bind_scene;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        // Hides the bottom layout, since this screen binds through the row buttons.
        ll.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        topBar.setToolBarTitle(R.string.bind_scene);
        // finish() does not return, so initData below still runs and the scene request is still
        // sent as the activity closes.
        if (TextUtils.isEmpty(DeviceDetailId)) {
            ToastUtils.showShort(getResources().getString(R.string.parameter_error));
            finish();
        }
        initData();
    }


    private void initData() {
        list = new ArrayList<>();
        // The adapter is given this same list instance, which getScenesScene later appends to.
        adapter = new NewSwitchBindDeviceSceneAdapter(list);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on iv_right start a bind; convert registers that child for click
                // events.
                if (view.getId() == R.id.iv_right) {
                    bindScene(position);
                }
            }
        });
        getScenesScene();
    }

    private void getScenesScene() {
        // vo must be non-null here, because its parentId is read to build the request.
        App.getApiService()
                .getScenesSceneList(
                        App.getInstance().getCurFamilyId(),
                        3,
                        1,
                        ApiService.MAX_PAGE_SIZE,
                        String.valueOf(vo.parentId)
                )
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<SceneListBean>>() {
                    @Override
                    public void onSuccess(List<SceneListBean> data) {
                        if (data == null || data.size() == 0) {
                            // A null or empty result sets the adapter's data to null.
                            adapter.setNewData(null);
                        } else {
                            List<SceneListBean> listResult = filterData(data);
                            // Filtered scenes are appended to list rather than replacing it, and
                            // that same list is handed back to the adapter.
                            list.addAll(listResult);
                            adapter.setNewData(list);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage) {
                        super.onFailed(errorCode, errorMessage);
                    }
                }, new ErrorConsumer(R.string.get_data_failure));

    }

    /**
     * Removes scenes in place from the given list and returns that list. A scene is removed when
     * its sceneId as text equals detailbean.homeDeviceId, so "12" removes sceneId 12. Without
     * detailbean nothing is removed.
     */
    private List<SceneListBean> filterData(List<SceneListBean> data) {
        if (detailbean != null) {
            for (int i = 0; i < data.size(); i++) {
                if (detailbean.homeDeviceId.equals(String.valueOf(data.get(i).sceneId))) {
                    data.remove(i);
                }
            }
        }

        return data;
    }

    private void bindScene(final int position) {
        String endpoint = DeviceDetailId;
        App.getApiService()
                .bindOrUnbindScenesScene(
                        "bind_scene",
                        String.valueOf(vo.homeDeviceId),
                        endpoint,
                        String.valueOf(list.get(position).sceneId)
                )
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object result) {
                        ToastUtils.showShort(getResources().getString(R.string.bind_success));
                        // A toast confirms the bind and the screen is left. Errors go to the
                        // ErrorConsumer with the get_data_failure message.
                        onBackPressedSupport();
                    }

                }, new ErrorConsumer(R.string.get_data_failure));
    }

    /**
     * Row adapter for item_scene_switch_add_device_new. It is typed with the nested ViewHolder so
     * that convert receives the bound view fields.
     */
    public class NewSwitchBindDeviceSceneAdapter extends BaseQuickAdapter<SceneListBean, NewSwitchBindDeviceSceneAdapter.ViewHolder> {

        public NewSwitchBindDeviceSceneAdapter(@Nullable List<SceneListBean> data) {
            super(R.layout.item_scene_switch_add_device_new, data);
        }

        @Override
        protected void convert(ViewHolder vh, SceneListBean bean) {
            vh.tvDeviceName.setText(bean.sceneName);
            // GlideUtil loads the scene's iconPath into the row icon.
            GlideUtil.loadIcon(mContext, vh.ivDeviceIcon, bean.iconPath);
            // Registers iv_right so taps on it reach the item-child listener set in initData.
            vh.addOnClickListener(R.id.iv_right);
        }

        public class ViewHolder extends BaseViewHolder {

            @BindView(R.id.iv_device_icon)
            ImageView ivDeviceIcon;
            @BindView(R.id.tv_device_name)
            TextView tvDeviceName;
            @BindView(R.id.iv_right)
            TextView ivRight;
            View view;

            public ViewHolder(View view) {
                super(view);
                this.view = view;
                // Binds the annotated fields from the row view when the holder is created.
                ButterKnife.bind(this, view);
            }
        }
    }
}
