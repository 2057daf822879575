// Stand-in for the utilcode library's Utils (served only as an AndroidX build); written from this app's calls.
package com.blankj.utilcode.util;

import android.app.Application;

/**
 * Holds the Application that the other utils need. The app calls Utils.init from its
 * Application.onCreate before any of them is used.
 */
public final class Utils {
    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        if (sApp == null) {
            throw new IllegalStateException("Utils.init(Application) has not been called");
        }
        return sApp;
    }
}
