// Stand-in for MPAndroidChart's ValueFormatter (not served); written from this app's calls.
package com.github.mikephil.charting.formatter;

/**
 * Turns an axis or point value into its label.
 */
public abstract class ValueFormatter {
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
