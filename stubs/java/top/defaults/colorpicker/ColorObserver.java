// Stand-in for the ColorPicker library's ColorObserver (top.defaults, not served); written from this app's calls.
package top.defaults.colorpicker;

public interface ColorObserver {
    /**
     * fromUser is true when the colour was picked by touch, false when set by code.
     */
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
