package com.alnerex.cameralibrary.widget.pulltorefresh;

import android.view.View;

/**
 * Lets a pull-to-refresh view follow its content's over-scroll.
 */
final class OverscrollHelper {

    private OverscrollHelper() {
    }

    /**
     * While the finger drags the content past an edge that the mode permits, the view moves with
     * it; otherwise it goes back to rest.
     */
    static void overScrollBy(PullToRefreshBase<? extends View> view, int deltaX, int scrollX, int deltaY, int scrollY,
                             boolean isTouchEvent) {
        boolean vertical = view.getPullToRefreshScrollDirection() == PullToRefreshBase.Orientation.VERTICAL;
        int newScroll = vertical ? scrollY + deltaY : scrollX + deltaX;
        IPullToRefresh.Mode mode = view.getMode();
        boolean permitted = newScroll < 0 ? mode.permitsPullFromStart() : mode.permitsPullFromEnd();
        if (!isTouchEvent || !permitted) {
            newScroll = 0;
        }
        if (vertical) {
            view.scrollTo(0, newScroll);
        } else {
            view.scrollTo(newScroll, 0);
        }
    }
}
