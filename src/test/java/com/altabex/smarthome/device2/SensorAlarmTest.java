package com.altabex.smarthome.device2;

import static com.altabex.smarthome.device2.Screens.DOOR_SENSOR;
import static com.altabex.smarthome.device2.Screens.add;
import static com.altabex.smarthome.device2.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.detail.SOSRecordActivity;
import com.altabex.smarthome.activity.device.detail.newversion.AirSensorActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DustDetectorActivity;
import com.altabex.smarthome.activity.device.detail.newversion.LightSensorActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SOSAlarmNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SirenAlarmActivity;
import com.altabex.smarthome.activity.device.detail.newversion.TempHumidityActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Alarm sensors, the siren and the reading sensors: what they report shows on their screens and records. */
@RunWith(RobolectricTestRunner.class)
public class SensorAlarmTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        server.stop();
    }

    /**
     * Reads the view's current text as a String; the view must be a TextView or the cast throws.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Waits until the view shows exactly expected, which also serves as the wait's description.
     */
    private static void waitText(Activity a, int id, String expected) {
        TestSupport.waitFor(expected, () -> expected.equals(text(a, id)));
    }

    @Test
    public void doorAlarmShowsOnScreenAndInRecords() throws Exception {
        // Listening starts first so the report published below reaches the screen.
        Screens.listen();
        SOSAlarmNewActivity a = open(SOSAlarmNewActivity.class, DOOR_SENSOR);
        waitText(a, R.id.tv_device_time, a.getString(R.string.door_close));

        DeviceVO opened = Screens.device(DOOR_SENSOR);
        Screens.fn(opened, "alarm_on").value = "01";
        Screens.fn(opened, "alarm_on").noticeTime = "true";
        // The alarm message is stored for the demo phone before the report, so the record screen
        // opened later has an entry to list.
        server.addMessage(TestSupport.DEMO_PHONE, "1", opened.deviceId, "门磁", "门磁报警：门已打开");
        Screens.report(opened);
        waitText(a, R.id.tv_device_time, a.getString(R.string.door_open));

        a.findViewById(R.id.tv_log).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SOSRecordActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is only recorded, so the record screen is built from it here.
        SOSRecordActivity records = Robolectric.buildActivity(SOSRecordActivity.class, next).setup().get();
        TestSupport.waitFor("the alarm record", () -> TestSupport.texts(records).contains("门磁报警：门已打开"));
    }

    @Test
    public void sosAlarmIsCleared() {
        // An active alarm with a timestamp is expected to show the alarm text, a space and
        // "10:20", with the clear button visible.
        long sos = add(server, "{deviceType:'SOS',deviceNick:'紧急按钮',functions:[{identifier:'alarm_on',value:'01',noticeTime:'true',timestamp:'10:20'}]}");
        SOSAlarmNewActivity a = open(SOSAlarmNewActivity.class, sos);
        View clear = a.findViewById(R.id.btn_remove_alarm);
        TestSupport.waitFor("the clear button", () -> clear.getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.alarm) + " 10:20", text(a, R.id.tv_device_time));

        clear.performClick();
        // Clearing must switch the text to non_alertor, hide the button and toast
        // operate_successfully.
        waitText(a, R.id.tv_device_time, a.getString(R.string.non_alertor));
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(a.getString(R.string.operate_successfully), TestSupport.lastToast());
    }

    @Test
    public void recordsOfQuietDeviceShowNoData() {
        // No message is added in this test, so the door sensor's records must show the no_data
        // text.
        Intent intent = new Intent().putExtra("device_vo", Screens.device(DOOR_SENSOR));
        SOSRecordActivity records = Robolectric.buildActivity(SOSRecordActivity.class, intent).setup().get();
        TestSupport.waitFor("the empty view", () -> TestSupport.texts(records).contains(records.getString(R.string.no_data)));
    }

    @Test
    public void sirenStartsAndStops() {
        // Battery level "00" is expected to show the battery_low tip.
        long siren = add(server, "{deviceType:'SIREN',deviceNick:'声光报警器',functions:[{identifier:'siren_on_off',value:'00'},{identifier:'battery_level',value:'00'}]}");
        SirenAlarmActivity a = open(SirenAlarmActivity.class, siren);
        waitText(a, R.id.tv_tips, a.getString(R.string.battery_low));
        a.findViewById(R.id.btn_start_alarm).performClick();
        TestSupport.waitFor("siren on", () -> "01".equals(server.deviceState(siren, "1", "siren_on_off")));
        a.findViewById(R.id.btn_close_alarm).performClick();
        TestSupport.waitFor("siren off", () -> "00".equals(server.deviceState(siren, "1", "siren_on_off")));
    }

    @Test
    public void airBoxRatesItsReadings() {
        // pm25 at 80 is expected to rate as one_pollution. The other readings show with their
        // units stripped, for example "0.08mg/m3" as "0.08".
        long box = add(server, "{deviceType:'AIR_SENSOR',deviceNick:'空气盒子',functions:[{identifier:'pm25',value:'80'},"
                + "{identifier:'formaldehyde',value:'0.08mg/m3'},{identifier:'CO2',value:'0.05%'},{identifier:'VOC',value:'0.3mg/m3'}]}");
        AirSensorActivity a = open(AirSensorActivity.class, box);
        waitText(a, R.id.tv_status, a.getString(R.string.one_pollution));
        assertEquals("0.08", text(a, R.id.tv_hcho));
        assertEquals("0.05", text(a, R.id.tv_co2));
        assertEquals("0.3", text(a, R.id.tv_voc));
    }

    @Test
    public void temperatureSensorFollowsReports() throws Exception {
        // Readings are expected as whole numbers: 23.6 shows "24" and 45.2 shows "45". The report
        // of 28.2℃ must then show "28".
        long th = add(server, "{deviceType:'TEMPERATURE_AND_HUMIDITY_SENSOR',deviceNick:'温湿度',functions:[{identifier:'temperature',value:'23.6℃'},{identifier:'humidity',value:'45.2%'}]}");
        Screens.listen();
        TempHumidityActivity a = open(TempHumidityActivity.class, th);
        waitText(a, R.id.tv_temp, "24");
        assertEquals("45", text(a, R.id.tv_humidity));

        DeviceVO warmer = Screens.device(th);
        Screens.fn(warmer, "temperature").value = "28.2℃";
        Screens.report(warmer);
        waitText(a, R.id.tv_temp, "28");
    }

    @Test
    public void dustAndLightSensorsShowReadings() {
        // pm25 at 160 is expected to rate as three_pollution. Temperature 23.7 shows "23℃", cut
        // rather than rounded, and humidity "00" shows "--".
        long dust = add(server, "{deviceType:'PM25',deviceNick:'PM2.5',functions:[{identifier:'pm25',value:'160'},"
                + "{identifier:'pm10',value:'40'},{identifier:'pm100',value:'90'},"
                + "{identifier:'temperature',value:'23.7'},{identifier:'humidity',value:'00'}]}");
        DustDetectorActivity d = open(DustDetectorActivity.class, dust);
        waitText(d, R.id.tv_pm_text, d.getString(R.string.three_pollution));
        assertEquals("40", text(d, R.id.tv_pm10_value));
        assertEquals("90", text(d, R.id.tv_pm100_value));
        assertEquals("23℃", text(d, R.id.tv_temp_value));
        assertEquals("--", text(d, R.id.tv_humidity_value));

        // A second detector with humidity 45 checks that a nonzero reading gets a percent sign.
        long whole = add(server, "{deviceType:'PM25',deviceNick:'PM2.5',functions:[{identifier:'pm25',value:'20'},"
                + "{identifier:'temperature',value:'23'},{identifier:'humidity',value:'45'}]}");
        DustDetectorActivity w = open(DustDetectorActivity.class, whole);
        waitText(w, R.id.tv_temp_value, "23℃");
        assertEquals("45%", text(w, R.id.tv_humidity_value));

        // The lux unit is stripped, leaving "120" on screen.
        long light = add(server, "{deviceType:'LIGHT_SENSOR',deviceNick:'光照',functions:[{identifier:'lve',value:'120lux'}]}");
        LightSensorActivity l = open(LightSensorActivity.class, light);
        waitText(l, R.id.tv_number, "120");
    }
}
