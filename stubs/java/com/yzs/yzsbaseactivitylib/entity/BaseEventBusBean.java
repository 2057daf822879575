// Stand-in for the yzsbaseactivitylib BaseEventBusBean (not served); written from this app's calls.
package com.yzs.yzsbaseactivitylib.entity;

/**
 * An EventBus message: an int code that tells what happened, and optional data.
 */
public class BaseEventBusBean<T> {
    private final int eventCode;
    private final T data;

    public BaseEventBusBean(int eventCode) {
        this(eventCode, null);
    }

    public BaseEventBusBean(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }

    public T getData() {
        return data;
    }
}
