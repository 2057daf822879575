package com.alnerex.cameralibrary.ui.util;

import android.app.Activity;
import android.content.Intent;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.CamreTokenBean;
import com.altabex.smarthome.receiver.CameraLoginSuccessReceiver;

/**
 * Screen-level actions of the camera pages.
 */
public class ActivityUtils {

    /**
     * Signs in to the camera cloud again: takes a fresh camera token from the app's server, hands
     * it to the camera SDK and announces the sign-in to CameraLoginSuccessReceiver.
     */
    public static void goToLoginAgain(final Activity activity) {
        App.getApiService().getCameraToken().compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<CamreTokenBean>() {
                    @Override
                    public void onSuccess(CamreTokenBean data) {
                        if (data != null) {
                            OpenUtils.getOpenSDK().setAccessToken(data.accessToken);
                            activity.sendBroadcast(new Intent(activity, CameraLoginSuccessReceiver.class));
                        }
                    }
                }, new ErrorConsumer(R.string.request_failure));
    }
}
