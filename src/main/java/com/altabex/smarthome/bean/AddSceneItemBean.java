/*
 * List item with no fields that only reports item type 6 to a multi-type adapter.
 */
package com.altabex.smarthome.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class AddSceneItemBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return 6;
    }
}
