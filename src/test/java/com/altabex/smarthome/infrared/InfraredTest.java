/*
 * Robolectric tests for the infrared hub screens: adding remotes by type, brand, match and save,
 * the codes their keys send, learning custom keys, renaming, deleting, and failures. setUp adds a
 * hub with no remotes whose version and code-group functions are empty. Tests then play the hub's
 * part: sent() waits for a command to show up in the server's control log, and report() posts a
 * changed function value the way a device push would. Every activity is built through track(), and
 * tearDown destroys them all before it stops the server. Tests that stop the server themselves set
 * it to null so that tearDown skips the stop.
 */
package com.altabex.smarthome.infrared;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.detail.infrared.AirConditionActivity;
import com.altabex.smarthome.activity.device.detail.infrared.CustomizeDeviceActivity;
import com.altabex.smarthome.activity.device.detail.infrared.InfraredBrandActivity;
import com.altabex.smarthome.activity.device.detail.infrared.InfraredControlActivity;
import com.altabex.smarthome.activity.device.detail.infrared.InfraredMatchActivity;
import com.altabex.smarthome.activity.device.detail.infrared.MatchSuccessActivity;
import com.altabex.smarthome.activity.device.detail.infrared.SelectInfraredActivity;
import com.altabex.smarthome.activity.device.detail.infrared.TvBoxActivity;
import com.altabex.smarthome.activity.device.detail.infrared.TvRemoteActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.standin.DeviceApi;
import com.altabex.smarthome.standin.StandInServer;
import com.altabex.smarthome.utils.EventBusUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The infrared hub: adding remotes (type, brand, match, save), their keys, learned keys, rename and delete. */
@RunWith(RobolectricTestRunner.class)
public class InfraredTest {
    /**
     * Every controller created through track(). tearDown pauses, stops and destroys each one so
     * that no screen outlives its test.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();
    private StandInServer server;
    /**
     * The hub's homeDeviceId. It is used for detail lookups, for saving remotes, and as the prefix
     * sent() looks for in the control log.
     */
    private long hub;
    /**
     * Set by each openList call. openRemote and the rename test read the list screen from it.
     */
    private ActivityController<InfraredControlActivity> listScreen;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
        // The hub starts with an empty controlDeviceList and with functions version,
        // code_group_match and code_group_study set to empty values, which report() fills in
        // later.
        hub = DeviceApi.addDevice(server, "{deviceType:'INFRARED_CONTROL',deviceNick:'红外宝',controlDeviceList:[],functions:["
                + "{identifier:'version',value:''},{identifier:'code_group_match',value:''},{identifier:'code_group_study',value:''}]}")
                .get("homeDeviceId").getAsLong();
    }

    @After
    public void tearDown() {
        // Screens are destroyed before the server stops, so none is still using it during the
        // stop.
        for (ActivityController<?> c : open) c.pause().stop().destroy();
        // Some tests stop the server and set it to null themselves; the check avoids a second
        // stop.
        if (server != null) server.stop();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void airConditionRemoteIsAddedThroughTypeBrandMatchAndSave() {
        RecyclerView tiles = openList();
        // With no remotes saved, the list holds only the add tile.
        TestSupport.waitFor("the add tile", () -> tiles.getChildCount() == 1);
        tiles.getChildAt(0).findViewById(R.id.tv_add_remote).performClick();
        SelectInfraredActivity select = next(listScreen.get(), SelectInfraredActivity.class);
        select.findViewById(R.id.item_air_condition).performClick();
        InfraredBrandActivity brandScreen = next(select, InfraredBrandActivity.class);
        RecyclerView brands = brandScreen.findViewById(R.id.recycle);
        TestSupport.waitFor("the brands", () -> brands.getChildCount() == 3);
        assertEquals("格力", text(brands.getChildAt(0), R.id.tv_brand));
        brands.getChildAt(0).performClick();

        InfraredMatchActivity match = next(brandScreen, InfraredMatchActivity.class);
        // The match screen first asks the hub for its version. The match button stays disabled
        // until the reply comes in through report.
        sent("get_version_number=01");
        report("version", "2");
        TestSupport.waitFor("the match button", () -> match.findViewById(R.id.tv_match).isEnabled());
        match.findViewById(R.id.tv_match).performClick();
        // The match command carries device_name 01 for this remote type and the version 2 just
        // reported.
        sent("code_group_match={\"device_name\":\"01\",\"version\":\"2\"}");
        // Result 00 is what opens the success screen. failedLearningSavesNoKey shows that 01 is
        // treated as a failure.
        report("code_group_match", "{\\\"result\\\":\\\"00\\\"}");

        MatchSuccessActivity success = next(match, MatchSuccessActivity.class);
        // The name field starts with the type's default name.
        assertEquals("空调", ((EditText) success.findViewById(R.id.edit)).getText().toString());
        success.findViewById(R.id.btn_bottom).performClick();
        next(success, AirConditionActivity.class);
        listScreen.pause().resume();
        // After resuming, there are two tiles: the new remote first and the add tile last.
        TestSupport.waitFor("the new remote", () -> tiles.getChildCount() == 2 && "空调".equals(text(tiles.getChildAt(0), R.id.tv_name)));
    }

    @Test
    public void airConditionKeysSendTheComputedCodes() {
        AirConditionActivity ac = openRemote("01", "空调", AirConditionActivity.class);
        ac.findViewById(R.id.rl_switch).performClick();
        // sent() looks at the whole log by prefix, so it confirms each code was sent but not the
        // order between commands.
        sent(key("01", "2", "0d00"));
        // The first power press sends 0d00 and shows 26 as the temperature.
        assertEquals("26", text(ac.getWindow().getDecorView(), R.id.tv_air_number));
        ac.findViewById(R.id.rl_add).performClick();
        sent(key("01", "2", "0e00"));
        ac.findViewById(R.id.rl_mode).performClick();
        sent(key("01", "2", "8600"));
        ac.findViewById(R.id.rl_air_volume).performClick();
        sent(key("01", "2", "9500"));
        ac.findViewById(R.id.rl_switch).performClick();
        // The same power key sends a different code after add, mode and volume, so the code
        // depends on the remote's state at that moment.
        sent(key("01", "2", "0100"));
    }

    @Test
    public void tvAndTvBoxKeysSendTheirCodes() {
        TvRemoteActivity tv = openRemote("02", "电视", TvRemoteActivity.class);
        tv.findViewById(R.id.rl_voice_add_button).performClick();
        sent(key("02", "2", "1100"));
        tv.findViewById(R.id.rl_blue_button).performClick();
        sent(key("02", "2", "2300"));
        // A second remote is saved on the same hub. openRemote counts the remotes already there,
        // so it taps the new one.
        openRemote("03", "机顶盒", TvBoxActivity.class).findViewById(R.id.rl_ok_button).performClick();
        sent(key("03", "2", "1700"));
    }

    @Test
    public void twoTvBoxKeysLearnedInOneSessionGetTheirOwnCodes() {
        TvBoxActivity box = openRemote("03", "机顶盒", TvBoxActivity.class);
        box.findViewById(R.id.rl_more_page1_button).performClick();
        RecyclerView keys = learnMode(box);
        keys.getChildAt(0).findViewById(R.id.item_study_add).performClick();
        // Learning sends a study command with the key code of the cell that was tapped.
        sent("code_group_study={\"device_name\":\"03\",\"version\":\"2\",\"keycode\":\"2c00\"}");
        report("code_group_study", "{\\\"result\\\":\\\"00\\\"}");
        // Confirms the naming dialog without changing the text.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // Two children means the learned key plus the add cell after it.
        TestSupport.waitFor("the first key", () -> keys.getChildCount() == 2);
        keys.getChildAt(1).findViewById(R.id.item_study_add).performClick();
        // The second key in the same session gets 2d00, not the first key's 2c00.
        sent("code_group_study={\"device_name\":\"03\",\"version\":\"2\",\"keycode\":\"2d00\"}");
    }

    @Test
    public void failedLibrarySwitchAndStudyRequestsCloseTheirDialogs() {
        TvBoxActivity box = openRemote("03", "机顶盒", TvBoxActivity.class);
        box.findViewById(R.id.rl_more_page1_button).performClick();
        RecyclerView keys = learnMode(box);
        // With the server gone, the study and library-switch requests below can only fail. sent()
        // cannot be used after this line, since it reads server.
        server.stop();
        server = null;
        keys.getChildAt(0).findViewById(R.id.item_study_add).performClick();
        Dialog study = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("the study dialog to close", () -> !study.isShowing());

        // Two toolbar taps bring up the dialog that holds btn_change_library.
        box.findViewById(R.id.tv_toolbar_right).performClick();
        box.findViewById(R.id.tv_toolbar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_change_library).performClick();
        // The loading dialog shown by the library switch is the latest one, and the test requires
        // it to close on failure.
        Dialog loading = ShadowDialog.getLatestDialog();
        TestSupport.waitFor("the loading dialog to close", () -> !loading.isShowing());
    }

    @Test
    public void customKeyIsLearnedSavedAndSent() {
        RecyclerView tiles = openList();
        TestSupport.waitFor("the add tile", () -> tiles.getChildCount() == 1);
        tiles.getChildAt(0).findViewById(R.id.tv_add_remote).performClick();
        SelectInfraredActivity select = next(listScreen.get(), SelectInfraredActivity.class);
        // A custom device skips brand and match and goes straight to the save screen.
        select.findViewById(R.id.item_customize_device).performClick();
        MatchSuccessActivity success = next(select, MatchSuccessActivity.class);
        TextView save = success.findViewById(R.id.btn_bottom);
        sent("get_version_number=01");
        // Version 3 is reported here and shows up below in the custom remote's study and control
        // commands.
        report("version", "3");
        TestSupport.waitFor("the save button", save::isEnabled);
        ((EditText) success.findViewById(R.id.edit)).setText(" ");
        save.performClick();
        assertEquals(success.getString(R.string.ple_edit_device_name), TestSupport.lastToast());
        // Lets queued main-looper work run before the same button is tapped again. Screens.click
        // explains why a second tap can be dropped otherwise.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) success.findViewById(R.id.edit)).setText("风扇遥控");
        save.performClick();

        CustomizeDeviceActivity custom = next(success, CustomizeDeviceActivity.class);
        RecyclerView keys = learnMode(custom);
        keys.getChildAt(0).findViewById(R.id.item_study_add).performClick();
        // Custom remotes use device_name 05 with the version that was reported.
        sent("code_group_study={\"device_name\":\"05\",\"version\":\"3\",\"keycode\":\"2c00\"}");
        report("code_group_study", "{\\\"result\\\":\\\"00\\\"}");
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_input)).setText("摇头");
        name.findViewById(R.id.tv_confirm).performClick();
        // The named key is placed before the add cell, which stays last.
        TestSupport.waitFor("the saved key", () -> keys.getChildCount() == 2 && "摇头".equals(text(keys.getChildAt(0), R.id.tv_study)));

        // Leaving edit mode hides the add cell, so only the learned key remains.
        custom.findViewById(R.id.tv_toolbar_right).performClick();
        TestSupport.waitFor("the keys without the add cell", () -> keys.getChildCount() == 1);
        keys.getChildAt(0).findViewById(R.id.item_rl).performClick();
        // Tapping the learned key sends a control command with the same key code it was learned
        // with.
        sent(key("05", "3", "2c00"));
    }

    @Test
    public void failedLearningSavesNoKey() {
        CustomizeDeviceActivity custom = openRemote("05", "自定义", CustomizeDeviceActivity.class);
        RecyclerView keys = learnMode(custom);
        keys.getChildAt(0).findViewById(R.id.item_study_add).performClick();
        // Only the command name is matched, so any study command satisfies this wait.
        sent("code_group_study");
        // Result 01 makes the learning fail.
        report("code_group_study", "{\\\"result\\\":\\\"01\\\"}");
        assertEquals(custom.getString(R.string.study_fail), TestSupport.lastToast());
        // The toast and the count are checked right after report with no wait. Only the add cell
        // remains.
        assertEquals(1, keys.getChildCount());
    }

    @Test
    public void remoteIsRenamedAndDeletedInTheList() {
        AirConditionActivity ac = openRemote("01", "空调", AirConditionActivity.class);
        // The list screen from openRemote is still open behind the remote, and its only remote
        // tile is at index 0.
        RecyclerView tiles = listScreen.get().findViewById(R.id.recycle);
        tiles.getChildAt(0).findViewById(R.id.iv_name_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_input)).setText("卧室空调");
        rename.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor("the new name", () -> "卧室空调".equals(text(tiles.getChildAt(0), R.id.tv_name)));

        ac.findViewById(R.id.tv_toolbar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        // Deleting from the remote's own menu closes that screen.
        TestSupport.waitFor("the remote screen to close", ac::isFinishing);
        listScreen.pause().resume();
        // After reloading, only the add tile is left.
        TestSupport.waitFor("the remote gone", () -> tiles.getChildCount() == 1);
    }

    @Test
    public void brandListFailureIsToldToTheUser() {
        // Stopped before the brand screen is built, so the brand list request it makes at setup
        // fails.
        server.stop();
        server = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfraredBrandActivity.class);
        intent.putExtra("device_nick_name", "air");
        track(Robolectric.buildActivity(InfraredBrandActivity.class, intent).setup());
        TestSupport.waitFor("the failure message",
                () -> RuntimeEnvironment.getApplication().getString(R.string.request_failure).equals(TestSupport.lastToast()));
    }

    /** Opens the hub's remote list as the home grid does (the device under "device_vo"). */
    private RecyclerView openList() {
        // The hub is passed under "device_vo", as a fresh detail read from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfraredControlActivity.class);
        intent.putExtra("device_vo", device());
        // Each call builds a new list screen. Earlier ones stay tracked and are destroyed in
        // tearDown.
        listScreen = track(Robolectric.buildActivity(InfraredControlActivity.class, intent).setup());
        return listScreen.get().findViewById(R.id.recycle);
    }

    /** A remote saved on the hub, opened from its tile in the list. */
    private <T extends Activity> T openRemote(String type, String name, Class<T> screen) {
        DeviceVO hubVo = device();
        // Saved through the API rather than the screens, with brand "gree" and version "2" fixed
        // for every remote.
        App.getApiService().saveInfrared(type, name, "gree", String.valueOf(hub), String.valueOf(hubVo.deviceId), "2").blockingFirst();
        // hubVo was read before the save, so one is added for the new remote. With an empty hub
        // this gives 1; after one earlier remote it gives 2.
        int remotes = hubVo.controlDeviceList.size() + 1;
        RecyclerView tiles = openList();
        // The list shows every remote plus the add tile: 2 tiles for the first remote, 3 for the
        // second.
        TestSupport.waitFor("the remote's tile", () -> tiles.getChildCount() == remotes + 1);
        // The newest remote is the last tile before the add tile: index 0 for the first, index 1
        // for the second.
        tiles.getChildAt(remotes - 1).findViewById(R.id.itemRl).performClick();
        return next(listScreen.get(), screen);
    }

    /** Edit → learn: the key grid with its add cell last. */
    private RecyclerView learnMode(Activity remote) {
        // The toolbar button opens a menu, and its study button turns on learning.
        remote.findViewById(R.id.tv_toolbar_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_study).performClick();
        RecyclerView keys = remote.findViewById(R.id.recycle);
        // Waiting for exactly one child requires the remote to have no learned keys yet, so only
        // the add cell is shown.
        TestSupport.waitFor("the add cell", () -> keys.getChildCount() == 1);
        return keys;
    }

    private DeviceVO device() {
        // Reads the hub fresh from the server on every call, so results reflect remotes saved
        // since the last read.
        return App.getApiService().getDeviceDetail(hub).blockingFirst().getData();
    }

    /** The hub reports a changed value, as MqttUtil posts a message from /notice/<userId>. */
    private void report(String identifier, String value) {
        // Starts from the server's current hub state. Only the matching function in the first
        // endpoint is changed.
        DeviceVO vo = device();
        for (DeviceVO.DeviceEndpointsBean.ProductFunctionsBean f : vo.deviceEndpoints.get(0).productFunctions) {
            if (identifier.equals(f.identifier)) f.value = value;
        }
        String json = "{\"msgType\":\"ack\",\"changeHomeDevices\":[" + new Gson().toJson(vo) + "]}";
        // Serialized and parsed back, so the posted ChangeDevices is built the same way a received
        // message would be, and is posted under code 10105.
        EventBusUtil.post(10105, new Gson().fromJson(json, ChangeDevices.class));
    }

    private void sent(String command) {
        // Polls until any log entry starts with "<hub>/1 " plus the command. Matching is by
        // prefix, and entries from earlier steps still count.
        TestSupport.waitFor(command, () -> server.controlLog().stream().anyMatch(c -> c.startsWith(hub + "/1 " + command)));
    }

    private static String key(String type, String version, String keycode) {
        // For example, key("01", "2", "0d00") builds
        // code_group_control={"device_name":"01","version":"2","keycode":"0d00"}.
        return "code_group_control={\"device_name\":\"" + type + "\",\"version\":\"" + version + "\",\"keycode\":\"" + keycode + "\"}";
    }

    /**
     * Unlike Screens.next, this waits for the launch to happen and checks that it targets the
     * expected class. Each getNextStartedActivity call takes the started intents one at a time, in
     * order.
     */
    private <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent[] started = new Intent[1];
        TestSupport.waitFor(screen.getSimpleName(), () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        // Fails at once if the launch went to a different screen.
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return track(Robolectric.buildActivity(screen, started[0]).setup()).get();
    }

    /**
     * Returns the same controller after recording it for tearDown.
     */
    private <T extends Activity> ActivityController<T> track(ActivityController<T> c) {
        open.add(c);
        return c;
    }

    /**
     * The view with this id under parent must be a TextView.
     */
    private static String text(android.view.View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
