// Stand-in for MPAndroidChart's Description (not served); written from this app's calls.
package com.github.mikephil.charting.components;

/**
 * The chart's description text; the app only switches it off, and it has no text of its own.
 */
public class Description extends ComponentBase {
}
