package com.altabex.smarthome.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * A message of the message centre or of a device's record; it is a content row (item type 2).
 */
public class MessageData implements Serializable, MultiItemEntity {
    private String title;
    private String content;
    /** Epoch milliseconds. */
    private Long updateTime;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
