package com.altabex.smarthome.views.widget.listener;

/**
 * Told the index a WheelView settles on after the user scrolls it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
