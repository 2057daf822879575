package com.altabex.smarthome.views.widget.adapter;

/**
 * The items a WheelView shows, by index.
 */
public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
