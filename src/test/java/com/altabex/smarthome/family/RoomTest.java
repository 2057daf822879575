/*
 * Robolectric tests for the room screens: adding, rejecting an empty name, reordering by drag,
 * renaming and deleting, and moving a device into a room. Each test runs against a server started
 * in setUp and stopped in tearDown. The tests assume the logged-in user's current family starts
 * with the rooms 客厅 and 卧室, in that order, and has devices named 插座 and 窗帘. UI actions go through
 * the shared Screens steps, and results are checked through roomNames(), which reads the room list
 * back from the server in the order it returns.
 */
package com.altabex.smarthome.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.area.AddAreaActivity;
import com.altabex.smarthome.activity.area.AreaManagerActivity;
import com.altabex.smarthome.activity.device.SetDeviceAreaActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.CommonFragmentActivity;
import com.altabex.smarthome.base.CommonIntent;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.FamilyRoomBean;
import com.altabex.smarthome.fragment.room.RoomDeviceFragment;
import com.altabex.smarthome.standin.StandInServer;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Rooms: add, rename and delete, reorder, and put a device in a room. */
@RunWith(RobolectricTestRunner.class)
public class RoomTest {
    /**
     * Created in every setUp and stopped in tearDown.
     */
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
     * The room screen needs the family under "family_data". Waiting for 卧室 makes sure the list has
     * loaded before any test taps or drags.
     */
    private ActivityController<AreaManagerActivity> rooms() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AreaManagerActivity.class)
                .putExtra("family_data", App.getInstance().getCurFamily());
        ActivityController<AreaManagerActivity> rooms = Robolectric.buildActivity(AreaManagerActivity.class, intent).setup();
        TestSupport.waitFor("the rooms", () -> TestSupport.texts(rooms.get()).contains("卧室"));
        return rooms;
    }

    /**
     * Reads page 1 with size 100 and keeps the server's order, so tests can assert on order as
     * well as on content.
     */
    private List<String> roomNames() {
        List<String> names = new ArrayList<>();
        for (FamilyRoomBean room : App.getApiService().findRoom(App.getInstance().getCurFamilyId(), 1, 100).blockingFirst().getData()) {
            names.add(room.roomName);
        }
        return names;
    }

    /**
     * The bottom button opens a name dialog. Both getLatestDialog calls return that same dialog,
     * since nothing else opens in between.
     */
    private void addRoom(AreaManagerActivity rooms, String name) {
        Screens.click(rooms.findViewById(R.id.btn_bottom));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText(name);
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    @Test
    public void roomAddedWithNameShowsInList() {
        AreaManagerActivity rooms = rooms().get();
        addRoom(rooms, "书房");
        TestSupport.waitFor("the new room", () -> TestSupport.texts(rooms).contains("书房"));
        // A new room is added after the existing ones.
        assertEquals(List.of("客厅", "卧室", "书房"), roomNames());
    }

    @Test
    public void emptyRoomNameGetsTheScreensMessage() {
        AreaManagerActivity rooms = rooms().get();
        addRoom(rooms, "");
        // The empty-name message reuses create_family_hint. It is checked at once, and the count
        // stays 2, so no room was sent to the server.
        assertEquals(rooms.getString(R.string.create_family_hint), TestSupport.lastToast());
        assertEquals(2, roomNames().size());
    }

    @Test
    public void roomsReorderByDrag() {
        AreaManagerActivity rooms = rooms().get();
        // The first toolbar tap turns on sorting. The second tap, after the move, saves the order.
        Screens.click(rooms.findViewById(R.id.tv_toolbar_right));
        RecyclerView list = rooms.findViewById(R.id.recycler_view);
        ((BaseItemDraggableAdapter) list.getAdapter()).onItemDragMoving(
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        Screens.click(rooms.findViewById(R.id.tv_toolbar_right));
        TestSupport.waitFor("the order to be saved", () -> rooms.getString(R.string.modify_success).equals(TestSupport.lastToast()));
        // Starting from 客厅, 卧室, the swap must save 卧室, 客厅.
        assertEquals(List.of("卧室", "客厅"), roomNames());
    }

    @Test
    public void roomRenamedThenDeleted() {
        ActivityController<AreaManagerActivity> rooms = rooms();
        // Tapping a room opens AddAreaActivity, which is used here to edit that room.
        Screens.tapRow(rooms.get(), "卧室");
        AddAreaActivity edit = Screens.next(rooms.get(), AddAreaActivity.class).get();
        ((EditText) edit.findViewById(R.id.et_room_name)).setText("主卧");
        Screens.click(edit.findViewById(R.id.tv_toolbar_right));
        TestSupport.waitFor("the rename", edit::isFinishing);
        // Pausing and resuming reloads the list so that the renamed row can be tapped.
        rooms.pause().resume();
        Screens.tapRow(rooms.get(), "主卧");

        AddAreaActivity again = Screens.next(rooms.get(), AddAreaActivity.class).get();
        // Delete is the bottom button on the edit screen, followed by the confirm in its dialog.
        Screens.click(again.findViewById(R.id.btn_bottom));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        TestSupport.waitFor("the delete", again::isFinishing);
        assertEquals(List.of("客厅"), roomNames());
    }

    @Test
    public void deviceMovedIntoRoomShowsUnderIt() {
        // Stays null if no device is named 插座; the intent then carries a null extra.
        DeviceVO plug = null;
        for (DeviceVO d : App.getApiService().findDevice(1, 100, null, null, App.getInstance().getCurFamilyId(), null, null).blockingFirst().getData()) {
            if ("插座".equals(d.deviceNick)) plug = d;
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetDeviceAreaActivity.class).putExtra("device_vo", plug);
        SetDeviceAreaActivity set = Robolectric.buildActivity(SetDeviceAreaActivity.class, intent).setup().get();
        Screens.tapRow(set, "卧室");
        // Picking the room row only marks the choice; the bottom layout applies it.
        Screens.click(set.findViewById(R.id.layout_bottom));
        TestSupport.waitFor("the device to be moved", set::isFinishing);

        // Index 1 is the bedroom only while the order is 客厅, 卧室, as seeded.
        FamilyRoomBean bedroom = App.getApiService().findRoom(App.getInstance().getCurFamilyId(), 1, 100).blockingFirst().getData().get(1);
        // CommonFragmentActivity shows the fragment class named under EXTRA_FRAGMENT, and the room
        // is passed to it under "family_room".
        Intent room = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra(CommonIntent.EXTRA_FRAGMENT, RoomDeviceFragment.class.getName()).putExtra("family_room", bedroom);
        CommonFragmentActivity shown = Robolectric.buildActivity(CommonFragmentActivity.class, room).setup().get();
        TestSupport.waitFor("the device under the room", () -> TestSupport.texts(shown).contains("插座"));
        // 窗帘 must still be listed, since it was already in the bedroom before the move.
        assertTrue(TestSupport.texts(shown).contains("窗帘"));
    }
}
