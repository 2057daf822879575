// Stand-in for the BRVAH library's AbstractExpandableItem (not served); written from this app's calls.
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row that can show its sub items below it. The adapter inserts the sub items when it expands
 * the row; getLevel gives the depth, 0 for a root row.
 */
public abstract class AbstractExpandableItem<T> {
    private boolean expanded = false;
    private List<T> subItems;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }

    public void setSubItems(List<T> subItems) {
        this.subItems = subItems;
    }

    public abstract int getLevel();
}
