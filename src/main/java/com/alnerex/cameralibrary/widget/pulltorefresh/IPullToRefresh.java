package com.alnerex.cameralibrary.widget.pulltorefresh;

import android.view.View;

/**
 * A view whose content (the refreshable view) can be pulled past its edges.
 */
public interface IPullToRefresh<T extends View> {

    /**
     * The edges the content may be pulled from.
     */
    enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    Mode getMode();

    T getRefreshableView();
}
