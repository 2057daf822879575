package com.altabex.smarthome.api;

import android.support.annotation.StringRes;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import io.reactivex.functions.Consumer;

/**
 * Handles a failed request (no answer, or an answer that could not be read): closes the loading
 * dialog and shows the message it was given.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    private static final String TAG = "ErrorConsumer";
    private int msgRes;

    public ErrorConsumer() {
    }

    public ErrorConsumer(@StringRes int msgRes) {
        this.msgRes = msgRes;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.e(TAG, "request failed", throwable);
        LoadingDialogUtils.cancelLoadingDialog();
        if (msgRes != 0) {
            ToastUtils.showShort(msgRes);
        }
    }
}
