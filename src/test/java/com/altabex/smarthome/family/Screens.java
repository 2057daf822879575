package com.altabex.smarthome.family;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altabex.smarthome.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Steps the family tests share: follow a started screen, tap a list row by its text. */
final class Screens {
    private Screens() {
    }

    /** Taps a view and lets the main looper run (ButterKnife drops taps until its reset runs). */
    static void click(View view) {
        TestSupport.click(view);
    }

    /** Builds the screen that activity started last. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Waits for a list row showing text in the view tree of root, then taps that row. */
    static void tapRow(View root, String text) {
        View[] row = new View[1];
        TestSupport.waitFor("a row " + text, () -> (row[0] = find(root, text)) != null);
        View v = row[0];
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        click(v);
    }

    static void tapRow(Activity activity, String text) {
        tapRow(activity.getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
