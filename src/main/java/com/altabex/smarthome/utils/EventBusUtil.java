/*
 * Thin wrappers over the default EventBus that check registration first, so repeated register or
 * unregister calls from lifecycle methods do nothing extra.
 */
package com.altabex.smarthome.utils;

import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers subscribers on the default EventBus and posts the app's coded events as
 * BaseEventBusBean.
 */
public class EventBusUtil {

    /**
     * EventBus itself throws if a subscriber registers twice; the check turns a second call into a
     * no-op.
     */
    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unRegister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(int code) {
        EventBus.getDefault().post(new BaseEventBusBean(code));
    }

    public static void post(int code, Object data) {
        EventBus.getDefault().post(new BaseEventBusBean<>(code, data));
    }
}
