/*
 * Robolectric tests of the switch, socket and energy screens, each opened by
 * DeviceTestSupport.open against a StandInServer started before each test and a demo login.
 * Results are read from the server's per-endpoint device state or control log, and then from the
 * screen's text, visibility or view tags. One test turns on the broker and has the server report a
 * change made elsewhere; another posts event 10105 itself. The energy tests move the main looper's
 * clock forward so that delayed requests run.
 */
package com.altabex.smarthome.device;

import static com.altabex.smarthome.device.DeviceTestSupport.PLUG;
import static com.altabex.smarthome.device.DeviceTestSupport.SWITCH;
import static com.altabex.smarthome.device.DeviceTestSupport.click;
import static com.altabex.smarthome.device.DeviceTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.detail.newversion.EcStatisticsActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SmartSwitchActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SocketNewActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SocketPowerActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SwitchDetailActivity;
import com.altabex.smarthome.activity.device.detail.newversion.SwitchDetailNewActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.socket.MqttUtil;
import com.altabex.smarthome.standin.StandInServer;
import com.altabex.smarthome.utils.EventBusUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;

import java.time.Duration;
import java.util.List;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Switches and sockets: a tap reaches the stand-in and the screen shows the new state; energy figures. */
@RunWith(RobolectricTestRunner.class)
public class SwitchScreensTest {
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

    @Test
    public void switchTileTogglesAllOnAndRename() {
        SwitchDetailActivity a = open(SwitchDetailActivity.class, SWITCH);
        RecyclerView tiles = a.findViewById(R.id.recycle);
        // The two-key switch shows one tile per key; as the server checks show, tile 0 drives
        // endpoint 1 and tile 1 drives endpoint 2.
        TestSupport.waitFor("two tiles", () -> tiles.getChildCount() == 2);
        click(tiles.getChildAt(0).findViewById(R.id.rl_switch));
        // The left key counts as on once its tv_online label reads the open string.
        TestSupport.waitFor("the left key shown on", () -> a.getString(R.string.open).equals(
                ((TextView) tiles.getChildAt(0).findViewById(R.id.tv_online)).getText().toString()));
        assertEquals("01", server.deviceState(SWITCH, "1", "switch_status"));

        click(a.findViewById(R.id.tv_all_on));
        // tv_all_on is checked through endpoint 2, which the tile tap left untouched.
        TestSupport.waitFor("both keys on", () -> "01".equals(server.deviceState(SWITCH, "2", "switch_status")));

        // The long click is called directly and the latest dialog is read straight after, so the
        // rename dialog must open during the call itself.
        tiles.getChildAt(1).findViewById(R.id.rl_switch).performLongClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText("床头灯");
        click(dialog.findViewById(R.id.tv_confirm));
        TestSupport.waitFor("the renamed key", () -> "床头灯".equals(
                ((TextView) tiles.getChildAt(1).findViewById(R.id.tv_name)).getText().toString()));
        // The new name is read back from the server as the second endpoint's endpointName.
        assertEquals("床头灯", DeviceTestSupport.device(SWITCH).deviceEndpoints.get(1).endpointName);
    }

    @Test
    public void switchButtonsToggleEndpoint() {
        SwitchDetailNewActivity a = open(SwitchDetailNewActivity.class, SWITCH);
        View second = a.findViewById(R.id.btn_switch_2);
        TestSupport.waitFor("two keys", () -> second.getVisibility() == View.VISIBLE);
        click(second);
        // The key's shown state is kept in its view tag as a Boolean.
        TestSupport.waitFor("the right key on", () -> Boolean.TRUE.equals(second.getTag()));
        assertEquals("01", server.deviceState(SWITCH, "2", "switch_status"));
        assertEquals("00", server.deviceState(SWITCH, "1", "switch_status"));
    }

    @Test
    public void secondTapBeforeTheFirstAnswerLeavesTheKeyShownAsSent() throws InterruptedException {
        SwitchDetailNewActivity a = open(SwitchDetailNewActivity.class, SWITCH);
        View first = a.findViewById(R.id.btn_switch_1);
        // The key starts off, so each tap is expected to send switch_status=01 on endpoint 1.
        TestSupport.waitFor("the key off", () -> Boolean.FALSE.equals(first.getTag()));
        // The stand-in answers neither tap until both are sent.
        synchronized (server) {
            click(first);
            click(first);
        }
        TestSupport.waitFor("both taps at the stand-in", () -> server.controlLog().stream().filter(c -> c.startsWith(SWITCH + "/1 switch_status=01")).count() == 2);
        // The real-time pause lets both replies come back, and idling the main looper then runs
        // whatever they posted; after that the key must be shown on.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, first.getTag());
    }

    @Test
    public void switchFollowsCloudReportsAndClosesWhenDeleted() {
        TestSupport.useBroker();
        MqttUtil.getInstance().init(RuntimeEnvironment.getApplication());
        SwitchDetailNewActivity a = open(SwitchDetailNewActivity.class, SWITCH);
        View second = a.findViewById(R.id.btn_switch_2);
        // The tag is awaited as FALSE so that the screen has drawn the key off before the remote
        // change.
        TestSupport.waitFor("two keys", () -> Boolean.FALSE.equals(second.getTag()));
        // Switched elsewhere: the stand-in reports the changed device on the user's topic, which
        // MqttUtil posts as 10105 (sent again until the app has subscribed).
        long[] sent = {0};
        // The control is sent again at most once a second until the tag turns TRUE; sent[0] starts
        // at 0, so the first poll sends at once.
        TestSupport.waitFor("the reported key on", () -> {
            if (System.currentTimeMillis() - sent[0] > 1000) {
                App.getApiService().controlDevice(SWITCH, "2", "switch_status", "01").blockingFirst();
                sent[0] = System.currentTimeMillis();
            }
            return Boolean.TRUE.equals(second.getTag());
        });

        // Posting 10105 with the switch among homeDevices acts out a deletion report; the screen
        // must finish and show device_has_delete before post returns, because both are checked at
        // once.
        ChangeDevices deleted = new ChangeDevices();
        deleted.homeDevices = List.of(SWITCH);
        EventBusUtil.post(10105, deleted);
        assertTrue(a.isFinishing());
        assertEquals(a.getString(R.string.device_has_delete), TestSupport.lastToast());
    }

    @Test
    public void socketSwitchesOnAndShowsDeviceReport() {
        // The plug is added on endpoint 10 with switch_status 00, so the screen opens showing it
        // off.
        long plug = DeviceTestSupport.addDevice(server, "SMART_PLUG", "10", "switch_status", "00").homeDeviceId;
        SocketNewActivity a = open(SocketNewActivity.class, plug);
        TextView state = a.findViewById(R.id.tv_device_name);
        TestSupport.waitFor("the plug shown off", () -> a.getString(R.string.switch_is_off).equals(state.getText().toString()));
        click(a.findViewById(R.id.btn_switch));
        // The done control (event 10103) redraws the screen.
        TestSupport.waitFor("the plug shown on", () -> a.getString(R.string.switch_is_on).equals(state.getText().toString()));
        assertEquals("01", server.deviceState(plug, "10", "switch_status"));
    }

    @Test
    public void socketPowerAsksForReadingsAndSwitches() {
        SocketPowerActivity a = open(SocketPowerActivity.class, PLUG);
        TextView quantity = a.findViewById(R.id.tv_electric_quantity);
        // Consumption is awaited first, and then the main looper's clock is moved on two seconds
        // so that the delayed reading requests go out.
        TestSupport.waitFor("the consumption", () -> "1.25".equals(quantity.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Each reading is asked for by sending it on endpoint 10 with the value 00.
        TestSupport.waitFor("the three reading requests", () -> server.controlLog().containsAll(List.of(
                PLUG + "/10 electricity_consumption=00", PLUG + "/10 voltage=00", PLUG + "/10 electric_current=00")));
        // Asked for, not set: the socket keeps its reading.
        assertEquals("1.25", server.deviceState(PLUG, "10", "electricity_consumption"));

        click(a.findViewById(R.id.btn_switch));
        TestSupport.waitFor("the plug on at the server", () -> "01".equals(server.deviceState(PLUG, "10", "switch_status")));
    }

    @Test
    public void smartSwitchShowsEnergyAndStatistics() {
        SmartSwitchActivity a = open(SmartSwitchActivity.class, PLUG);
        TextView day = a.findViewById(R.id.tv_day_wattage);
        // The main looper's clock is advanced a second before today's 0.80 is awaited; the total
        // 1.25 is the same consumption the socket power test reads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor("today's consumption", () -> "0.80".equals(day.getText().toString()));
        assertEquals("1.25", ((TextView) a.findViewById(R.id.tv_cumulative_wattage)).getText().toString());
        CheckBox power = a.findViewById(R.id.cb_switch);
        click(power);
        TestSupport.waitFor("the plug on at the server", () -> "01".equals(server.deviceState(PLUG, "10", "switch_status")));

        click(a.findViewById(R.id.cb_statistics));
        Intent next = shadowOf(a).getNextStartedActivity();
        EcStatisticsActivity stats = Robolectric.buildActivity(EcStatisticsActivity.class, next).setup().get();
        RecyclerView weeks = stats.findViewById(R.id.recycle);
        // Row 3 is scrolled to and the looper idled so that its view holder is laid out;
        // findViewHolderForAdapterPosition gives null for a position without one.
        TestSupport.waitFor("the weeks", () -> weeks.getAdapter().getItemCount() == 4);
        weeks.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        click(weeks.findViewHolderForAdapterPosition(3).itemView);
        LineChart chart = stats.findViewById(R.id.chart);
        TestSupport.waitFor("this week's chart", () -> ReflectionHelpers.getField(chart, "data") != null);
        LineData data = ReflectionHelpers.getField(chart, "data");
        assertEquals(8, data.getDataSets().get(0).getEntryCount());
    }
}
