/*
 * Serves a WheelView the elements of the list given to the constructor, by position; the list is
 * kept as given, not copied, and a null list counts as empty.
 */
package com.altabex.smarthome.views.widget.adapter;

import java.util.List;

/**
 * Shows the items of a list.
 */
public class ArrayWheelAdapter<T> implements WheelAdapter<T> {
    private List<T> items;

    public ArrayWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            return items.get(index);
        }
        // Out-of-range indexes, and every index when the list is null, give null rather than an
        // exception.
        return null;
    }
}
