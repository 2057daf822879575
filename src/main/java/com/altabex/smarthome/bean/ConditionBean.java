package com.altabex.smarthome.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A fixed entry of the condition or task choice list, known by its display name; item type 2.
 */
public class ConditionBean implements MultiItemEntity {
    private String name;

    public ConditionBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
