package com.altabex.smarthome.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.altabex.comomlib.net.ParamMap;
import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.detail.newversion.ColorLightActivity;
import com.altabex.smarthome.activity.launcher.MainActivity;
import com.altabex.smarthome.adapter.DeviceGridAdapter;
import com.altabex.smarthome.adapter.DynamicPagerAdapter;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.CommonFragmentActivity;
import com.altabex.smarthome.base.CommonIntent;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.dialog.FamilyListDialog;
import com.altabex.smarthome.fragment.main.NewMainPageFragment;
import com.altabex.smarthome.socket.MqttUtil;
import com.altabex.smarthome.standin.StandInServer;
import com.blankj.utilcode.util.SPUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The main screen: tabs, the family's rooms and devices, the family switch, live MQTT state. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private StandInServer server;
    private ActivityController<? extends CommonFragmentActivity> controller;
    private CommonFragmentActivity activity;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
        // SPUtils outlives a test's application: no families are cached from an earlier test.
        App.getInstance().setSaveFamily(null);
        TestSupport.useBroker();
    }

    @After
    public void tearDown() {
        // Stays null when a test fails before it builds a screen. Otherwise the screen is paused,
        // stopped and destroyed before the server it talks to goes down.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // The link is reached through MqttUtil's shared instance, so it is closed here and not
        // left to the next test's screen.
        MqttUtil.getInstance().disconnect();
        server.stop();
    }

    /** Opens the main screen as the app does after login, and waits for the all-devices grid. */
    private void openMain(int devices) {
        // A plain activity serves only as the caller. Its shadow records the intent CommonIntent
        // starts, and MainActivity is then built with exactly that intent and its extras.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonIntent.startMainActivity(from);
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        activity = controller.get();
        // A negative count skips the wait, for tests that expect an empty family, a failure or
        // cached cards. With 6, the wait polls grid(0) until six cards are attached.
        if (devices >= 0) {
            TestSupport.waitFor("the device grid", () -> grid(0).getChildCount() == devices);
        }
    }

    /**
     * Runs main-looper tasks due within the next 100 ms of looper time, such as posted UI updates.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.vp_content);
    }

    /** The device grid of a page; an empty one while the page has no grid yet. */
    private RecyclerView grid(int page) {
        // Idling first lets pending adapter and fragment work run, so the lookup sees current
        // views.
        idle();
        DynamicPagerAdapter adapter = (DynamicPagerAdapter) pager().getAdapter();
        // A page index at or past the adapter count, or a page whose fragment has no view yet,
        // yields null instead of throwing.
        RecyclerView rcl = adapter.getCount() <= page || adapter.getItem(page).getView() == null ? null
                : (RecyclerView) adapter.getItem(page).getView().findViewById(R.id.rcl);
        // A new, empty RecyclerView is returned while the grid is missing or unbound. Its child
        // count of 0 keeps waitFor polling instead of failing on null.
        return rcl != null && rcl.getAdapter() != null ? rcl : new RecyclerView(activity);
    }

    private View card(String name) {
        // Only the all-devices page is searched. Cards match on the exact shown name, and only
        // attached children are checked.
        RecyclerView rcl = grid(0);
        for (int i = 0; i < rcl.getChildCount(); i++) {
            View v = rcl.getChildAt(i);
            if (name.equals(((TextView) v.findViewById(R.id.tv_device_name)).getText().toString())) {
                return v;
            }
        }
        throw new AssertionError("no card " + name);
    }

    private List<String> tabTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pager().getAdapter().getCount(); i++) {
            titles.add(pager().getAdapter().getPageTitle(i).toString());
        }
        return titles;
    }

    @Test
    public void homeListsRoomsAndDevicesWithTheirStates() {
        openMain(6);
        assertEquals("我的家", ((TextView) activity.findViewById(R.id.tv_home_name)).getText().toString());
        // The all-devices page comes first, then the family's two rooms.
        assertEquals(List.of(activity.getString(R.string.all_device), "客厅", "卧室"), tabTitles());
        assertTrue(((SwitchButton) card("客厅灯").findViewById(R.id.sb_switch)).isChecked());
        assertFalse(((SwitchButton) card("插座").findViewById(R.id.sb_switch)).isChecked());
        assertEquals(activity.getString(R.string.on_line), ((TextView) card("插座").findViewById(R.id.tv_device_state)).getText().toString());
        assertEquals(activity.getString(R.string.door_close), ((TextView) card("门磁").findViewById(R.id.tv_device_state)).getText().toString());
        // The bedroom grid is on page 2 and is polled, since its fragment may have no view until
        // the pager creates it. It holds two cards.
        TestSupport.waitFor("the bedroom page", () -> grid(2).getChildCount() == 2);
    }

    @Test
    public void switchingFamilyChangesTheList() {
        ParamMap<String, String> family = new ParamMap<>();
        family.put("homeName", "新家");
        // A second family is created on the server before the screen opens, so the family dialog
        // lists it.
        App.getApiService().createFamily(family).blockingFirst();
        openMain(6);
        activity.findViewById(R.id.tv_home_name).performClick();
        // Clicking the home name opens a FamilyListDialog. The wait ends once a showing one has
        // three rows.
        TestSupport.waitFor("the family list", () -> familyDialog() != null
                && ((RecyclerView) familyDialog().findViewById(R.id.recyclerView)).getChildCount() == 3);
        Dialog dialog = familyDialog();
        ((RecyclerView) dialog.findViewById(R.id.recyclerView)).getChildAt(1).performClick();
        // The new family has no rooms or devices: only the all-devices tab remains, its grid is
        // empty and the loading view is shown.
        TestSupport.waitFor("the new family's pages", () -> tabTitles().equals(List.of(activity.getString(R.string.all_device)))
                && grid(0).getChildCount() == 0 && activity.findViewById(R.id.loading_view).isShown());
        assertFalse(dialog.isShowing());
        assertEquals("新家", ((TextView) activity.findViewById(R.id.tv_home_name)).getText().toString());
        // The choice is also stored as the app's current family, not just shown.
        assertEquals("新家", App.getInstance().getCurFamily().getHomeName());
    }

    /**
     * Scans Robolectric's record of shown dialogs and returns the first FamilyListDialog still
     * showing, or null, so a dismissed earlier one is ignored.
     */
    private static Dialog familyDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof FamilyListDialog && d.isShowing()) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void tappingADeviceOpensItsScreen() {
        openMain(6);
        card("客厅灯").performClick();
        // Tapping the card opens the device's screen: for the colour light that is
        // ColorLightActivity, with its DeviceVO passed under device_vo.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ColorLightActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("客厅灯", ((DeviceVO) next.getSerializableExtra("device_vo")).deviceNick);
    }

    @Test
    public void aMessageOnTheUsersTopicChangesTheShownState() {
        openMain(6);
        // An action_report for the plug, device 1032, whose endpoint 1 sets switch_status to 01,
        // the value the card shows as on.
        String report = "{\"msgType\":\"action_report\",\"changeHomeDevices\":[{\"homeDeviceId\":1033,\"deviceId\":1032,"
                + "\"deviceNick\":\"插座\",\"deviceType\":\"SMART_PLUG\",\"deviceStatus\":\"online\",\"homeId\":1002,"
                + "\"deviceEndpoints\":[{\"endpoint\":\"1\",\"productFunctions\":[{\"identifier\":\"switch_status\",\"value\":\"01\"}]}]}]}";
        // Waits for the screen's MQTT link so the published report has a subscriber.
        TestSupport.waitForMqtt();
        TestSupport.publish(report);
        TestSupport.waitFor("the plug to show on", () -> ((SwitchButton) card("插座").findViewById(R.id.sb_switch)).isChecked());
    }

    @Test
    public void draggingADeviceSavesTheNewOrderAlsoFromTheCachedList() {
        // The second start draws the grid from the devices the first one cached. It comes once the
        // first start's MQTT link is up, as a user's would.
        openMain(6);
        TestSupport.waitForMqtt();
        controller.pause().stop().destroy();
        // At once: the family refresh that would redraw it from the server runs 7 s later.
        openMain(-1);
        // Six cards right after start, with no wait, come from the cache, because the server
        // refresh is still seconds away.
        assertEquals(6, grid(0).getChildCount());
        DeviceGridAdapter adapter = (DeviceGridAdapter) grid(0).getAdapter();
        RecyclerView.ViewHolder first = grid(0).findViewHolderForAdapterPosition(0);
        // The drag callbacks are driven directly: the card at position 0 moves onto position 1 and
        // is dropped, and the drop is when the adapter saves the order.
        adapter.onItemDragStart(first);
        adapter.onItemDragMoving(first, grid(0).findViewHolderForAdapterPosition(1));
        adapter.onItemDragEnd(first);
        TestSupport.waitFor("the order to be saved", () -> activity.getString(R.string.modify_success).equals(TestSupport.lastToast()));
        // Reads family 1002's devices back from the server. The drop swapped the first two cards,
        // so 客厅灯 now leads and 智能网关 follows.
        List<DeviceVO> devices = App.getApiService().findDevice(1, 100, null, null, 1002L, null, null).blockingFirst().getData();
        assertEquals("客厅灯", devices.get(0).deviceNick);
        assertEquals("智能网关", devices.get(1).deviceNick);
    }

    @Test
    public void mineTabShowsTheUserAndDeviceCount() {
        openMain(6);
        // The Mine views may not exist until that tab's page is built, hence the null check inside
        // the poll.
        activity.findViewById(R.id.rbtn_mine).performClick();
        TestSupport.waitFor("the device count", () -> activity.findViewById(R.id.mine_devices) != null
                && "6个设备".equals(((TextView) activity.findViewById(R.id.mine_devices)).getText().toString()));
        assertEquals("演示用户", ((TextView) activity.findViewById(R.id.mine_name)).getText().toString());
    }

    @Test
    public void sceneAndShopTabsOpen() {
        openMain(6);
        // On the scene tab the family header is hidden, and the scene pager has two pages.
        activity.findViewById(R.id.rbtn_scene).performClick();
        idle();
        View scenes = activity.findViewById(R.id.rg_scene_type);
        assertTrue(scenes.isShown());
        assertFalse(activity.findViewById(R.id.tv_home_name).isShown());
        // Scoping the lookup to the parent of the scene type group gets the scene pager rather
        // than another view with the vp_content id.
        assertEquals(2, ((ViewPager) ((View) scenes.getParent()).findViewById(R.id.vp_content)).getAdapter().getCount());
        activity.findViewById(R.id.rbtn_shopping).performClick();
        idle();
        // The shop page is the WebFragment inside the first top-level fragment. Its view is the
        // WebView itself, whose last loaded URL is checked only for the https scheme.
        View shop = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("WebFragment").getView();
        assertTrue(shop.isShown());
        assertTrue(shadowOf((WebView) shop).getLastLoadedUrl().startsWith("https://"));
    }

    @Test
    public void lostNetworkShowsTheBannerUntilItIsBack() {
        openMain(6);
        View banner = activity.findViewById(R.id.rl_net_error);
        // The connected NetworkInfo is kept so it can be put back. Setting null removes the active
        // network, and each change is announced with the connectivity broadcast the screen reacts
        // to.
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        android.net.NetworkInfo connected = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertTrue(banner.isShown());
        shadowOf(cm).setActiveNetworkInfo(connected);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertFalse(banner.isShown());
    }

    @Test
    public void theOtherHomeLayoutOpensWithTheSameDevices() {
        // Opens NewMainPageFragment inside CommonFragmentActivity through the app's helper. It
        // must show the same family, tabs and six cards as MainActivity.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonIntent.startSupportFragmentActivity(from, NewMainPageFragment.class);
        controller = Robolectric.buildActivity(CommonFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        activity = controller.get();
        TestSupport.waitFor("the device grid", () -> grid(0).getChildCount() == 6);
        assertEquals("我的家", ((TextView) activity.findViewById(R.id.tv_home_name)).getText().toString());
        assertEquals(List.of(activity.getString(R.string.all_device), "客厅", "卧室"), tabTitles());
    }

    @Test
    public void withoutAFamilyTheHomeSaysSo() {
        // With family 1002 removed the demo user has no family, so no grid appears and openMain
        // must not wait for one.
        App.getApiService().removeFamily(1002L).blockingFirst();
        openMain(-1);
        TestSupport.waitFor("the empty home", () -> activity.findViewById(R.id.layout_empty).isShown());
        assertEquals(activity.getString(R.string.no_family), ((TextView) activity.findViewById(R.id.tv_home_name)).getText().toString());
        // Without a family the add button is disabled.
        assertFalse(activity.findViewById(R.id.iv_button_add).isEnabled());
    }

    @Test
    public void serverDownShowsRequestFailure() {
        // Stopping the server first makes the screen's first load fail, which is reported as the
        // request_failure toast.
        server.stop();
        openMain(-1);
        TestSupport.waitFor("the failure toast", () -> activity.getString(R.string.request_failure).equals(TestSupport.lastToast()));
    }
}
