package com.altabex.smarthome.api;

import android.app.Activity;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.utils.EventBusUtil;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Device calls that several screens share.
 */
public class Api {

    /**
     * Sets one property of a device endpoint ("-1" for every endpoint). Without callbacks the
     * screens hear the answer as event 10103 (done) or 10104 (failed).
     */
    public static void controlDevice(Long homeDeviceId, String endpoint, String property, String value) {
        controlDevice(homeDeviceId, endpoint, property, value, null, null);
    }

    public static void controlDevice(Long homeDeviceId, String endpoint, String property, String value,
                                     ResponseConsumer consumer) {
        controlDevice(homeDeviceId, endpoint, property, value, consumer, null);
    }

    /**
     * A null consumer posts event 10103 on success and 10104 on a refusal; a null errorConsumer
     * shows operate_failure and posts 10104.
     */
    @SuppressWarnings("unchecked")
    public static void controlDevice(Long homeDeviceId, String endpoint, String property, String value,
                                     ResponseConsumer consumer, ErrorConsumer errorConsumer) {
        if (consumer == null) {
            consumer = new ResponseConsumer() {
                @Override
                public void onSuccess(Object o) {
                    EventBusUtil.post(10103);
                }

                @Override
                public void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    EventBusUtil.post(10104);
                }
            };
        }
        if (errorConsumer == null) {
            errorConsumer = new ErrorConsumer(R.string.operate_failure) {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    super.accept(throwable);
                    EventBusUtil.post(10104);
                }
            };
        }
        App.getApiService().controlDevice(homeDeviceId, endpoint, property, value)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(consumer, errorConsumer);
    }

    /**
     * Renames the device; on success the new name goes out as event 10101, which the device
     * screens show and the device lists reload on.
     */
    public static void updateDeviceNick(DeviceVO deviceVO, String deviceNick) {
        App.getApiService().updateDeviceNick(deviceVO.homeDeviceId, deviceNick)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(R.string.operate_successfully);
                        EventBusUtil.post(10101, deviceNick);
                    }
                }, new ErrorConsumer(R.string.operate_failure));
    }

    /**
     * Unbinds the device (its first endpoint, if it has any). On success the device screen
     * closes (event 10102), the device lists reload (event 10101) and activity finishes.
     */
    @SuppressWarnings("unchecked")
    public static void unBindDevice(Activity activity, DeviceVO deviceVO) {
        String endpoint = null;
        if (deviceVO.deviceEndpoints != null && deviceVO.deviceEndpoints.size() != 0) {
            endpoint = deviceVO.deviceEndpoints.get(0).endpoint;
        }
        App.getApiService().unbindDevice(deviceVO.homeDeviceId, endpoint)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(R.string.unbind_success);
                        EventBusUtil.post(10102);
                        EventBusUtil.post(10101);
                        activity.finish();
                    }
                }, new ErrorConsumer(R.string.unbind_failure));
    }
}
