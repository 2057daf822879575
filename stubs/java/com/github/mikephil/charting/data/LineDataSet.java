// Stand-in for MPAndroidChart's LineDataSet (not served); written from this app's calls.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * One line: its points, its legend label and how it is drawn. Widths and radii are in dp. The
 * line is not filled, so the fill colour and alpha are not kept; only the left axis is drawn, so
 * every set is measured against it.
 */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = Color.DKGRAY;
    private float lineWidth = 1f;
    private int circleColor = Color.DKGRAY;
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private int highLightColor = Color.GRAY;

    public LineDataSet(List<Entry> yVals, String label) {
        this.entries = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setFillAlpha(int alpha) {
    }

    public void setFillColor(int color) {
    }

    public void setHighLightColor(int color) {
        this.highLightColor = color;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public int getEntryCount() {
        return entries.size();
    }

    @Override
    public Entry getEntryForIndex(int index) {
        return entries.get(index);
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public float getLineWidth() {
        return lineWidth;
    }

    @Override
    public int getCircleColor() {
        return circleColor;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    @Override
    public int getHighLightColor() {
        return highLightColor;
    }
}
