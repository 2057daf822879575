// Stand-in for MPAndroidChart's XAxis (not served); written from this app's calls.
package com.github.mikephil.charting.components;

/**
 * The x axis; its labels are drawn below the chart, turned by the rotation angle.
 */
public class XAxis extends AxisBase {
    private float labelRotationAngle;

    public void setPosition(XAxisPosition position) {
    }

    public void setLabelRotationAngle(float angle) {
        labelRotationAngle = angle;
    }

    public float getLabelRotationAngle() {
        return labelRotationAngle;
    }

    public enum XAxisPosition {
        BOTTOM
    }
}
