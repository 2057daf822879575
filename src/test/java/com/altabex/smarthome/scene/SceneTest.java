package com.altabex.smarthome.scene;

import static com.altabex.smarthome.TestSupport.lastToast;
import static com.altabex.smarthome.TestSupport.texts;
import static com.altabex.smarthome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.scene.ContactSwitchActivity;
import com.altabex.smarthome.activity.scene.CreateSceneActivity;
import com.altabex.smarthome.activity.scene.RepetitiveModeActivity;
import com.altabex.smarthome.activity.scene.RepetitiveUserDefinedActivity;
import com.altabex.smarthome.activity.scene.SceneTimeDelayActivity;
import com.altabex.smarthome.activity.scene.SelectSceneTypeActivity;
import com.altabex.smarthome.activity.scene.SelectionConditionActivity;
import com.altabex.smarthome.activity.scene.SelectionTaskActivity;
import com.altabex.smarthome.activity.scene.SwitchStateActivity;
import com.altabex.smarthome.activity.scene.TemperatureControllerActivity;
import com.altabex.smarthome.activity.scene.TimingSceneActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.CommonFragmentActivity;
import com.altabex.smarthome.base.CommonIntent;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.fragment.main.SmartSceneFragment;
import com.altabex.smarthome.standin.StandInServer;
import com.altabex.smarthome.views.widget.WheelView;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The scene jobs as a user does them: create (conditions, tasks, delay) through the real screens,
 * see and run scenes in the scene tab, switch automations off, edit and delete.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneTest {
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

    /** The screen started last, set up with the intent it was given. */
    static <T extends Activity> T next(Class<T> screen) {
        // Started intents are recorded on the application's shadow. This takes the next one, fails
        // if it is for another screen, and builds that screen with it so its extras arrive.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it. */
    static void back(Activity child, Activity parent) {
        assertTrue(child.isFinishing());
        // The child's starting intent identifies the request, and the parent receives the result
        // code and data the child set before finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Clicks the view id in the list row at position, once the row is there. */
    static void clickRow(Activity screen, int list, int position, int id) {
        RecyclerView rv = screen.findViewById(list);
        // Measures and lays out on every poll at 1080 by 5000, so that later rows of a long list
        // also get views, until the row at position is bound.
        waitFor("row " + position, () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 5000);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
    }

    static int rows(Activity screen, int list) {
        return ((RecyclerView) screen.findViewById(list)).getAdapter().getItemCount();
    }

    static void name(SelectSceneTypeActivity edit, String name) {
        // The name field opens an input dialog; the name is typed there and confirmed.
        click(edit, R.id.tv_scene_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }

    /** Adds the device at row (in the task list) with the state item, through the task screens. */
    static void addDeviceTask(SelectSceneTypeActivity edit, int row, int item) {
        // The row that opens task selection is the last in the edit list, so its index is the
        // count minus one: with four rows it is row 3.
        clickRow(edit, R.id.rcl, rows(edit, R.id.rcl) - 1, R.id.ll_click);
        SelectionTaskActivity tasks = next(SelectionTaskActivity.class);
        clickRow(tasks, R.id.recycler_view, row, R.id.ll_click);
        SwitchStateActivity state = next(SwitchStateActivity.class);
        // Results go back innermost first: the state screen to the task list, then the task list
        // to the scene editor.
        click(state, item);
        back(state, tasks);
        back(tasks, edit);
    }

    static void addDelay(SelectSceneTypeActivity edit, int seconds) {
        clickRow(edit, R.id.rcl, rows(edit, R.id.rcl) - 1, R.id.ll_click);
        SelectionTaskActivity tasks = next(SelectionTaskActivity.class);
        tasks.findViewById(R.id.item_execute_delay).performClick();
        SceneTimeDelayActivity delay = next(SceneTimeDelayActivity.class);
        ((WheelView) delay.findViewById(R.id.wv_second)).setCurrentItem(seconds);
        click(delay, R.id.tv_toolbar_right);
        back(delay, tasks);
        back(tasks, edit);
    }

    /** Clicks a view and lets the main looper run (ButterKnife drops a second click in one pass). */
    static void click(Activity screen, int id) {
        TestSupport.click(screen.findViewById(id));
    }

    /** The scene tab (SmartSceneFragment) as the home page shows it, on the hm (0) or sm (1) page. */
    static RecyclerView sceneList(int page) {
        // Hosts SmartSceneFragment directly in CommonFragmentActivity. A fresh host on each call
        // means the list is loaded anew from the server.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class);
        intent.putExtra(CommonIntent.EXTRA_FRAGMENT, SmartSceneFragment.class.getName());
        CommonFragmentActivity host = Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
        // Page 1 holds the automations, which the tests read back as scene type 2. Page 0 holds
        // the manual scenes of type 1.
        click(host, page == 0 ? R.id.rg_scene_hm : R.id.rg_scene_sm);
        Fragment tab = host.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // The page's fragment is taken from the tab's child fragments at the same index.
        return tab.getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view);
    }

    /** The list row showing the scene name, once the list has it. */
    static View row(RecyclerView list, String name) {
        // A one-element array lets the lambda hand the found view out.
        View[] found = new View[1];
        waitFor(name + " in the list", () -> {
            list.measure(0, 0);
            list.layout(0, 0, 1080, 5000);
            for (int i = 0; i < list.getChildCount(); i++) {
                View v = list.getChildAt(i);
                // Rows match on the exact name; if several match, the last one wins.
                if (name.equals(((TextView) v.findViewById(R.id.tv_item_name)).getText().toString())) found[0] = v;
            }
            return found[0] != null;
        });
        return found[0];
    }

    static List<SceneListBean> scenes(int type) {
        // Fetches up to 100 scenes of the given type for the current family, page 1, straight from
        // the server.
        return App.getApiService().getSceneList(App.getInstance().getCurFamilyId(), type, 1, 100).blockingFirst().getData();
    }

    static SelectSceneTypeActivity newScene(int row) {
        // rl_create_hm starts a manual scene and rl_create_sm an automation; both are edited in
        // SelectSceneTypeActivity.
        CreateSceneActivity create = Robolectric.buildActivity(CreateSceneActivity.class).setup().get();
        create.findViewById(row).performClick();
        return next(SelectSceneTypeActivity.class);
    }

    @Test
    public void automationWithTimeConditionTasksAndDelayIsSavedAndReopens() {
        SelectSceneTypeActivity edit = newScene(R.id.rl_create_sm);
        name(edit, "起床");
        // if: 7:30 on Monday and Wednesday
        clickRow(edit, R.id.rcl, 1, R.id.ll_click);
        SelectionConditionActivity conditions = next(SelectionConditionActivity.class);
        clickRow(conditions, R.id.recycler_view, 0, R.id.ll_click);
        TimingSceneActivity timing = next(TimingSceneActivity.class);
        ((WheelView) timing.findViewById(R.id.wv_hour)).setCurrentItem(7);
        ((WheelView) timing.findViewById(R.id.wv_minute)).setCurrentItem(30);
        click(timing, R.id.scene_a_key_operation);
        RepetitiveModeActivity mode = next(RepetitiveModeActivity.class);
        // Custom repeat lets single days be ticked; Monday and Wednesday give the text checked
        // below.
        click(mode, R.id.repetitive_user_defined);
        RepetitiveUserDefinedActivity days = next(RepetitiveUserDefinedActivity.class);
        click(days, R.id.repetitive_monday);
        click(days, R.id.repetitive_wednesday);
        click(days, R.id.tv_toolbar_right);
        back(days, mode);
        back(mode, timing);
        click(timing, R.id.tv_toolbar_right);
        back(timing, conditions);
        back(conditions, edit);
        // then: lamp on, curtain off, a 5 s delay
        addDeviceTask(edit, 1, R.id.item_on);
        addDeviceTask(edit, 4, R.id.item_off);
        addDelay(edit, 5);
        click(edit, R.id.tv_toolbar_right);
        waitFor("saved", edit::isFinishing);

        // The automation shows on page 1 of the scene tab, and tapping its row opens the editor
        // with the saved scene.
        row(sceneList(1), "起床").performClick();
        SelectSceneTypeActivity reopened = next(SelectSceneTypeActivity.class);
        // The condition text is the time, a space, then the day names joined by 、, for example
        // 7:30 followed by the Monday and Wednesday strings.
        String when = "7:30 " + edit.getString(R.string.monday) + "、" + edit.getString(R.string.wednesday);
        RecyclerView rows = reopened.findViewById(R.id.rcl);
        waitFor("conditions and tasks", () -> {
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 5000);
            // The reopened editor must show the time text, both device names and the 5 s delay
            // formatted as 00:05.
            return texts(reopened).containsAll(List.of(when, "客厅灯", "窗帘", "00:05"));
        });
    }

    @Test
    public void manualSceneRunsFromTheList() {
        SelectSceneTypeActivity edit = newScene(R.id.rl_create_hm);
        name(edit, "离家");
        addDeviceTask(edit, 1, R.id.item_off);
        addDeviceTask(edit, 4, R.id.item_on);
        addDelay(edit, 3);
        click(edit, R.id.tv_toolbar_right);
        waitFor("saved", edit::isFinishing);

        // The run button on the manual scene's row executes it on the server.
        row(sceneList(0), "离家").findViewById(R.id.item_button).performClick();
        // Entries read device/endpoint property=value. The lamp at task row 1 is device 1022, set
        // off as 00, and the device at row 4 is 1038, set on as 01; the poll also covers the 3 s
        // delay.
        waitFor("run", () -> server.controlLog().containsAll(List.of("1022/1 switch_status=00", "1038/1 switch_status=01")));
        assertEquals("00", server.deviceState(1022, "1", "switch_status"));
    }

    @Test
    public void allLightsSwitchOnAndOffFromTheSceneTab() {
        // The all-on and all-off buttons are found from the tab's root view, not inside the list.
        View tab = sceneList(0).getRootView();
        TestSupport.click(tab.findViewById(R.id.tv_all_on));
        // Waits on device 1028's endpoint 2, then also checks lamp 1022; all-off is checked the
        // other way round.
        waitFor("every light on", () -> "01".equals(server.deviceState(1028, "2", "switch_status")));
        assertEquals("01", server.deviceState(1022, "1", "switch_status"));
        TestSupport.click(tab.findViewById(R.id.tv_all_off));
        waitFor("every light off", () -> "00".equals(server.deviceState(1022, "1", "switch_status")));
        assertEquals("00", server.deviceState(1028, "1", "switch_status"));
    }

    @Test
    public void deviceStateConditionSceneIsSaved() {
        SelectSceneTypeActivity edit = newScene(R.id.rl_create_sm);
        name(edit, "门开亮灯");
        clickRow(edit, R.id.rcl, 1, R.id.ll_click);
        SelectionConditionActivity conditions = next(SelectionConditionActivity.class);
        // Condition row 2 opens the door sensor's state screen, and its on item is saved as value
        // 01 on a CONTACTSWITCH_SENSOR condition.
        clickRow(conditions, R.id.recycler_view, 2, R.id.ll_click);
        ContactSwitchActivity door = next(ContactSwitchActivity.class);
        click(door, R.id.item_on);
        back(door, conditions);
        back(conditions, edit);
        addDeviceTask(edit, 1, R.id.item_on);
        click(edit, R.id.tv_toolbar_right);
        waitFor("saved", edit::isFinishing);

        SceneListBean saved = scenes(2).get(0);
        assertEquals("门开亮灯", saved.sceneName);
        assertEquals("CONTACTSWITCH_SENSOR", saved.sceneConditionInfos.get(0).deviceType);
        assertEquals("01", saved.sceneConditionInfos.get(0).conditionEndpoints.get(0).sceneConditions.get(0).value);
    }

    @Test
    public void disablingAndDeletingShowInTheList() {
        // Created straight through the API as an enabled automation, status 01, in the current
        // family.
        SceneListBean scene = new SceneListBean();
        scene.sceneName = "夜间";
        scene.sceneType = "2";
        scene.sceneStatus = "01";
        scene.homeId = App.getInstance().getCurFamilyId();
        App.getApiService().createScene(scene).blockingFirst();

        SwitchButton enabled = row(sceneList(1), "夜间").findViewById(R.id.sb_md);
        assertTrue(enabled.isChecked());
        // Toggling the row's switch saves status 00 on the server, and a new tab instance must
        // then show it off.
        enabled.performClick();
        waitFor("disabled", () -> "00".equals(scenes(2).get(0).sceneStatus));
        View shown = row(sceneList(1), "夜间");
        assertTrue(!((SwitchButton) shown.findViewById(R.id.sb_md)).isChecked());

        shown.performClick();
        SelectSceneTypeActivity edit = next(SelectSceneTypeActivity.class);
        // The bottom button deletes after the confirm dialog, and the editor finishes once the
        // delete is done.
        click(edit, R.id.btn_bottom);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor("deleted", edit::isFinishing);
        RecyclerView list = sceneList(1);
        // Both the server's type 2 list and a freshly loaded tab must end up empty.
        waitFor("empty list", () -> scenes(2).isEmpty() && list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void sceneWithoutNameOrTaskGetsTheScreensMessage() {
        SelectSceneTypeActivity edit = newScene(R.id.rl_create_hm);
        // Waits for the default icon so the editor has finished setting up before a save is tried.
        waitFor("default icon", () -> edit.findViewById(R.id.rl_scene_icon).getBackground() != null);
        click(edit, R.id.tv_toolbar_right);
        // Without a name the save only toasts scene_name_hint. With a name but no task it toasts
        // choose_perform_task, and nothing reaches the server.
        assertEquals(edit.getString(R.string.scene_name_hint), lastToast());
        name(edit, "空场景");
        click(edit, R.id.tv_toolbar_right);
        assertEquals(edit.getString(R.string.choose_perform_task), lastToast());
        assertTrue(scenes(1).stream().noneMatch(s -> "空场景".equals(s.sceneName)));
    }

    @Test
    public void editingAnAutomationGoesStraightToTheServer() {
        SceneListBean scene = new SceneListBean();
        scene.sceneName = "夜间";
        scene.sceneType = "2";
        scene.homeId = App.getInstance().getCurFamilyId();
        // An empty condition type object is sent so that the editor has one to change.
        scene.sceneConditionType = new SceneListBean.SceneConditionTypeBean();
        App.getApiService().createScene(scene).blockingFirst();

        row(sceneList(1), "夜间").performClick();
        SelectSceneTypeActivity edit = next(SelectSceneTypeActivity.class);
        name(edit, "深夜");
        // The match-rule row opens a dialog, where btn_satisfy_or picks the any-condition rule.
        click(edit, R.id.ll_choose_sm);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_satisfy_or).performClick();
        String any = edit.getString(R.string.satisfy_or_rule);
        waitFor("any condition", () -> any.equals(((TextView) edit.findViewById(R.id.tv_choose)).getText().toString()));
        // No save is tapped, yet the server already holds the new name and choose 1, the value the
        // or-rule is stored as.
        SceneListBean saved = scenes(2).get(0);
        assertEquals("深夜", saved.sceneName);
        assertEquals(1, saved.sceneConditionType.choose);
    }

    @Test
    public void runningASceneTheServerNoLongerHasShowsItsMessage() {
        // 回家模式 is a manual scene the server already has. Its row is taken before the scene is
        // deleted behind the screen.
        View home = row(sceneList(0), "回家模式");
        // Deletes the first type 1 scene, which the test expects to be that one.
        App.getApiService().deleteScene(scenes(1).get(0).sceneId).blockingFirst();
        home.findViewById(R.id.item_button).performClick();
        // The server's reply for the missing scene is shown as the toast.
        waitFor("message", () -> "场景不存在".equals(lastToast()));
    }

    @Test
    public void thermostatTaskReopensWithItsSavedValues() {
        // A bare thermostat with one endpoint 1 and no product functions is enough for the task
        // screen.
        DeviceVO thermostat = new DeviceVO();
        thermostat.deviceNick = "温控器";
        DeviceVO.DeviceEndpointsBean endpoint = new DeviceVO.DeviceEndpointsBean();
        endpoint.endpoint = "1";
        endpoint.productFunctions = new ArrayList<>();
        thermostat.deviceEndpoints = new ArrayList<>(List.of(endpoint));
        Intent add = new Intent(RuntimeEnvironment.getApplication(), TemperatureControllerActivity.class).putExtra("device_vo", thermostat);
        TemperatureControllerActivity a = Robolectric.buildActivity(TemperatureControllerActivity.class, add).setup().get();
        int[] wheels = {R.id.wv_switch, R.id.wv_mode, R.id.wv_wind, R.id.wv_temperature};
        // Indexes for the switch, mode, wind and temperature wheels; saving yields four tasks in
        // the property order checked below.
        int[] picked = {1, 2, 4, 21};
        for (int i = 0; i < wheels.length; i++) {
            ((WheelView) a.findViewById(wheels[i])).setCurrentItem(picked[i]);
        }
        a.findViewById(R.id.tv_toolbar_right).performClick();
        // The task comes back in the result intent under scene_list_bean, not from the server.
        SceneListBean saved = (SceneListBean) shadowOf(a).getResultIntent().getSerializableExtra("scene_list_bean");
        List<String> properties = new ArrayList<>();
        saved.sceneTaskDeavices.get(0).taskEndpoints.get(0).sceneTasks.forEach(t -> properties.add(t.property));
        assertEquals(List.of("thermostat_wind_type", "thermostat_wind_type", "thermostat_wind_speed", "temperature"), properties);

        // Reopens in edit mode with the saved bean at position 0, and each wheel must return to
        // the index picked above.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), TemperatureControllerActivity.class)
                .putExtra("scene_list_bean", saved)
                .putExtra("extra_scene_position", 0).putExtra("extra_scene_isedit", true);
        TemperatureControllerActivity again = Robolectric.buildActivity(TemperatureControllerActivity.class, edit).setup().get();
        for (int i = 0; i < wheels.length; i++) {
            assertEquals(picked[i], ((WheelView) again.findViewById(wheels[i])).getCurrentItem());
        }
    }
}
