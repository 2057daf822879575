/*
 * Base screen for one device's detail page. It takes a DeviceVO from the launching intent, titles
 * the toolbar with its nick, and reloads the device from the API on each resume, passing usable
 * results to the subclass through setDetail. The same deviceVO field is replaced both by API
 * responses and by device-change events that EventBus delivers on the main thread, so subclasses
 * render whichever arrived last. A handler message can repeat the detail fetch every 3000 ms. The
 * class registers for events in onCreate, and onDestroy cancels pending messages and unregisters.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.utils.MyHandler;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDeviceActivity extends BaseActivity implements MyHandler.HandlerCallBack {

    /**
     * Message code for the periodic refresh; handleMessage reacts to no other code.
     */
    private static final int REFRESH_DATA = 1;

    boolean isInit;

    protected DeviceVO deviceVO;

    /**
     * These header views are looked up with findOptionalViewAsType, so each is null when a
     * subclass layout lacks it; code in this class checks the ones it touches before use.
     */
    @Nullable
    @BindView(R.id.img_device_img)
    protected ImageView imgDeviceImg;
    @Nullable
    @BindView(R.id.tv_device_offline_hint)
    protected TextView tvOfflineHint;
    @Nullable
    @BindView(R.id.tv_device_name)
    protected TextView tvDeviceName;
    @Nullable
    @BindView(R.id.tv_device_time)
    protected TextView tvDeviceTime;
    @Nullable
    @BindView(R.id.layout_header)
    protected RelativeLayout layoutHeader;
    @Nullable
    @BindView(R.id.ll)
    protected LinearLayout ll;


    /**
     * The handler calls back into handleMessage through the HandlerCallBack interface this
     * activity implements.
     */
    MyHandler handler = new MyHandler(this);


    @Override
    public void handleMessage(Message msg) {
        // Each REFRESH_DATA message fetches the detail and queues the next one 3000 ms later, so
        // once a first message is sent the poll keeps going until onDestroy removes pending
        // messages.
        switch (msg.what) {
            case REFRESH_DATA:
                getDeviceDetail();
                handler.sendEmptyMessageDelayed(REFRESH_DATA, 3000);
                break;
        }
    }
    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The launcher must supply the device under the key device_vo, because initView reads
        // deviceVO.deviceNick without a null check.
        deviceVO = (DeviceVO) extras.get("device_vo");
    }

    @Override
    public void initView() {
        super.initView();
        if (null != mToolbar) {
            topBar.setRightImage(R.drawable.menu_normal);
            topBar.setToolBarTitle(deviceVO.deviceNick);
        }
    }


    /**
     * Opens the more-options screen and passes the current deviceVO under the same device_vo key
     * this class reads.
     */
    @OnClick(R.id.iv_toolbar_right)
    public final void onRightClick(View view) {
        Intent intent = new Intent(mContext, DeviceMoreActivity.class);
        intent.putExtra("device_vo", deviceVO);
        startActivity(intent);
    }


    /**
     * Fetches the device by homeDeviceId through RxUtil.applyObservableAsync; a request error
     * shows request_failure through ErrorConsumer.
     */
    protected void getDeviceDetail() {
        App.getApiService().getDeviceDetail(deviceVO.homeDeviceId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<DeviceVO>() {
                    @Override
                    public void onSuccess(DeviceVO data) {
                        // A null response keeps the previous deviceVO, so the title below still
                        // has a value.
                        if (data != null) {
                            deviceVO = data;
                        }
                        // The offline hint is made visible when the device reports offline, but
                        // nothing here hides it again.
                        if (tvOfflineHint != null && !DeviceVoUtils.isOnLine(data)) {
                            tvOfflineHint.setVisibility(View.VISIBLE);
                        }
                        if (deviceVO != null) {
                            topBar.setToolBarTitle(deviceVO.deviceNick);
                        }
                        if (data != null) {
                            // Gateways always reach setDetail; other devices reach it only when
                            // their first endpoint's first function has non-null data. For
                            // example, a device with an empty deviceEndpoints list leaves the
                            // screen untouched.
                            if (DeviceType.GATEWAY.getEn().equals(data.deviceType)) {
                                if (imgDeviceImg != null) {
                                    imgDeviceImg.setVisibility(View.VISIBLE);
                                }
                                setDetail(data);
                            } else if (data.deviceEndpoints == null || data.deviceEndpoints.size() == 0) {

                            } else if (data.deviceEndpoints.get(0).productFunctions == null
                                    || data.deviceEndpoints.get(0).productFunctions.size() == 0
                                    || data.deviceEndpoints.get(0).productFunctions.get(0).data == null) {

                            } else {
                                if (imgDeviceImg != null) {
                                    imgDeviceImg.setVisibility(View.VISIBLE);
                                }
                                setDetail(data);
                            }
                        }
                    }
                }, new ErrorConsumer(R.string.request_failure));
    }

    /**
     * Flips isInit and starts the refresh cycle by queueing the first REFRESH_DATA message 3000 ms
     * ahead.
     */
    private void postDelay() {
        isInit = !isInit;
        handler.sendEmptyMessageDelayed(REFRESH_DATA, 3000);
    }

    /**
     * Subclasses render a device here. It is called both from API results and from change events,
     * so it can run several times per screen.
     */
    protected abstract void setDetail(DeviceVO data);


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; the @Subscribe method receives events only
        // between the two calls.
        EventBusUtil.register(this);
    }

    @Override
    protected void onResume() {
        // The fetch starts before super.onResume and is skipped while finishing or when no device
        // was passed in.
        if (!isFinishing() && null != deviceVO) {
            getDeviceDetail();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
        // Removing every pending message stops the refresh loop before the handler reference is
        // dropped.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessageEvent(BaseEventBusBean event) {
        // Events are handled by code number: 10101 carries a new nick string, 10105 a
        // ChangeDevices set, and 10102 only closes the screen; other codes are ignored.
        switch (event.getEventCode()) {
            case 10101:
                deviceVO.deviceNick = (String) event.getData();
                topBar.setToolBarTitle(deviceVO.deviceNick);
                break;
            case 10105:

                ChangeDevices changeDevices = (ChangeDevices) event.getData();
                Log.i(TAG, "onBaseMessageEvent: " + changeDevices);
                if (null != changeDevices) {
                    if (changeDevices.changeHomeDevices != null && changeDevices.changeHomeDevices.size() > 0) {
                        // Only the first changed entry whose homeDeviceId matches replaces
                        // deviceVO and goes to setDetail; the loop breaks after it.
                        for (int i = 0; i < changeDevices.changeHomeDevices.size(); i++) {
                            if (deviceVO.homeDeviceId.equals(changeDevices.changeHomeDevices.get(i).homeDeviceId)) {
                                deviceVO = changeDevices.changeHomeDevices.get(i);
                                if (tvOfflineHint != null && !DeviceVoUtils.isOnLine(deviceVO)) {
                                    tvOfflineHint.setVisibility(View.VISIBLE);
                                }
                                if (deviceVO != null) {
                                    topBar.setToolBarTitle(deviceVO.deviceNick);
                                }
                                setDetail(deviceVO);
                                break;
                            }
                        }
                    }
                    // Each homeDevices entry is compared with this device's id, and a match
                    // finishes the screen and shows the device_has_delete toast.
                    if (changeDevices.homeDevices != null && changeDevices.homeDevices.size() > 0) {
                        for (int i = 0; i < changeDevices.homeDevices.size(); i++) {
                            if (changeDevices.homeDevices.get(i).equals(deviceVO.homeDeviceId)) {
                                finish();
                                ToastUtils.showShort(getString(R.string.device_has_delete));
                            }
                        }
                    }
                }
                break;
            case 10102:
                finish();
                break;
        }
    }

}
