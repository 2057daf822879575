package com.altabex.smarthome;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.LoginUserData;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.standin.StandInServer;
import com.blankj.utilcode.util.SPUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/**
 * Helpers shared by the Robolectric tests: the stand-in server on a free port, the app pointed at
 * it through its test_ip setting, and waiting for the app's background requests.
 */
public final class TestSupport {
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    private TestSupport() {
    }

    /** Starts a fresh stand-in server and points the app at it. */
    public static StandInServer startServer() {
        StandInServer server = new StandInServer(0);
        server.start();
        SPUtils.getInstance().put("test_ip", server.baseUrl());
        return server;
    }

    /**
     * Logs the demo account in the way the login screen does (tokens, user, first family, the
     * login flag), without going through the screen.
     */
    public static void loginDemo() {
        ResponseData<LoginUserData> login = App.getApiService().login(DEMO_PHONE, DEMO_PASSWORD, "V1.7.0").blockingFirst();
        User user = login.getData().getUser();
        SPUtils.getInstance().put("access_token", user.access_token);
        SPUtils.getInstance().put("refresh_token", user.refresh_token);
        List<FamilyData> families = App.getApiService().findFamily(1, 10000).blockingFirst().getData();
        App.getInstance().setCurFamily(families.get(0));
        App.getInstance().setCurUser(user);
        SPUtils.getInstance().put("is_enter", true);
    }

    /** Runs the main looper until the condition holds (requests run on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The text of the last toast, or null. */
    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text in the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
