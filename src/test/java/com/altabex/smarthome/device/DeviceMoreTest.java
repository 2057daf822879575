/*
 * Robolectric tests of DeviceMoreActivity against a StandInServer started before each test, with
 * the demo account logged in. The rename, room and removal tests reach the screen as a user does,
 * through more(), which opens a device screen and follows its toolbar intent. The firmware and
 * feedback tests start DeviceMoreActivity directly, with the device attached by
 * DeviceTestSupport.open. Each test then checks the result on the screen, in the last toast, and
 * at the server through the device detail API, its control log or its device state.
 */
package com.altabex.smarthome.device;

import static com.altabex.smarthome.device.DeviceTestSupport.GATEWAY;
import static com.altabex.smarthome.device.DeviceTestSupport.LAMP;
import static com.altabex.smarthome.device.DeviceTestSupport.click;
import static com.altabex.smarthome.device.DeviceTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.area.AreaManagerActivity;
import com.altabex.smarthome.activity.device.detail.newversion.ColorLightActivity;
import com.altabex.smarthome.activity.device.detail.newversion.DeviceMoreActivity;
import com.altabex.smarthome.activity.device.detail.newversion.FirmwareUpgradeActivity;
import com.altabex.smarthome.activity.mine.SuggestActivity;
import com.altabex.smarthome.standin.StandInServer;
import com.altabex.smarthome.views.ItemView;

import android.support.v7.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The device "more" screen, reached from a device screen's toolbar: rename, room, firmware, feedback, remove. */
@RunWith(RobolectricTestRunner.class)
public class DeviceMoreTest {
    private StandInServer server;
    /**
     * The device screen opened by more(), kept so the remove test can check that it closes too;
     * tests that start DeviceMoreActivity directly leave it null.
     */
    private Activity device;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the device's screen and taps its toolbar menu, as a user does. */
    private DeviceMoreActivity more(Class<? extends Activity> screen, long homeDeviceId) {
        device = open(screen, homeDeviceId);
        click(device.findViewById(R.id.iv_toolbar_right));
        // Robolectric records the started intent instead of starting it, so the more screen is
        // built from that intent and gets the extras the device screen put in.
        Intent next = shadowOf(device).getNextStartedActivity();
        assertEquals(DeviceMoreActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DeviceMoreActivity.class, next).setup().get();
    }

    /**
     * Types text into the latest dialog's et_input when text is non-null, then taps tv_confirm;
     * null confirms a dialog without typing, as the removal test does.
     */
    private static void confirmDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (text != null) {
            ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        }
        click(dialog.findViewById(R.id.tv_confirm));
    }

    @Test
    public void renameReachesServerAndShows() {
        DeviceMoreActivity more = more(ColorLightActivity.class, LAMP);
        ItemView name = more.findViewById(R.id.item_device_name);
        click(more.findViewById(R.id.item_device_name));
        confirmDialog("主灯");
        // The row title is awaited first; the name is then read back through the device detail
        // API, so it must have been saved at the server.
        TestSupport.waitFor("the new name", () -> "主灯".equals(name.getRightTitle()));
        assertEquals("主灯", DeviceTestSupport.device(LAMP).deviceNick);
        assertEquals(more.getString(R.string.operate_successfully), TestSupport.lastToast());
    }

    @Test
    public void roomPickedInRoomListReachesServer() {
        DeviceMoreActivity more = more(ColorLightActivity.class, LAMP);
        click(more.findViewById(R.id.item_device_area));
        // The room list is started for a result, and Robolectric hands nothing back by itself, so
        // the picked room's result intent is passed to the more screen with receiveResult.
        Intent pick = shadowOf(more).getNextStartedActivityForResult().intent;
        assertEquals(AreaManagerActivity.class.getName(), pick.getComponent().getClassName());
        AreaManagerActivity rooms = Robolectric.buildActivity(AreaManagerActivity.class, pick).setup().get();
        RecyclerView list = rooms.findViewById(R.id.recycler_view);
        // Two rooms are expected; tapping the second must finish the room list at once.
        TestSupport.waitFor("the rooms", () -> list.getChildCount() == 2);
        click(list.getChildAt(1));
        assertTrue(rooms.isFinishing());
        shadowOf(more).receiveResult(pick, Activity.RESULT_OK, shadowOf(rooms).getResultIntent());

        ItemView area = more.findViewById(R.id.item_device_area);
        TestSupport.waitFor("the new room", () -> "卧室".equals(area.getRightTitle()));
        // The server's device detail must now hold room id 1004 for the lamp.
        assertEquals(Long.valueOf(1004), DeviceTestSupport.device(LAMP).roomId);
    }

    @Test
    public void gatewayFirmwareUpgradeIsSentAndConfirmed() {
        DeviceMoreActivity more = open(DeviceMoreActivity.class, GATEWAY);
        click(more.findViewById(R.id.item_device_upgrade));
        Intent next = shadowOf(more).getNextStartedActivity();
        FirmwareUpgradeActivity upgrade = Robolectric.buildActivity(FirmwareUpgradeActivity.class, next).setup().get();
        click(upgrade.findViewById(R.id.btn_upgrade));
        TestSupport.waitFor("the upgrade dialog", () -> ShadowDialog.getLatestDialog() != null);
        // Device commands are logged as homeDeviceId, a slash, an endpoint and then name=value,
        // here 1015/-1 firmware=1.1.0; the dialog is awaited first, so by then the command has
        // been handled.
        assertTrue(server.controlLog().contains(GATEWAY + "/-1 firmware=1.1.0"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        // Confirming the dialog must finish the upgrade screen straight away.
        assertTrue(upgrade.isFinishing());
    }

    @Test
    public void feedbackOpensSuggestions() {
        DeviceMoreActivity more = open(DeviceMoreActivity.class, LAMP);
        click(more.findViewById(R.id.item_device_feedback));
        assertEquals(SuggestActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removeUnbindsAndClosesDeviceScreen() {
        DeviceMoreActivity more = more(ColorLightActivity.class, LAMP);
        click(more.findViewById(R.id.btn_remove_device));
        confirmDialog(null);
        TestSupport.waitFor("the screens to close", () -> more.isFinishing() && device.isFinishing());
        assertEquals(more.getString(R.string.unbind_success), TestSupport.lastToast());
        // Once the lamp is unbound, the server keeps no switch_status for its endpoint 1, so
        // deviceState gives null.
        assertNull(server.deviceState(LAMP, "1", "switch_status"));
    }
}
