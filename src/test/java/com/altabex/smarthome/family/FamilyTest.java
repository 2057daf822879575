/*
 * Robolectric tests that drive the family screens against a server started fresh for each test and
 * stopped after it. setUp starts the server before calling TestSupport.loginDemo, and tearDown
 * stops it. Each test taps through real activities and then reads the outcome back with blocking
 * App.getApiService() calls. Robolectric does not launch started activities or deliver their
 * results, so the tests build each next screen from its intent and pass results back by hand.
 */
package com.altabex.smarthome.family;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.family.CreateFamilyActivity;
import com.altabex.smarthome.activity.family.FamilyInformationActivity;
import com.altabex.smarthome.activity.family.FamilyManagerActivity;
import com.altabex.smarthome.activity.family.SelectLocationActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.standin.StandInServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Families: create one with a location, see it in the list. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    /**
     * Replaced in every setUp and stopped in tearDown, so no test reuses another test's server.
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

    @Test
    public void newFamilyWithLocationShowsInList() {
        // setup() carries the activity through create, start and resume, so its views and first
        // load are in place before any click.
        ActivityController<FamilyManagerActivity> manager = Robolectric.buildActivity(FamilyManagerActivity.class).setup();
        Screens.click(manager.get().findViewById(R.id.btn_bottom));
        // Screens.next builds the activity that the manager started last, which here is the create
        // screen opened by the bottom button.
        CreateFamilyActivity create = Screens.next(manager.get(), CreateFamilyActivity.class).get();
        ((EditText) create.findViewById(R.id.et_family_name)).setText("新家");

        Screens.click(create.findViewById(R.id.item_family_addr));
        // Keeps the intent and request code of the picker launch so that its result can be handed
        // back to this exact request.
        ShadowActivity.IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        // Built from the intent that create started, so the picker sees the same extras it would
        // get in the app.
        SelectLocationActivity select = Robolectric.buildActivity(SelectLocationActivity.class, pick.intent).setup().get();
        // Picks one level at a time: province, then city, then district. Screens.tapRow waits for
        // each row to appear, because each level loads after the previous tap.
        Screens.tapRow(select, "广东省");
        Screens.tapRow(select, "深圳市");
        Screens.tapRow(select, "福田区");
        // The picker finishes itself after the district is chosen, and only then are its result
        // code and intent set.
        TestSupport.waitFor("the pick to close", select::isFinishing);
        // Delivers the picker's result to create as onActivityResult would, which fills in the
        // family's location before saving.
        shadowOf(create).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        Screens.click(create.findViewById(R.id.tv_toolbar_right));
        TestSupport.waitFor("the family to be created", create::isFinishing);
        // Pausing and resuming the manager stands for coming back from the create screen. The new
        // name is then waited for rather than read at once.
        manager.pause().resume();
        TestSupport.waitFor("the list to show it", () -> TestSupport.texts(manager.get()).contains("新家"));

        // Page 1 with size 100 is expected to hold every family. The newest is taken to be the
        // last one returned.
        List<FamilyData> families = App.getApiService().findFamily(1, 100).blockingFirst().getData();
        FamilyData created = families.get(families.size() - 1);
        assertEquals("新家", created.getHomeName());
        // The asserts show that the chosen city and district names, not other codes, are what end
        // up in cityCode and countyCode.
        assertEquals("深圳市", created.getCityCode());
        assertEquals("福田区", created.getCountyCode());
    }

    @Test
    public void emptyFamilyNameGetsTheScreensMessage() {
        // Opened directly with no name typed, so saving must be rejected by the screen itself.
        CreateFamilyActivity create = Robolectric.buildActivity(CreateFamilyActivity.class).setup().get();
        Screens.click(create.findViewById(R.id.tv_toolbar_right));
        // Read right after the click with no wait, so the check has to run on the main thread
        // before any request.
        assertEquals(create.getString(R.string.create_family_hint), TestSupport.lastToast());
    }

    @Test
    public void renamingAFamilyKeepsItsLocation() {
        // The logged-in user's current family; its location is the reference for the checks after
        // the rename.
        FamilyData before = App.getInstance().getCurFamily();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyInformationActivity.class).putExtra("family_data", before);
        FamilyInformationActivity info = Robolectric.buildActivity(FamilyInformationActivity.class, intent).setup().get();
        Screens.click(info.findViewById(R.id.item_family_name));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_input)).setText("新名");
        rename.findViewById(R.id.tv_confirm).performClick();
        TestSupport.waitFor("the rename", () -> info.getString(R.string.modify_success).equals(TestSupport.lastToast()));

        // Index 0 is expected to be the current family that was just renamed.
        FamilyData after = App.getApiService().findFamily(1, 100).blockingFirst().getData().get(0);
        assertEquals("新名", after.getHomeName());
        // The current family is expected to sit in 深圳市 before the test, and the rename must leave
        // it there.
        assertEquals("深圳市", after.getCityCode());
        assertEquals(before.getCountyCode(), after.getCountyCode());
    }
}
