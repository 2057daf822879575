/*
 * A Handler that forwards each message to a callback it holds only through a WeakReference. Once
 * the callback has been garbage-collected, messages are dropped silently.
 */
package com.altabex.smarthome.utils;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/*
 * <p>描述：防止handler内存泄露</p>
 */

public class MyHandler extends Handler {
    private WeakReference<HandlerCallBack> callBackRef;

    public MyHandler(HandlerCallBack callBack) {
        // The no-argument Handler constructor binds to the Looper of the thread that creates this
        // object.
        callBackRef = new WeakReference<>(callBack);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        HandlerCallBack callBack = callBackRef.get();
        // The callback may already have been collected, so a null check runs before every
        // delivery.
        if (callBack != null) {
            callBack.handleMessage(msg);
        }
    }

    public interface HandlerCallBack {
        void handleMessage(Message msg);
    }
}
