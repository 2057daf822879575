/*
 * List item holding a footer title. Its item type 6, shared with AddSceneItemBean, picks the
 * layout in a multi-type adapter.
 */
package com.altabex.smarthome.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddSceneFootBean implements MultiItemEntity {

    public String title;
    public AddSceneFootBean(String title) {
        this.title = title;
    }

    @Override
    public int getItemType() {
        return 6;
    }
}
