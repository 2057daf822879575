/*
 * List item holding a header title, reported to a multi-type adapter as item type 1, the same
 * number SmartSceneListMode returns.
 */
package com.altabex.smarthome.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddSceneHeadBean implements MultiItemEntity {

    public AddSceneHeadBean(String title) {
        this.title = title;
    }

    public String title;

    @Override
    public int getItemType() {
        return 1;
    }
}
