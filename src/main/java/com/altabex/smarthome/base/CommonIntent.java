/*
 * Builds the intent for an activity that hosts one fragment. Each public method goes through
 * start, which copies the optional bundle into the extras and then stores the fragment's class
 * name under EXTRA_FRAGMENT, so CommonFragmentActivity can instantiate that fragment with the same
 * extras as its arguments.
 */
package com.altabex.smarthome.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.altabex.smarthome.activity.launcher.MainActivity;
import com.altabex.smarthome.fragment.main.HomePageFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Starts the activities that host a single fragment.
 */
public class CommonIntent {

    /**
     * Extra holding the class name of the fragment that CommonFragmentActivity hosts.
     */
    public static final String EXTRA_FRAGMENT = "extra_fragment";

    /*打开主页*/
    public static void startMainActivity(Context context) {
        // MainActivity satisfies start's bound, so it is a CommonFragmentActivity.
        // HomePageFragment is named here, and it is also the class the host falls back to without
        // the extra.
        start(context, MainActivity.class, HomePageFragment.class, null);
    }

    public static void startSupportFragmentActivity(Context context, Class<? extends SupportFragment> fragment) {
        start(context, CommonFragmentActivity.class, fragment, null);
    }

    /**
     * bundle reaches the fragment's arguments, and so its getBundleExtras.
     */
    public static void startSupportFragmentActivity(Context context, Class<? extends SupportFragment> fragment, Bundle bundle) {
        start(context, CommonFragmentActivity.class, fragment, bundle);
    }

    private static void start(Context context, Class<? extends CommonFragmentActivity> activity,
                              Class<? extends SupportFragment> fragment, Bundle bundle) {
        Intent intent = new Intent(context, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // This is put after the bundle, so a bundle key named extra_fragment is overwritten by the
        // fragment class.
        intent.putExtra(EXTRA_FRAGMENT, fragment.getName());
        context.startActivity(intent);
    }
}
