/*
 * A LinearLayout whose single child is the view returned by the subclass's createRefreshableView,
 * stretched to fill it. Its orientation follows getPullToRefreshScrollDirection, and the mode is
 * pulling from the start edge unless the Mode constructor is used.
 */
package com.alnerex.cameralibrary.widget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Holds the refreshable view that a subclass creates, filling this layout.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout implements IPullToRefresh<T> {

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    private Mode mMode = Mode.PULL_FROM_START;
    private T mRefreshableView;

    public PullToRefreshBase(Context context) {
        super(context);
        init(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullToRefreshBase(Context context, Mode mode) {
        super(context);
        // Setting the mode before init lets createRefreshableView already see the chosen mode
        // through getMode.
        mMode = mode;
        init(context, null);
    }

    /**
     * Both abstract methods are called from the constructor, so the subclass overrides run before
     * that subclass's own fields are initialised and must not depend on them.
     */
    private void init(Context context, AttributeSet attrs) {
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public final Mode getMode() {
        return mMode;
    }

    @Override
    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public abstract Orientation getPullToRefreshScrollDirection();

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);
}
