/*
 * Top-level row of an expandable list. It holds a scene mode string, can own SmartSceneBean
 * children through AbstractExpandableItem, and reports item type 1 and level 0.
 */
package com.altabex.smarthome.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SmartSceneListMode extends AbstractExpandableItem<SmartSceneBean> implements MultiItemEntity {

        private String sceneMode;


    public String getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(String sceneMode) {
        this.sceneMode = sceneMode;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
