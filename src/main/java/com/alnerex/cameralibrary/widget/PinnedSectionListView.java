/*
 * A plain ListView with only the layout-inflation constructor, so it can be declared in XML but
 * not created from a Context alone.
 */
package com.alnerex.cameralibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list that PullToRefreshPinnedSectionListView wraps.
 */
public class PinnedSectionListView extends ListView {

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
