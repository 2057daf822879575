package com.altabex.smarthome;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.LoginUserData;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.socket.MqttUtil;
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.standin.StandInServer;
import com.bumptech.glide.Glide;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;
import com.blankj.utilcode.util.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Helpers shared by the Robolectric tests: the stand-in server on a free port, the app pointed at
 * it through its test_ip setting, and waiting for the app's background requests.
 */
public final class TestSupport {
    public static final String DEMO_PHONE = "13800000000";
    public static final String DEMO_PASSWORD = "123456";

    /** The MQTT service of the running test, closed before the next test. */
    private static MqttService brokerService;

    private TestSupport() {
    }

    /** Starts a fresh stand-in server and points the app at it. */
    public static StandInServer startServer() {
        resetStatics();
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

    /**
     * Points the app at the local mosquitto and lets it bind Paho's MqttService (Robolectric
     * binds services with a null binder unless it is given the service).
     */
    public static void useBroker() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put("mqtt_url", "tcp://127.0.0.1:1883");
        MqttService service = Robolectric.setupService(MqttService.class);
        brokerService = service;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                service.onBind(new Intent(app, MqttService.class)));
    }

    /**
     * Waits until the app's MQTT link (MqttUtil) is up and subscribed: a probe on the demo user's
     * notice topic, sent again until it arrives, reaches the app as event 10105.
     */
    public static void waitForMqtt() {
        Probe probe = new Probe();
        EventBus.getDefault().register(probe);
        long[] next = {0};
        try {
            waitFor("the app's MQTT subscription", () -> {
                if (System.currentTimeMillis() > next[0]) {
                    publish("{\"msg\":\"probe\"}");
                    next[0] = System.currentTimeMillis() + 500;
                }
                return probe.got;
            });
        } finally {
            EventBus.getDefault().unregister(probe);
        }
    }

    public static class Probe {
        volatile boolean got;

        @Subscribe
        public void on(BaseEventBusBean event) {
            got |= event.getEventCode() == 10105;
        }
    }

    /** Publishes to the demo user's notice topic, as the cloud does. */
    public static void publish(String json) {
        try {
            MqttClient client = new MqttClient("tcp://127.0.0.1:1883", "test-" + System.nanoTime(), new MemoryPersistence());
            client.connect();
            client.publish("/notice/1001", json.getBytes(StandardCharsets.UTF_8), 0, false);
            client.disconnect();
            client.close();
        } catch (MqttException e) {
            throw new AssertionError(e);
        }
    }

    /** A tap on the view, with the main looper run after it (as after a real tap). */
    public static void click(View view) {
        rearmClicks();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Re-arms ButterKnife's click guard, as the task it posts after a click does. */
    public static void rearmClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test runs a new application, but static state outlives it: ButterKnife's click guard
     * (re-armed by a task it posts, so a test that ended right after a click would leave the next
     * test's first click ignored), Glide's singleton, the screens still subscribed on the default
     * EventBus, a loading dialog left showing, the time of the last accepted tap (CommonUtils), the
     * local broadcasts and the MQTT connections and client of the last test's app.
     */
    private static void resetStatics() {
        rearmClicks();
        try {
            if (brokerService != null) {
                // Closes the last test's broker connections, so none of them reports into this test.
                try {
                    brokerService.onDestroy();
                } catch (RuntimeException e) {
                    // Its connections were closed already.
                }
                brokerService = null;
            }
            Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
            broadcasts.setAccessible(true);
            broadcasts.set(null, null);
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
            Field dialog = LoadingDialogUtils.class.getDeclaredField("sDialog");
            dialog.setAccessible(true);
            dialog.set(null, null);
            Field client = MqttUtil.class.getDeclaredField("client");
            client.setAccessible(true);
            client.set(MqttUtil.getInstance(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Glide.tearDown();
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
        fail("timed out waiting for " + what + " (last toast: " + lastToast() + ")");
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
