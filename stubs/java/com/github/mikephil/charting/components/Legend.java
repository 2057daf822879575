// Stand-in for MPAndroidChart's Legend (not served); written from this app's calls.
package com.github.mikephil.charting.components;

/**
 * The legend: one short line in each data set's colour followed by its label, in a row at the top
 * right, above the chart area unless drawn inside it.
 */
public class Legend extends ComponentBase {
    private boolean drawInside;

    public void setForm(LegendForm form) {
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
    }

    public void setOrientation(LegendOrientation orientation) {
    }

    public void setDrawInside(boolean drawInside) {
        this.drawInside = drawInside;
    }

    public boolean isDrawInsideEnabled() {
        return drawInside;
    }

    public enum LegendForm {
        LINE
    }

    public enum LegendVerticalAlignment {
        TOP
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }
}
