package com.altabex.smarthome.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.standin.DeviceApi;
import com.altabex.smarthome.standin.StandInServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opening a device screen the way the home grid does, and devices of types the seed lacks. */
final class DeviceTestSupport {
    /** Seeded homeDeviceIds: gateway, RGB lamp, two-key switch, plug. */
    static final long GATEWAY = 1015, LAMP = 1022, SWITCH = 1028, PLUG = 1033;

    private DeviceTestSupport() {
    }

    static DeviceVO device(long homeDeviceId) {
        return App.getApiService().getDeviceDetail(homeDeviceId).blockingFirst().getData();
    }

    /** Starts the screen with the device under "device_vo", as FamilyNewDeviceFragment does. */
    static <T extends Activity> T open(Class<T> screen, long homeDeviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("device_vo", device(homeDeviceId));
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Joins an online device to the demo family through the stand-in's hook; functions are
     * identifier/value pairs on the given endpoint. Returns it as the server lists it.
     */
    static DeviceVO addDevice(StandInServer server, String type, String endpoint, String... functions) {
        JsonArray fns = new JsonArray();
        for (int i = 0; i < functions.length; i += 2) {
            JsonObject fn = new JsonObject();
            fn.addProperty("identifier", functions[i]);
            fn.addProperty("value", functions[i + 1]);
            fns.add(fn);
        }
        JsonObject spec = new JsonObject();
        spec.addProperty("deviceType", type);
        spec.addProperty("deviceNick", type);
        spec.addProperty("endpoint", endpoint);
        spec.add("functions", fns);
        return device(DeviceApi.addDevice(server, spec.toString()).get("homeDeviceId").getAsLong());
    }

    /**
     * A tap, then the main looper run: ButterKnife's click listeners ignore further taps until
     * the looper has run the runnable that re-enables them.
     */
    static void click(View view) {
        TestSupport.click(view);
    }

    /** A finger put down on the view at (fx, fy) of its size and lifted there. */
    static void touch(View view, float fx, float fy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() * fx, y = view.getHeight() * fy;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
    }
}
