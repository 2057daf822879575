package com.altabex.smarthome.device2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.socket.MqttUtil;
import com.altabex.smarthome.standin.DeviceApi;
import com.altabex.smarthome.standin.StandInServer;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Opening a device screen as the home grid does, devices the seed lacks, and device reports. */
final class Screens {
    /** Seeded homeDeviceIds (deviceIds are one less). */
    static final long GATEWAY = 1015, CURTAIN = 1038, DOOR_SENSOR = 1043;
    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Screens() {
    }

    static DeviceVO device(long homeDeviceId) {
        return App.getApiService().getDeviceDetail(homeDeviceId).blockingFirst().getData();
    }

    /** Starts the screen with the device under "device_vo", as FamilyNewDeviceFragment does. */
    static <T extends Activity> T open(Class<T> screen, long homeDeviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("device_vo", device(homeDeviceId));
        ActivityController<T> screenController = Robolectric.buildActivity(screen, intent).setup();
        OPEN.add(screenController);
        return screenController.get();
    }

    /** Closes the screens a test opened (they stay on the event bus until destroyed) and the app's MQTT link. */
    static void closeAll() {
        for (ActivityController<?> c : OPEN) c.pause().stop().destroy();
        OPEN.clear();
        MqttUtil.getInstance().disconnect();
    }

    /** Adds a device (partial DeviceVO JSON, "functions" on endpoint "1"); returns its homeDeviceId. */
    static long add(StandInServer server, String json) {
        return DeviceApi.addDevice(server, json).get("homeDeviceId").getAsLong();
    }

    /**
     * Connects the app to the local broker as the home page does (MqttUtil.init) and waits until its
     * subscription delivers a message.
     */
    static void listen() {
        TestSupport.useBroker();
        MqttUtil.getInstance().init(App.getInstance());
        TestSupport.waitForMqtt();
    }

    /** Publishes the device's changed state to the demo user's notice topic, as the cloud does. */
    static void report(DeviceVO changed) {
        TestSupport.publish("{\"changeHomeDevices\":[" + new Gson().toJson(changed) + "]}");
    }

    static DeviceVO.DeviceEndpointsBean.ProductFunctionsBean fn(DeviceVO vo, String identifier) {
        for (DeviceVO.DeviceEndpointsBean.ProductFunctionsBean f : vo.deviceEndpoints.get(0).productFunctions) {
            if (identifier.equals(f.identifier)) return f;
        }
        throw new AssertionError("no function " + identifier);
    }

    static int icon(View image) {
        Drawable drawable = ((ImageView) image).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    static int background(View view) {
        Drawable drawable = view.getBackground();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }
}
