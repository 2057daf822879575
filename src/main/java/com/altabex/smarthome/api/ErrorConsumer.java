package com.altabex.smarthome.api;

import android.app.Dialog;
import android.support.annotation.StringRes;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import io.reactivex.functions.Consumer;

/**
 * Handles a failed request (no answer, or an answer that could not be read): closes the loading
 * dialog (and the dialog given, if any) and shows the message it was given.
 */
public class ErrorConsumer implements Consumer<Throwable> {
    private static final String TAG = "ErrorConsumer";
    private int msgRes;
    private Dialog closeOnFailure;

    public ErrorConsumer() {
    }

    public ErrorConsumer(@StringRes int msgRes) {
        this.msgRes = msgRes;
    }

    public ErrorConsumer(Dialog closeOnFailure) {
        this.closeOnFailure = closeOnFailure;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        Log.e(TAG, "request failed", throwable);
        LoadingDialogUtils.cancelLoadingDialog();
        if (closeOnFailure != null) {
            closeOnFailure.dismiss();
        }
        if (msgRes != 0) {
            ToastUtils.showShort(msgRes);
        }
    }
}
