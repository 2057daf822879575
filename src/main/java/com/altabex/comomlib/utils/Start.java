/*
 * Starts an Activity from an Activity or a Fragment. Every overload forwards to the seven-argument
 * start, filling in null extras, REQUEST_CODE_INVALID and 0 animations where the caller gives
 * none. The caller picks whether to wait for a result and whether to override the transition.
 */
package com.altabex.comomlib.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class Start {
    /**
     * -1 means start without a result, so -1 can never be used as a real request code.
     */
    public static final int REQUEST_CODE_INVALID = -1;

    public static void start(Fragment fragment, Class<?> cls) {
        start(null, fragment, cls, null, REQUEST_CODE_INVALID, 0, 0);
    }

    public static void start(Fragment fragment, Class<?> cls, Bundle extras) {
        start(null, fragment, cls, extras, REQUEST_CODE_INVALID, 0, 0);
    }

    public static void start(Fragment fragment, Class<?> cls, int requestCode) {
        start(null, fragment, cls, null, requestCode, 0, 0);
    }

    public static void start(Fragment fragment, Class<?> cls, Bundle extras, int requestCode) {
        start(null, fragment, cls, extras, requestCode, 0, 0);
    }

    /**
     * Here two ints are the enter and exit animations, not a request code. In the three-int
     * overloads the request code comes first.
     */
    public static void start(Fragment fragment, Class<?> cls, int in_anim_res, int out_anim_res) {
        start(null, fragment, cls, null, REQUEST_CODE_INVALID, in_anim_res, out_anim_res);
    }

    public static void start(Fragment fragment, Class<?> cls, int requestCode, int in_anim_res, int out_anim_res) {
        start(null, fragment, cls, null, requestCode, in_anim_res, out_anim_res);
    }

    public static void start(Fragment fragment, Class<?> cls, Bundle extras, int in_anim_res, int out_anim_res) {
        start(null, fragment, cls, extras, REQUEST_CODE_INVALID, in_anim_res, out_anim_res);
    }

    public static void start(Fragment fragment, Class<?> cls, Bundle extras, int requestCode, int in_anim_res, int out_anim_res) {
        start(null, fragment, cls, extras, requestCode, in_anim_res, out_anim_res);
    }

    public static void start(Activity activity, Class<?> cls) {
        start(activity, null, cls, null, REQUEST_CODE_INVALID, 0, 0);
    }

    public static void start(Activity activity, Class<?> cls, Bundle extras) {
        start(activity, null, cls, extras, REQUEST_CODE_INVALID, 0, 0);
    }

    public static void start(Activity activity, Class<?> cls, int requestCode) {
        start(activity, null, cls, null, requestCode, 0, 0);
    }

    public static void start(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        start(activity, null, cls, extras, requestCode, 0, 0);
    }

    public static void start(Activity activity, Class<?> cls, int in_anim_res, int out_anim_res) {
        start(activity, null, cls, null, REQUEST_CODE_INVALID, in_anim_res, out_anim_res);
    }

    public static void start(Activity activity, Class<?> cls, Bundle extras, int in_anim_res, int out_anim_res) {
        start(activity, null, cls, extras, REQUEST_CODE_INVALID, in_anim_res, out_anim_res);
    }

    public static void start(Activity activity, Class<?> cls, int requestCode, int in_anim_res, int out_anim_res) {
        start(activity, null, cls, null, requestCode, in_anim_res, out_anim_res);
    }

    public static void start(Activity activity, Class<?> cls, Bundle extras, int requestCode, int in_anim_res, int out_anim_res) {
        start(activity, null, cls, extras, requestCode, in_anim_res, out_anim_res);
    }

    /**
     * The activity is used when it is non-null, even if a fragment is also passed. When both are
     * null, nothing happens.
     */
    public static void start(Activity activity, Fragment fragment, Class<?> cls, Bundle extras, int requestCode, int in_anim_res, int out_anim_res) {
        if (activity != null) {
            Intent intent = new Intent(activity, cls);
            if (extras != null) {
                intent.putExtras(extras);
            }
            // Only the sentinel value starts without a result. Any other value, including 0, calls
            // startActivityForResult.
            if (REQUEST_CODE_INVALID == requestCode) {
                activity.startActivity(intent);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            // The transition is overridden when either resource is non-zero. A 0 on one side means
            // no animation for that side.
            if (in_anim_res != 0 || out_anim_res != 0) {
                activity.overridePendingTransition(in_anim_res, out_anim_res);
            }
        } else if (fragment != null) {
            // A fragment that is not attached has no activity, and then the call does nothing and
            // raises no error.
            Activity act = fragment.getActivity();
            if (act != null) {
                Intent intent = new Intent(act, cls);
                if (extras != null) {
                    intent.putExtras(extras);
                }
                if (REQUEST_CODE_INVALID == requestCode) {
                    // Starting through the fragment sends any result to the fragment's
                    // onActivityResult rather than only the host's.
                    fragment.startActivity(intent);
                } else {
                    fragment.startActivityForResult(intent, requestCode);
                }
                if (in_anim_res != 0 || out_anim_res != 0) {
                    // Transitions belong to the window, so they are overridden on the host
                    // activity.
                    act.overridePendingTransition(in_anim_res, out_anim_res);
                }
            }
        }
    }
}
