/*
 * Robolectric tests of the lamp and dimmer screens, each opened by DeviceTestSupport.open with the
 * device under device_vo, against a StandInServer started before each test and a demo login.
 * Seeded lamps are used where they exist; dimmer, TianGong RGB and radar lamps are added per test
 * through addDevice with their starting functions. Each test acts through taps and touches and
 * waits for the request to appear in the server's device state or control log. It then checks what
 * the screen draws: visibility, text, SeekBar progress, or the drawable resource behind an
 * ImageView through icon().
 */
package com.altabex.smarthome.device;

import static com.altabex.smarthome.device.DeviceTestSupport.LAMP;
import static com.altabex.smarthome.device.DeviceTestSupport.addDevice;
import static com.altabex.smarthome.device.DeviceTestSupport.click;
import static com.altabex.smarthome.device.DeviceTestSupport.open;
import static com.altabex.smarthome.device.DeviceTestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.detail.newversion.ColorLightActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DimmerSwitchActivity;
import com.altabex.smarthome.activity.device.detail.newversion.LightDetailNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.RadarLampActivity;
import com.altabex.smarthome.activity.device.detail.newversion.TianGongRgbActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.standin.StandInServer;
import com.github.mikephil.charting.charts.LineChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The lamp screens: switching, brightness and colour reach the stand-in and the screen follows. */
@RunWith(RobolectricTestRunner.class)
public class LightScreensTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * True once the ImageView has a drawable, used as the sign that the screen has drawn the
     * device's state.
     */
    private static boolean drawn(View image) {
        return ((ImageView) image).getDrawable() != null;
    }

    /**
     * Gives the resource id Robolectric records for the drawable, or 0 when the view has none, so
     * it can be compared with R.drawable ids.
     */
    private static int icon(View image) {
        Drawable drawable = ((ImageView) image).getDrawable();
        return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void colorLightSwitchesOff() {
        ColorLightActivity a = open(ColorLightActivity.class, LAMP);
        View controls = a.findViewById(R.id.framelayout);
        TestSupport.waitFor("the lamp shown on", () -> drawn(a.findViewById(R.id.device_switch)));
        assertEquals(View.VISIBLE, controls.getVisibility());

        click(a.findViewById(R.id.device_switch));
        TextView state = a.findViewById(R.id.tv_device_name);
        // Off shows as tv_device_name becoming visible with the device_close text while
        // framelayout is hidden.
        TestSupport.waitFor("the lamp shown off", () -> state.getVisibility() == View.VISIBLE);
        assertEquals("00", server.deviceState(LAMP, "1", "switch_status"));
        assertEquals(a.getString(R.string.device_close), state.getText().toString());
        assertEquals(View.GONE, controls.getVisibility());
    }

    @Test
    public void colorLightSwatchBrightnessAndWhiteReachServer() {
        ColorLightActivity a = open(ColorLightActivity.class, LAMP);
        // The recycler may not be in the layout yet, hence the null check before its six swatches
        // are counted; the sixth swatch's colour reaches the server as one JSON value under color.
        TestSupport.waitFor("the colour page", () -> a.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildCount() == 6);
        click(((RecyclerView) a.findViewById(R.id.recycler_view)).getChildAt(5));
        TestSupport.waitFor("the colour at the server", () -> "{\"lamp_color\":\"149\",\"lamp_color_saturation\":\"252\"}"
                .equals(server.deviceState(LAMP, "1", "color")));

        SeekBar brightness = a.findViewById(R.id.sb_luminance);
        // Touches a quarter of the way along the bar; the progress read afterwards is what must
        // reach the server, and the second wait checks that the bar still shows that value, below
        // 100, once the reply is in.
        touch(brightness, 0.25f, 0.5f);
        String sent = String.valueOf(brightness.getProgress());
        TestSupport.waitFor("the brightness at the server", () -> sent.equals(server.deviceState(LAMP, "1", "brightness")));
        TestSupport.waitFor("the brightness shown", () -> sent.equals(String.valueOf(brightness.getProgress())) && brightness.getProgress() < 100);

        touch(a.findViewById(R.id.light_white_rb), 0.5f, 0.5f);
        // Runs the main-looper work queued by the white radio button's touch before the
        // temperature bar is touched.
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar temperature = a.findViewById(R.id.sb_temperature);
        touch(temperature, 0.5f, 0.5f);
        // The logged value is 2700 plus 19 per step of progress: progress 50 gives 1022/1
        // lamp_color_temperature=3650.
        String kelvin = LAMP + "/1 lamp_color_temperature=" + (2700 + temperature.getProgress() * 19);
        TestSupport.waitFor("the white temperature at the server", () -> server.controlLog().contains(kelvin));
    }

    @Test
    public void lightDetailSwitchesOffAndSetsTemperature() {
        LightDetailNewActivity a = open(LightDetailNewActivity.class, LAMP);
        View content = a.findViewById(R.id.layout_content);
        TestSupport.waitFor("the controls", () -> drawn(a.findViewById(R.id.btn_switch)));
        SeekBar temperature = a.findViewById(R.id.sb_color_temperature);
        touch(temperature, 0.5f, 0.5f);
        // The label's text after the touch is what the server must store under color_temperature,
        // so the two are compared as strings.
        String kelvin = ((TextView) a.findViewById(R.id.tv_color_temperature)).getText().toString();
        TestSupport.waitFor("the temperature at the server", () -> kelvin.equals(server.deviceState(LAMP, "1", "color_temperature")));

        click(a.findViewById(R.id.btn_switch));
        TestSupport.waitFor("the lamp shown off", () -> content.getVisibility() == View.GONE);
        assertEquals("00", server.deviceState(LAMP, "1", "switch_status"));
        assertEquals(R.drawable.icon_device_off, icon(a.findViewById(R.id.btn_switch)));
    }

    @Test
    public void dimmerSwitchesAndDims() {
        // The dimmer is added on endpoint 1 at brightness 100 and its bar then shows 95; the bar
        // runs 5 below the device value, so progress 20 would be sent as 25.
        long dimmer = addDevice(server, "DIMMER_SWITCH", "1", "switch_status", "01", "brightness", "100").homeDeviceId;
        DimmerSwitchActivity a = open(DimmerSwitchActivity.class, dimmer);
        SeekBar bar = a.findViewById(R.id.sb_luminance);
        TestSupport.waitFor("the brightness", () -> bar.getProgress() == 95);
        touch(bar, 0.1f, 0.5f);
        String sent = String.valueOf(bar.getProgress() + 5);
        TestSupport.waitFor("the brightness at the server", () -> sent.equals(server.deviceState(dimmer, "1", "brightness")));

        click(a.findViewById(R.id.btn_switch));
        TestSupport.waitFor("the dimmer shown off", () -> icon(a.findViewById(R.id.btn_switch)) == R.drawable.icon_device_off);
        assertEquals("00", server.deviceState(dimmer, "1", "switch_status"));
    }

    @Test
    public void tianGongLampSwitchesAndTakesPickedColour() {
        long lamp = addDevice(server, "RGB_LAMP_RGB", "1", "switch_status", "01", "red", "255", "green", "0", "blue", "0").homeDeviceId;
        TianGongRgbActivity a = open(TianGongRgbActivity.class, lamp);
        View picker = a.findViewById(R.id.color_picker);
        // touch() turns 0.5 and 0.9 into pixels from the view's size, so the picker must have a
        // width first; with a zero width the touch would land on its left edge.
        TestSupport.waitFor("the colour wheel and the lamp shown on", () -> picker.getVisibility() == View.VISIBLE && picker.getWidth() > 0
                && icon(a.findViewById(R.id.btn_switch)) == R.drawable.icon_device_on);
        touch(picker, 0.5f, 0.9f);
        // Only the prefix is matched, because the red, green and blue values sent depend on where
        // the touch lands on the wheel.
        TestSupport.waitFor("the colour at the server", () -> server.controlLog().stream()
                .anyMatch(c -> c.startsWith(lamp + "/1 rgb_color={\"red\":")));

        click(a.findViewById(R.id.btn_switch));
        TestSupport.waitFor("the lamp shown off", () -> icon(a.findViewById(R.id.btn_switch)) == R.drawable.icon_device_off);
        TestSupport.waitFor("the lamp off at the server", () -> "00".equals(server.deviceState(lamp, "1", "switch_status")));
    }

    @Test
    public void radarLampShowsTrafficAndSetsBrightness() {
        // Seeded with an lve of 40, which the brightness label must show, and with traffic figures
        // given as JSON text.
        DeviceVO radar = addDevice(server, "RADAR_LAMP", "1", "lve", "40",
                "peopleCnt", "[{\"peopleIn\":3,\"peopleOut\":1,\"receiveTime\":\"10:00\"},{\"peopleIn\":5,\"peopleOut\":4,\"receiveTime\":\"11:00\"}]",
                "inOutCount", "{\"peopleInCount\":8,\"propleOutCount\":5}");
        RadarLampActivity a = open(RadarLampActivity.class, radar.homeDeviceId);
        LineChart chart = a.findViewById(R.id.chart1);
        // LineChart keeps its data in a private field, read here by reflection; non-null means the
        // screen has set chart data.
        TestSupport.waitFor("the traffic chart", () -> ReflectionHelpers.getField(chart, "data") != null);
        // Radar queries are logged under the lamp's serial with the interface type and the data
        // types asked for.
        TestSupport.waitFor("the data query", () -> server.controlLog().contains(
                "radar:" + radar.sn + " interfaceType=1 dataType=signal,inOutCount,peopleCnt,ledData,preData"));
        assertTrue(((TextView) a.findViewById(R.id.tv_brightness)).getText().toString().contains("40"));

        SeekBar bar = a.findViewById(R.id.sb);
        touch(bar, 0.5f, 0.5f);
        // lve is stored as hex after 00: progress 64 is sent as 0040.
        String hex = "00" + Integer.toHexString(bar.getProgress());
        TestSupport.waitFor("the brightness at the server", () -> hex.equals(server.deviceState(radar.homeDeviceId, "1", "lve")));
    }

    @Test
    public void failedSwitchShowsServerMessageAndKeepsState() {
        ColorLightActivity a = open(ColorLightActivity.class, LAMP);
        View controls = a.findViewById(R.id.framelayout);
        TestSupport.waitFor("the lamp shown on", () -> drawn(a.findViewById(R.id.device_switch)));
        assertEquals(View.VISIBLE, controls.getVisibility());
        // Another member removed the lamp meanwhile: the server refuses the command.
        App.getApiService().unbindDevice(LAMP, "1").blockingFirst();

        click(a.findViewById(R.id.device_switch));
        // The server's refusal must appear as the last toast, while the switch icon and the
        // controls still show the lamp on.
        TestSupport.waitFor("the server's message", () -> "设备不存在".equals(TestSupport.lastToast()));
        assertEquals(R.drawable.icon_device_on, icon(a.findViewById(R.id.device_switch)));
        assertEquals(View.VISIBLE, controls.getVisibility());
    }
}
