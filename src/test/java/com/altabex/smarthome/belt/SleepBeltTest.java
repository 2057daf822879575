/*
 * setUp logs in the demo user, binds a sleep belt on the test server, and opens the belt's screen
 * with the device record the server lists. The tests then feed the screen an MQTT report and run
 * its polling task directly through reflection instead of waiting a minute. tearDown takes the
 * screen through pause, stop and destroy, then disconnects the MQTT singleton and stops the
 * server, so no connection or server carries over to the next test.
 */
package com.altabex.smarthome.belt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.detail.newversion.SleepBeltActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.socket.MqttUtil;
import com.altabex.smarthome.standin.StandInServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.TimerTask;

/** The bound sleep belt's screen: the rates the belt reports over MQTT, and its minute request for fresh data. */
@RunWith(RobolectricTestRunner.class)
public class SleepBeltTest {
    private static final String SN = "BELT0001";
    private StandInServer server;
    private ActivityController<SleepBeltActivity> controller;
    private SleepBeltActivity screen;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
        // Bound as the belt's Wi-Fi setup screen binds it.
        App.getApiService().bindSleepDevice(App.getInstance().getCurFamilyId(), SN, "0", "28800", "1").blockingFirst();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SleepBeltActivity.class);
        intent.putExtra("device_vo", belt());
        // setup takes the screen through create, start and resume with the belt's DeviceVO under
        // device_vo.
        controller = Robolectric.buildActivity(SleepBeltActivity.class, intent).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // MqttUtil is a singleton shared across tests, so its connection is closed explicitly.
        MqttUtil.getInstance().disconnect();
        server.stop();
    }

    private DeviceVO belt() {
        // Returns the first listed device of type SLEEP_DETECTO; if none is bound, get(0) throws.
        return App.getApiService().findDevice(1, 100, null, "SLEEP_DETECTO", null, null, null).blockingFirst().getData().get(0);
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A minute on: runs the screen's polling task. */
    private void aMinuteLater() throws Exception {
        // timerTask is read by reflection and run on the test thread; if the screen has not set
        // it, the cast value is null and run throws.
        Field task = SleepBeltActivity.class.getDeclaredField("timerTask");
        task.setAccessible(true);
        ((TimerTask) task.get(screen)).run();
    }

    @Test
    public void showsTheRatesTheBeltReportsAndAsksItForFreshData() throws Exception {
        // The app's live link, as the home page opens it; probed until the subscription delivers.
        TestSupport.useBroker();
        MqttUtil.getInstance().init(App.getInstance());
        TestSupport.waitForMqtt();
        // The belt uploads its reading with its quotes escaped.
        DeviceVO report = belt();
        // The Java literal puts backslash-escaped quotes inside the value, and Gson escapes them
        // again when it serializes the report.
        report.deviceEndpoints.get(0).productFunctions.get(0).value = "{\\\"heartRate\\\":62,\\\"breathRate\\\":16}";
        TestSupport.publish("{\"changeHomeDevices\":[" + new Gson().toJson(report) + "]}");
        // MQTT delivery is asynchronous, so the test polls the heart-rate text until it reads 62.
        TestSupport.waitFor("the belt's rates", () -> text(R.id.tv_heart_rate).equals("62"));
        assertEquals("16", text(R.id.tv_respiratory_rate));

        aMinuteLater();
        // The poll asks the server to send the belt a real-time data request, which shows up in
        // the server's control log.
        TestSupport.waitFor("the request to the belt", () -> server.controlLog().contains(
                "sleep:" + SN + "/0 deviceType=SLEEP_DETECTO apiKey=view_realtime_data"));
    }

    @Test
    public void unreachableServerGetsTheScreensMessage() throws Exception {
        // The server is stopped before the poll, so the request fails and the screen shows its
        // failure toast.
        server.stop();
        aMinuteLater();
        TestSupport.waitFor("the failure toast", () -> screen.getString(R.string.get_real_data_fail).equals(TestSupport.lastToast()));
        // No report ever arrived, so the heart-rate field is still empty.
        assertTrue(text(R.id.tv_heart_rate).isEmpty());
    }
}
