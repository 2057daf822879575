/*
 * Keeps currentItem as an index into the adapter and offset as a partial drag in pixels, and draws
 * up to seven rows around the centre from those two values. Touch moves add to offset, and each
 * whole row height of offset becomes a step of currentItem through step(), which keeps the cyclic
 * and end rules via normalize. On release, a tap is turned into steps, or else the leftover offset
 * is resolved to at most one more step. The listener hears only of a final index that differs from
 * the one at touch down.
 */
package com.altabex.smarthome.views.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.altabex.smarthome.views.widget.adapter.WheelAdapter;
import com.altabex.smarthome.views.widget.listener.OnItemSelectedListener;

/**
 * A vertical picker: the adapter's items on a wheel, the chosen one in the middle row (with the
 * label after it). Dragging turns the wheel; on release it settles on the nearest item and tells
 * the listener. A tap above or below the middle row moves one item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int currentItem;
    private String label;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final float itemHeight;
    /** How far the wheel is dragged past currentItem, in pixels (positive: towards later items). */
    private float offset;
    private float downY;
    private float lastY;
    private int itemAtDown;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(Color.BLACK);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        dividerPaint.setColor(Color.LTGRAY);
        // Row height is 2.5 times the text size. At 16sp on a screen of density 2, that gives 32
        // px text and 80 px rows, so the default height of five rows is 400 px.
        itemHeight = textSize * 2.5f;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Re-fits the index to the new item count, wrapping or clamping it.
        currentItem = normalize(currentItem);
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setDividerColor(int dividerColor) {
        dividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = normalize(currentItem);
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index) {
        int count = count();
        if (count == 0) {
            return index;
        }
        if (cyclic) {
            // Negatives wrap too: with 10 items, -3 becomes 7 and 23 becomes 3.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    /** Moves by steps items; false when a non-cyclic wheel is already at that end. */
    private boolean step(int steps) {
        int target = currentItem + steps;
        // A refused step leaves currentItem as it was, which also ends the step loops in
        // onTouchEvent at the ends of a non-cyclic wheel.
        if (!cyclic && (target < 0 || target >= count())) {
            return false;
        }
        currentItem = normalize(target);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(android.graphics.Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        if (count == 0) {
            return;
        }
        // Draws three rows on each side, one more than the five visible, so rows that slide in
        // while offset is non-zero are already drawn.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (!cyclic && (index < 0 || index >= count)) {
                continue;
            }
            index = normalize(index);
            float y = centerY + i * itemHeight - offset;
            String text = String.valueOf(adapter.getItem(index));
            boolean center = i == 0;
            if (center && label != null) {
                text = text + label;
            }
            Paint paint = center ? centerPaint : textPaint;
            // Subtracting half of ascent plus descent centres the glyphs vertically on y, since
            // ascent is negative.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                itemAtDown = currentItem;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes offset grow, towards later items.
                offset += lastY - event.getY();
                lastY = event.getY();
                // Example: with 80 px rows, an offset of 190 takes two steps and leaves 30. If a
                // step is refused, the leftover stays and the rows keep following the finger.
                while (offset >= itemHeight && step(1)) {
                    offset -= itemHeight;
                }
                while (offset <= -itemHeight && step(-1)) {
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Movement of less than a quarter row since touch down counts as a tap.
                if (Math.abs(event.getY() - downY) < itemHeight / 4) {
                    // A tap: the row tapped above or below the middle comes to the middle.
                    float fromCenter = event.getY() - getHeight() / 2f;
                    // With 80 px rows, a tap 170 px below the centre rounds 2.125 to 2 and moves
                    // two items on, while a tap less than 40 px from the centre rounds to 0. On a
                    // non-cyclic wheel, a step past either end is refused whole.
                    step(Math.round(fromCenter / itemHeight));
                } else if (offset > itemHeight / 2) {
                    step(1);
                } else if (offset < -itemHeight / 2) {
                    step(-1);
                }
                offset = 0;
                invalidate();
                // On a cyclic wheel, a drag that comes back round to the same item fires nothing.
                if (currentItem != itemAtDown && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture restores the item held at touch down and tells no listener.
                currentItem = itemAtDown;
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
