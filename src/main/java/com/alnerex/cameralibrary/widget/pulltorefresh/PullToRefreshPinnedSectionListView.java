/*
 * Embeds a PinnedSectionListView as the scrolling child of a pull-to-refresh container. The base
 * class asks createRefreshableView for the child, and this picks one of two inner list subclasses
 * by platform level. Both subclasses send setEmptyView calls up to the outer container and keep
 * setEmptyViewInternal as the path to the list's own empty-view handling. The API 9 subclass also
 * reports each overscroll to OverscrollHelper, so pulling past the list's edge can drive the
 * refresh gesture.
 */
package com.alnerex.cameralibrary.widget.pulltorefresh;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.alnerex.cameralibrary.widget.PinnedSectionListView;

public class PullToRefreshPinnedSectionListView extends PullToRefreshAdapterViewBase<PinnedSectionListView> {
    public PullToRefreshPinnedSectionListView(Context context) {
        super(context);
    }

    public PullToRefreshPinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshPinnedSectionListView(Context context, IPullToRefresh.Mode mode) {
        super(context, mode);
    }

    /**
     * Fixed to vertical because the wrapped child is a vertically scrolling list.
     */
    public final PullToRefreshBase.Orientation getPullToRefreshScrollDirection() {
        return PullToRefreshBase.Orientation.VERTICAL;
    }

    protected final PinnedSectionListView createRefreshableView(Context context, AttributeSet attrs) {
        // overScrollBy exists on View only from API level 9, so only the SDK9 subclass overrides
        // it. Older platforms get the plain subclass without overscroll forwarding.
        return Build.VERSION.SDK_INT >= 9?new PullToRefreshPinnedSectionListView.InternalPinnedSectionListViewSDK9(context, attrs):new PullToRefreshPinnedSectionListView.InternalPinnedSectionListView(context, attrs);
    }

    class InternalPinnedSectionListView extends PinnedSectionListView implements EmptyViewMethodAccessor {
        public InternalPinnedSectionListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void setEmptyView(View emptyView) {
            // Redirects to the outer container, so an empty view set on the list is handled by the
            // pull-to-refresh wrapper rather than directly by the list.
            PullToRefreshPinnedSectionListView.this.setEmptyView(emptyView);
        }

        public void setEmptyViewInternal(View emptyView) {
            // Calls the list's own setEmptyView and skips the redirect above. Without this,
            // calling it would loop back to the container.
            super.setEmptyView(emptyView);
        }
    }

    @TargetApi(9)
    final class InternalPinnedSectionListViewSDK9 extends PullToRefreshPinnedSectionListView.InternalPinnedSectionListView {
        public InternalPinnedSectionListViewSDK9(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
            boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
            // Runs after super, so the list's normal overscroll is already applied. The helper
            // only observes the deltas, and the list's own return value is passed back unchanged.
            OverscrollHelper.overScrollBy(PullToRefreshPinnedSectionListView.this, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
            return returnValue;
        }
    }
}
