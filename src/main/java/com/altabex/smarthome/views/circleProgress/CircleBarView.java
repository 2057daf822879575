/*
 * Draws a grey full ring and, over it, a white arc whose sweep is the progress scaled to 360
 * degrees. setProgressNum starts a ValueAnimator that moves the sweep from its present value to
 * the target. The animator invalidates on every frame so onDraw picks up the new angle. Only one
 * animator runs at a time, and detaching the view cancels it.
 */
package com.altabex.smarthome.views.circleProgress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top in proportion to a progress out of 100 (the range of
 * the brightness slider beside it).
 */
public class CircleBarView extends View {
    private static final float MAX_NUM = 100f;
    private static final float STROKE_WIDTH = 12f;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * The sweep angle now drawn, in degrees.
     */
    private float sweepAngle;
    private ValueAnimator animator;

    public CircleBarView(Context context) {
        this(context, null);
    }

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(STROKE_WIDTH);
        bgPaint.setColor(Color.DKGRAY);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(STROKE_WIDTH);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
    }

    /**
     * Animates the ring from its current fill to progressNum (0..100, clamped) over time ms.
     */
    public void setProgressNum(float progressNum, int time) {
        // Example: progress 25 becomes 25 / 100 * 360 = 90 degrees, a quarter ring; 150 clamps to
        // 360 and -5 clamps to 0.
        float target = Math.max(0, Math.min(MAX_NUM, progressNum)) / MAX_NUM * 360;
        if (animator != null) {
            animator.cancel();
        }
        // Starting from sweepAngle rather than zero lets a new value interrupt a running animation
        // without a jump.
        animator = ValueAnimator.ofFloat(sweepAngle, target);
        animator.setDuration(time);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = STROKE_WIDTH / 2;
        // Insetting the rectangle by half the stroke keeps the whole stroke inside the view; a
        // view that is not square gets an oval.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(rect, 0, 360, false, bgPaint);
        // Angle -90 is the top, since Canvas measures angles clockwise from the right-hand side.
        canvas.drawArc(rect, -90, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
