/*
 * Serves a WheelView a run of consecutive integers computed from the index, so no list is stored.
 */
package com.altabex.smarthome.views.widget.adapter;

/**
 * Shows the whole numbers from minValue to maxValue; index 0 is minValue.
 */
public class NumericWheelAdapter implements WheelAdapter {
    private int minValue;
    private int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        // Both ends count: minValue 1 and maxValue 12 give 12 - 1 + 1 = 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public Object getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // With minValue 1, index 3 gives 4.
            return minValue + index;
        }
        // Out of range gives 0 rather than null.
        return 0;
    }
}
