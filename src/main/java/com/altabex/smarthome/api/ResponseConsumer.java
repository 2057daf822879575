package com.altabex.smarthome.api;

import android.app.Dialog;

import com.altabex.smarthome.bean.ResponseData;
import com.blankj.utilcode.util.ToastUtils;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Unwraps the server's envelope: code 0 hands the payload to onSuccess, any other code goes to
 * onFailed, which by default closes the loading dialog (and the dialog given, if any) and shows the
 * server's message. The whole response stays readable as responseData while onSuccess runs. When T
 * is one item and the server sends a list of them, the list goes to onListSuccess instead of
 * onSuccess.
 */
public abstract class ResponseConsumer<T> implements Consumer<ResponseData<T>> {
    protected ResponseData<T> responseData;
    private final Dialog closeOnFailure;

    public ResponseConsumer() {
        this(null);
    }

    public ResponseConsumer(Dialog closeOnFailure) {
        this.closeOnFailure = closeOnFailure;
    }

    @Override
    public void accept(ResponseData<T> data) throws Exception {
        responseData = data;
        if (data == null) {
            onFailed(-1, null);
        } else if (data.getCode() == 0 && data.getList() != null) {
            onListSuccess(data.getList());
        } else if (data.getCode() == 0) {
            onSuccess(data.getData());
        } else {
            onFailed(data.getCode(), data.getMsg());
        }
    }

    public abstract void onSuccess(T t);

    public void onListSuccess(List<T> list) {
    }

    public void onFailed(int code, String msg) {
        LoadingDialogUtils.cancelLoadingDialog();
        if (closeOnFailure != null) {
            closeOnFailure.dismiss();
        }
        if (msg != null && !msg.isEmpty()) {
            ToastUtils.showShort(msg);
        }
    }
}
