/*
 * Shows a pull-to-refresh list of devices fetched from the device service and lets the user pick
 * one to assign to an area. It needs a DeviceVO under "device_vo" in its bundle extras before any
 * load runs, because getData refuses to run without it. The list reloads on every resume and on
 * each pull-to-refresh. Both paths go through getData, which replaces the adapter contents.
 * Tapping a row's bind button opens SetDeviceAreaActivity with the chosen device.
 */
package com.altabex.smarthome.fragment.device;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.SetDeviceAreaActivity;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseListFragment;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.glide.GlideApp;
import com.altabex.smarthome.utils.UIUtil;

import java.util.List;

public class ChoiceDeviceTypeFragment extends BaseListFragment<DeviceVO> {

    /**
     * Set from the "device_vo" bundle extra. getData only checks that it is non-null and does not
     * send it with the request.
     */
    private DeviceVO deviceVO;
    public static final int COUNT_DOWN_SECOND = 30;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choice_device;
    }
    @Override
    public boolean showToolBar() {
        return true;
    }
    @Override
    protected int initItemLayout() {
        return R.layout.item_bind_device;
    }

    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.pb_loading)
    ImageView pbLoading;

    private CountDownTimer downTimer = new CountDownTimer(COUNT_DOWN_SECOND * 1000, 1000 * 1) {
        int flag;
        @Override
        public void onTick(long millisUntilFinished) {
            flag++;
            if (flag >= 5) {
                getData(false);
                flag = 0;
            }
        }
        @Override
        public void onFinish() {
            flag = 0;
            rlLoading.setVisibility(View.GONE);
        }
    };

    @Override
    protected void initView(View view) {
        super.initView(view);
        topBar.setToolBarTitle(getString(R.string.add_zig_bee_device));
        GlideApp.with( this)
                .asGif()
                .load(R.drawable.loading_gif)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(pbLoading);
        allowNetwork();
    }

    @Override
    protected void initLogic() {
    }

    @Override
    protected void initSetting() {
        // Load-more is turned off just below, so pull-to-refresh is the only user-driven reload
        // and the whole list comes back in one request.
        isOpenLoad(true, false);
        setListType(LINEAR_LAYOUT_MANAGER, true);
        mRefreshLayout.setEnableLoadmore(false);
        UIUtil.addRecyclerViewItemDecoration(mRecyclerView);
        // The clicked row's own device is forwarded, not the fragment's deviceVO field. Clicks on
        // any child view other than tv_bind are ignored.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                DeviceVO deviceVO = (DeviceVO) adapter.getItem(position);

                int i = view.getId();
                if (i == R.id.tv_bind) {
                    Bundle bundle = new Bundle();
                    // The same "device_vo" key that getBundleExtras reads, so the receiving screen
                    // can use the same lookup.
                    bundle.putSerializable("device_vo", deviceVO);
                    Start.start(ChoiceDeviceTypeFragment.this, SetDeviceAreaActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // A bundle without this key leaves deviceVO null, and the first getData call from onResume
        // then throws.
        deviceVO = (DeviceVO) bundle.get("device_vo");
    }

    /**
     * Reloading here refreshes the list whenever the user comes back, for example after
     * SetDeviceAreaActivity finishes.
     */
    @Override
    public void onResume() {
        super.onResume();
        getData(false);
    }

    @Override
    protected void refreshListener() {
        getData(true);
    }

    @Override
    protected void bindItem(BaseViewHolder holder, DeviceVO item) {
    }

    /**
     * isRefresh is true only for pull-to-refresh. It decides whether okRefresh is called to end
     * the refresh indicator, on success and on failure alike.
     */
    private void getData(boolean isRefresh) {
        if (deviceVO == null) {
            throw new IllegalArgumentException("deviceVO == null");
        }
        // Fixed arguments: the same 1 and 10000 leading values are sent on every call, and no
        // field of this fragment is passed.
        App.getApiService().findDevice(1, 10000,
                "1",
                "-1", -1L, -1L,
                 null
        ).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<DeviceVO>>() {
                    @Override
                    public void onSuccess(List<DeviceVO> deviceVOS) {
                        // The response arrives asynchronously. If the host activity is gone or
                        // finishing, the result is dropped so no view is touched.
                        if (_mActivity == null || _mActivity.isFinishing()) return;
                        // The previous contents are replaced outright, so a device missing from
                        // the new response disappears from the list.
                        mAdapter.setNewData(deviceVOS);
                        if (isRefresh) {
                            okRefresh();
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (_mActivity == null || _mActivity.isFinishing()) return;
                        if (isRefresh) {
                            okRefresh();
                        }
                        // The refresh indicator is stopped first, then the inherited handler does
                        // its default error handling.
                        super.accept(throwable);
                    }
                });
    }

    private void allowNetwork() {
    }

    /**
     * Stops any pending countdown ticks so their callbacks cannot reach views after the fragment
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downTimer != null) {
            downTimer.cancel();
        }
        downTimer = null;
    }
}
