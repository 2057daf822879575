/*
 * Robolectric tests that drive the scene switch screens against a StandInServer started anew for
 * each test. setUp logs in the demo account, adds a scene-switch device through DeviceApi and
 * reads its details back into sw; tearDown stops the server. Each test opens a key's settings by
 * long-pressing the switch's row on SceneDetailActivity, opens a bind screen from the dialog shown
 * after the bottom button, and picks a row by its text. Results are checked on a freshly reopened
 * settings screen and through the server's binding list or control log. The helpers work as a
 * chain: next builds whatever screen the last click started, row waits until a list lays out a row
 * holding given text, and later advances the main looper for the screens' delayed steps.
 */
package com.altabex.smarthome.sceneswitch;

import static com.altabex.smarthome.TestSupport.lastToast;
import static com.altabex.smarthome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.scene.NewSwitchBindSceneActivity;
import com.altabex.smarthome.activity.device.scene.SceneDetailActivity;
import com.altabex.smarthome.activity.device.scene.SceneSwitchSceneManagementActivity;
import com.altabex.smarthome.activity.device.scene.SetSceneSwitchActivity;
import com.altabex.smarthome.activity.device.scene.SwitchBindDeviceActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.standin.DeviceApi;
import com.altabex.smarthome.standin.StandInServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SceneSwitchTest {
    private StandInServer server;
    /**
     * The added switch as the app's API returns it; screens get it as the "device_vo" extra, its
     * homeDeviceId keys the binding query and its parentId keys the scenes.
     */
    private DeviceVO sw;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
        // The nick "情景开关" is the text that row looks for on the detail screen; the returned JSON's
        // homeDeviceId is the id used to fetch the details.
        long id = DeviceApi.addDevice(server, "{\"deviceType\":\"SCENE_SWITCH\",\"deviceNick\":\"情景开关\","
                + "\"functions\":[{\"identifier\":\"scene_key\",\"value\":\"0\"}]}").get("homeDeviceId").getAsLong();
        // blockingFirst waits for the first answer, so sw is filled before any test body runs.
        sw = App.getApiService().getDeviceDetail(id).blockingFirst().getData();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void keyBoundToDeviceShowsItAfterReopeningAndUnbindRemovesIt() {
        // openKey has already taken this intent off the started list; it is reused at the reopen
        // below to build a second, separate settings screen.
        Intent keyIntent = openKey();
        SetSceneSwitchActivity key = Robolectric.buildActivity(SetSceneSwitchActivity.class, keyIntent).setup().get();
        key.findViewById(R.id.btn_bottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_bind_device).performClick();
        SwitchBindDeviceActivity bind = next(SwitchBindDeviceActivity.class);
        row(bind, R.id.rcl_device, "插座-10").performClick();
        // The bind screen finishes through a delayed step, so the main looper's clock must be
        // moved on; a plain waitFor would never see it finish.
        later("bound", bind::isFinishing);

        // A new instance, so the bound row it shows has to be loaded again rather than kept from
        // the first screen.
        SetSceneSwitchActivity again = Robolectric.buildActivity(SetSceneSwitchActivity.class, keyIntent).setup().get();
        row(again, R.id.rcl_device, "插座-10").findViewById(R.id.tv_delete).performClick();
        // Removing the only binding hides the device list, after which the server holds no
        // bindings and the button reads "setting" again.
        later("empty key", () -> again.findViewById(R.id.refreshLayout_device).getVisibility() == View.GONE);
        assertEquals(0, bindings());
        assertEquals(again.getString(R.string.setting), ((TextView) again.findViewById(R.id.btn_bottom)).getText().toString());
    }

    @Test
    public void keyBoundToSceneShowsItAfterReopeningRunsItAndUnbindRemovesIt() {
        // Created first, so the scene bind list has this row to offer.
        long sceneId = switchScene();
        Intent keyIntent = openKey();
        SetSceneSwitchActivity key = Robolectric.buildActivity(SetSceneSwitchActivity.class, keyIntent).setup().get();
        key.findViewById(R.id.btn_bottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_bind_scene).performClick();
        NewSwitchBindSceneActivity bind = next(NewSwitchBindSceneActivity.class);
        row(bind, R.id.recycler_view, "开关场景").findViewById(R.id.iv_right).performClick();
        waitFor("bound", () -> bind.isFinishing());

        // A short click on the switch's row runs the bound scene, while the long click in openKey
        // opens the key settings; the server logs it as "scene:" plus the id, e.g. "scene:7" for
        // id 7.
        row(detail(), R.id.recycle, "情景开关").performClick();
        waitFor("scene run", () -> server.controlLog().contains("scene:" + sceneId));

        SetSceneSwitchActivity again = Robolectric.buildActivity(SetSceneSwitchActivity.class, keyIntent).setup().get();
        View bound = row(again, R.id.rcl_scene, "开关场景");
        // With a scene bound, the bottom button offers binding a device instead of the "setting"
        // label of an empty key.
        assertEquals(again.getString(R.string.bind_device), ((TextView) again.findViewById(R.id.btn_bottom)).getText().toString());
        bound.findViewById(R.id.tv_delete).performClick();
        later("empty key", () -> again.findViewById(R.id.refreshLayout_scene).getVisibility() == View.GONE);
        assertEquals(0, bindings());
    }

    @Test
    public void bindingWithoutServerShowsAddFailureAndStays() {
        SetSceneSwitchActivity key = Robolectric.buildActivity(SetSceneSwitchActivity.class, openKey()).setup().get();
        key.findViewById(R.id.btn_bottom).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_bind_device).performClick();
        SwitchBindDeviceActivity bind = next(SwitchBindDeviceActivity.class);
        View plug = row(bind, R.id.rcl_device, "插座-10");
        // Stopped only after the row has appeared, so the list has loaded but the bind request
        // itself fails.
        server.stop();
        plug.performClick();
        // The expected string is the receiver of equals, so a null toast just keeps waitFor
        // polling.
        waitFor("failure", () -> bind.getString(R.string.add_failure).equals(lastToast()));
        assertTrue(!bind.isFinishing());
    }

    @Test
    public void sceneManagementListsTheSwitchScenesAndRunsOne() {
        long sceneId = switchScene();
        SceneDetailActivity detail = detail();
        // Only waits for the switch's row to appear; the returned view is not used.
        row(detail, R.id.recycle, "情景开关");
        detail.findViewById(R.id.scene_management).performClick();
        Activity manage = next(SceneSwitchSceneManagementActivity.class);
        row(manage, R.id.rcl_scene, "开关场景").findViewById(R.id.tv_execute).performClick();
        waitFor("scene run", () -> server.controlLog().contains("scene:" + sceneId));
    }

    @Test
    public void bindingSceneToKeyWithoutNameShowsParameterError() {
        // The intent carries only device_vo, and the screen rejects it during setup, toasting
        // parameter_error and finishing before any user step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewSwitchBindSceneActivity.class);
        intent.putExtra("device_vo", sw);
        Activity bind = Robolectric.buildActivity(NewSwitchBindSceneActivity.class, intent).setup().get();
        assertEquals(bind.getString(R.string.parameter_error), lastToast());
        assertTrue(bind.isFinishing());
    }

    /** A scene of the switch's gateway (as the scene management screen creates them); its id. */
    private long switchScene() {
        SceneListBean scene = new SceneListBean();
        scene.sceneName = "开关场景";
        // Type "3" here matches the type 3 passed to the list query below.
        scene.sceneType = "3";
        scene.homeId = App.getInstance().getCurFamilyId();
        scene.deviceId = sw.parentId;
        App.getApiService().createScene(scene).blockingFirst();
        // Page 1 with size 10000 keeps paging from cutting the list; get(0) needs the created
        // scene to come first for this gateway, and an empty list throws
        // IndexOutOfBoundsException.
        return App.getApiService().getScenesSceneList(scene.homeId, 3, 1, 10000, String.valueOf(sw.parentId))
                .blockingFirst().getData().get(0).sceneId;
    }

    /** The screen that the home grid opens for the scene switch. */
    private SceneDetailActivity detail() {
        // Each call builds and sets up a fresh screen, which loads its rows anew.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneDetailActivity.class);
        intent.putExtra("device_vo", sw);
        return Robolectric.buildActivity(SceneDetailActivity.class, intent).setup().get();
    }

    /** A long press on the switch's key: the key's settings intent. */
    private Intent openKey() {
        row(detail(), R.id.recycle, "情景开关").performLongClick();
        Intent key = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails the test if the long press started any other screen.
        assertEquals(SetSceneSwitchActivity.class.getName(), key.getComponent().getClassName());
        return key;
    }

    /** Waits while the screen's delayed steps (2 s after a bind or unbind) come due. */
    private static void later(String what, java.util.function.BooleanSupplier condition) {
        waitFor(what, () -> {
            // Each poll moves the looper 500 ms, so a step due 2 s later runs after four polls,
            // provided waitFor keeps polling that long.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    private static <T extends Activity> T next(Class<T> screen) {
        // Null when the last click started nothing, and then the next line throws
        // NullPointerException.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The list row that shows the text, once it is there. */
    private static View row(Activity screen, int list, String text) {
        RecyclerView rv = screen.findViewById(list);
        // A one-slot array because the lambda can only capture effectively final locals.
        View[] found = new View[1];
        waitFor("row " + text, () -> {
            // No window lays the list out in the test, so it is measured and laid out by hand in a
            // 1080×5000 box on each poll; rows that arrive from the server later get bound this
            // way.
            rv.measure(0, 0);
            rv.layout(0, 0, 1080, 5000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                // A substring match where the last match wins, so "插座-10" would also match a row
                // reading "插座-100".
                if (collect(rv.getChildAt(i)).contains(text)) found[0] = rv.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String collect(View v) {
        // Text views give their text; groups join their children's text, each followed by '|', so
        // a row with texts "A" and "B" gives "A|B|"; any other view gives "".
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(collect(((android.view.ViewGroup) v).getChildAt(i))).append('|');
        }
        return b.toString();
    }

    /** What the server has bound to the key. */
    private int bindings() {
        java.util.List<?> list = App.getApiService().getNewSceneSwitchEndDetail(String.valueOf(sw.homeDeviceId), "1").blockingFirst().getList();
        // A missing list counts as zero bindings, the same as an empty one.
        return list == null ? 0 : list.size();
    }
}
