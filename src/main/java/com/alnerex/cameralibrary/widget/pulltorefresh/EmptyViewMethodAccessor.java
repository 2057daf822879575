package com.alnerex.cameralibrary.widget.pulltorefresh;

import android.view.View;

/**
 * Implemented by a refreshable list that sends its setEmptyView to the pull-to-refresh view;
 * setEmptyViewInternal reaches the list's own.
 */
public interface EmptyViewMethodAccessor {

    void setEmptyView(View emptyView);

    void setEmptyViewInternal(View emptyView);
}
