package com.altabex.comomlib.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx helpers for the API calls.
 */
public class RxUtil {

    /**
     * Runs the request on the io scheduler and delivers the result on the main thread. The type
     * argument only documents the payload: callers give it for ResponseData payloads and for whole
     * responses alike, so the transformer itself is raw.
     */
    @SuppressWarnings("unchecked")
    public static <T> ObservableTransformer applyObservableAsync() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
