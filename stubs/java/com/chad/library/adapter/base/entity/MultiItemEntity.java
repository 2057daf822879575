// Stand-in for the BRVAH library's MultiItemEntity (not served); written from this app's calls.
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
