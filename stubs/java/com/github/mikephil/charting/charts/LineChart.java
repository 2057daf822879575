// Stand-in for MPAndroidChart's LineChart (not served); written from this app's calls.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Keeps its LineData and draws it: the left axis labels and grid, the x axis labels below, each
 * data set as a line with dots and value labels, and the legend. A tap (when touch is enabled)
 * selects the nearest point and tells the listener. The chart neither pans nor zooms, so the
 * drag, scale and pinch settings have no effect.
 */
public class LineChart extends View {
    private static final int LABEL_COUNT = 6;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final float density;
    private LineData data;
    /**
     * Starts empty, so a chart without data shows no message until setNoDataText is called, unlike
     * MPAndroidChart, which shows its own default message.
     */
    private String noDataText = "";
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;
    private boolean drawGridBackground;
    private float phaseX = 1f;
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;
    private Entry selected;
    private int selectedSet = -1;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        this.data = data;
        selected = null;
        notifyDataSetChanged();
        invalidate();
    }

    public void clear() {
        data = null;
        selected = null;
        invalidate();
    }

    /** Recomputes the value ranges from the data. */
    public void notifyDataSetChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        if (data == null) {
            return;
        }
        for (ILineDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                yMin = Math.min(yMin, e.getY());
                yMax = Math.max(yMax, e.getY());
            }
        }
    }

    private boolean hasEntries() {
        // Data whose sets hold no entries also counts as no data here and shows the no-data text,
        // whereas MPAndroidChart shows that text only when the data itself is null.
        return data != null && xMin <= xMax;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        listener = l;
    }

    public Description getDescription() {
        // The description is kept but never drawn, unlike MPAndroidChart, which draws an enabled
        // description's text at the lower right of the chart.
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    /** Only the left axis is drawn; the right one is kept for its settings. */
    public YAxis getAxisRight() {
        // MPAndroidChart draws the right axis and makes room for it while it is enabled, which it
        // is by default; nothing in this class reads this object.
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setScaleXEnabled(boolean enabled) {
    }

    public void setScaleYEnabled(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    /** Draws the lines in from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float lowY() {
        return axisLeft.getAxisMinimum() != null ? axisLeft.getAxisMinimum() : yMin;
    }

    private float highY() {
        float low = lowY();
        float high = axisLeft.getAxisMaximum() != null ? axisLeft.getAxisMaximum() : yMax;
        return high > low ? high : low + 1;
    }

    private float xRange() {
        return xMax > xMin ? xMax - xMin : 1;
    }

    private float toPixelX(float x) {
        return content.left + (x - xMin) / xRange() * content.width();
    }

    private float toPixelY(float y) {
        return content.bottom - (y - lowY()) / (highY() - lowY()) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            paint.setColor(Color.GRAY);
            paint.setTextSize(12 * density);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float gap = 4 * density;
        computeContent(gap);
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawYAxis(canvas, gap);
        drawXAxis(canvas, gap);
        drawLines(canvas, gap);
        drawLegend(canvas, gap);
    }

    private void computeContent(float gap) {
        float left = getPaddingLeft() + gap;
        if (axisLeft.isEnabled()) {
            paint.setTextSize(axisLeft.getTextSize() * density);
            float widest = 0;
            float step = axisLeft.getLabelStep(highY() - lowY(), LABEL_COUNT);
            for (float v = firstLabel(lowY(), step); v <= highY() + step / 1000; v += step) {
                widest = Math.max(widest, paint.measureText(axisLeft.getFormattedLabel(v)));
            }
            left += widest + gap;
        }
        float top = getPaddingTop() + gap;
        if (legend.isEnabled() && !legend.isDrawInsideEnabled()) {
            top += legend.getTextSize() * density + gap;
        }
        float bottom = getHeight() - getPaddingBottom() - gap;
        if (xAxis.isEnabled()) {
            paint.setTextSize(xAxis.getTextSize() * density);
            float widest = 0;
            float step = xAxis.getLabelStep(xRange(), LABEL_COUNT);
            for (float v = firstLabel(xMin, step); v <= xMax + step / 1000; v += step) {
                widest = Math.max(widest, paint.measureText(xAxis.getFormattedLabel(v)));
            }
            double angle = Math.toRadians(xAxis.getLabelRotationAngle());
            float textHeight = paint.getTextSize();
            bottom -= (float) (widest * Math.abs(Math.sin(angle)) + textHeight * Math.abs(Math.cos(angle))) + gap;
        }
        float right = getWidth() - getPaddingRight() - gap;
        content.set(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
    }

    private static float firstLabel(float min, float step) {
        return (float) Math.ceil(min / step) * step;
    }

    private void drawYAxis(Canvas canvas, float gap) {
        float step = axisLeft.getLabelStep(highY() - lowY(), LABEL_COUNT);
        paint.setTextSize(axisLeft.getTextSize() * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        paint.setStrokeWidth(density / 2);
        for (float v = firstLabel(lowY(), step); v <= highY() + step / 1000; v += step) {
            float y = toPixelY(v);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axisLeft.isEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                canvas.drawText(axisLeft.getFormattedLabel(v), content.left - gap, y + paint.getTextSize() / 3, paint);
            }
        }
    }

    private void drawXAxis(Canvas canvas, float gap) {
        float step = xAxis.getLabelStep(xRange(), LABEL_COUNT);
        paint.setTextSize(xAxis.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setStrokeWidth(density / 2);
        for (float v = firstLabel(xMin, step); v <= xMax + step / 1000; v += step) {
            float x = toPixelX(v);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            if (xAxis.isEnabled()) {
                paint.setColor(xAxis.getTextColor());
                canvas.save();
                // The x labels always go below the plot, unlike MPAndroidChart, whose x axis sits
                // at the top by default and moves with its position setting.
                canvas.translate(x, content.bottom + gap);
                canvas.rotate(xAxis.getLabelRotationAngle());
                canvas.drawText(xAxis.getFormattedLabel(v), 0, paint.getTextSize() / 3, paint);
                canvas.restore();
            }
        }
    }

    private void drawLines(Canvas canvas, float gap) {
        for (int s = 0; s < data.getDataSets().size(); s++) {
            ILineDataSet set = data.getDataSets().get(s);
            int visible = (int) Math.ceil(set.getEntryCount() * phaseX);
            Path path = new Path();
            for (int i = 0; i < visible; i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(toPixelX(e.getX()), toPixelY(e.getY()));
                } else {
                    path.lineTo(toPixelX(e.getX()), toPixelY(e.getY()));
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * density);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            float radius = set.getCircleRadius() * density;
            paint.setTextAlign(Paint.Align.CENTER);
            // Dots and value labels are drawn for every visible point, without checking the data
            // set's draw-circles or draw-values settings or the visible-count limit that
            // MPAndroidChart applies.
            for (int i = 0; i < visible; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = toPixelX(e.getX());
                float y = toPixelY(e.getY());
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(x, y, radius / 2, paint);
                }
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(data.getValueTextSize() * density);
                canvas.drawText(data.getValueFormatter().getFormattedValue(e.getY()), x, y - radius - gap, paint);
            }
            if (selected != null && selectedSet == s) {
                paint.setColor(set.getHighLightColor());
                paint.setStrokeWidth(density);
                float x = toPixelX(selected.getX());
                float y = toPixelY(selected.getY());
                canvas.drawLine(x, content.top, x, content.bottom, paint);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
    }

    private void drawLegend(Canvas canvas, float gap) {
        if (!legend.isEnabled()) {
            return;
        }
        paint.setTextSize(legend.getTextSize() * density);
        paint.setTextAlign(Paint.Align.LEFT);
        float formLength = 8 * density;
        // The legend starts at the top right and lays its entries out from right to left, whereas
        // MPAndroidChart's default legend sits below the chart at the left.
        float baseline = (legend.isDrawInsideEnabled() ? content.top : getPaddingTop()) + gap + paint.getTextSize();
        float x = (legend.isDrawInsideEnabled() ? content.right : getWidth() - getPaddingRight()) - gap;
        for (int s = data.getDataSets().size() - 1; s >= 0; s--) {
            ILineDataSet set = data.getDataSets().get(s);
            String label = set.getLabel() == null ? "" : set.getLabel();
            x -= paint.measureText(label);
            paint.setColor(legend.getTextColor());
            canvas.drawText(label, x, baseline, paint);
            x -= gap + formLength;
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth() * density);
            float formY = baseline - paint.getTextSize() / 3;
            canvas.drawLine(x, formY, x + formLength, formY, paint);
            x -= 2 * gap;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasEntries()) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            selectNearest(event.getX(), event.getY());
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void selectNearest(float touchX, float touchY) {
        Entry nearest = null;
        int nearestSet = -1;
        float best = 24 * density;
        for (int s = 0; s < data.getDataSets().size(); s++) {
            ILineDataSet set = data.getDataSets().get(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float distance = (float) Math.hypot(toPixelX(e.getX()) - touchX, toPixelY(e.getY()) - touchY);
                if (distance < best) {
                    best = distance;
                    nearest = e;
                    nearestSet = s;
                }
            }
        }
        // A second tap on the selected point keeps it selected, whereas MPAndroidChart clears a
        // highlight that is tapped again.
        selected = nearest;
        selectedSet = nearestSet;
        invalidate();
        if (listener == null) {
            return;
        }
        if (nearest != null) {
            listener.onValueSelected(nearest, new Highlight(nearest.getX(), nearest.getY(), nearestSet));
        } else {
            listener.onNothingSelected();
        }
    }
}
