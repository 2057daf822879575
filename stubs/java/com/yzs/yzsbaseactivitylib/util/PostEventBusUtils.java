// Stand-in for the yzsbaseactivitylib PostEventBusUtils (not served); written from this app's calls.
package com.yzs.yzsbaseactivitylib.util;

import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts BaseEventBusBean messages on the default EventBus.
 */
public class PostEventBusUtils {
    private static final PostEventBusUtils INSTANCE = new PostEventBusUtils();

    private PostEventBusUtils() {
    }

    public static PostEventBusUtils getInstance() {
        return INSTANCE;
    }

    public void postMessage(BaseEventBusBean message) {
        EventBus.getDefault().post(message);
    }
}
