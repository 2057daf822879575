// Stand-in for MPAndroidChart's YAxis (not served); written from this app's calls.
package com.github.mikephil.charting.components;

/**
 * A y axis; the left one's labels are drawn outside the chart area.
 */
public class YAxis extends AxisBase {

    public void setPosition(YAxisLabelPosition position) {
    }

    public enum AxisDependency {
        LEFT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }
}
