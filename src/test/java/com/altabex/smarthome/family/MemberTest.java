/*
 * Robolectric tests for adding and removing family members through FamilyInformationActivity and
 * the screens it opens, each against a server started in setUp and stopped in tearDown. Helpers
 * open the information screen for the current family and run the add-by-phone step, returning the
 * add screen so a test can check whether it closed. One test registers a phone number first
 * through the API. Another checks that a number with no account is refused, and a third checks
 * that a failure is still shown after the screen is gone.
 */
package com.altabex.smarthome.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.family.AddFamilyMemberActivity;
import com.altabex.smarthome.activity.family.EditFamilyMemberActivity;
import com.altabex.smarthome.activity.family.FamilyInformationActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Members: add one by phone number with a role, see it listed, remove it. */
@RunWith(RobolectricTestRunner.class)
public class MemberTest {
    /**
     * Registered only inside the first test. The refusal test uses a different number that no test
     * registers.
     */
    private static final String PHONE = "13900000001";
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
     * Passes the current family under "family_data", the key the information screen reads.
     */
    private ActivityController<FamilyInformationActivity> information() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyInformationActivity.class)
                .putExtra("family_data", App.getInstance().getCurFamily());
        return Robolectric.buildActivity(FamilyInformationActivity.class, intent).setup();
    }

    /**
     * Types the number and taps add. The add screen is returned unfinished, so callers choose
     * whether to wait for it to close.
     */
    private AddFamilyMemberActivity addMember(FamilyInformationActivity info, String phone) {
        Screens.click(info.findViewById(R.id.tv_add_member));
        AddFamilyMemberActivity add = Screens.next(info, AddFamilyMemberActivity.class).get();
        ((EditText) add.findViewById(R.id.member_phone_number)).setText(phone);
        Screens.click(add.findViewById(R.id.btn_add));
        return add;
    }

    @Test
    public void memberAddedByPhoneShowsWithRoleAndCanBeRemoved() {
        // The auth code request must come first, because lastSmsCode reads the code the server
        // recorded for this phone when that request arrived.
        App.getApiService().getAuthCode(PHONE, "01", "V1.7.0").blockingFirst();
        App.getApiService().register(PHONE, "123456", server.lastSmsCode(PHONE), "", "V1.7.0").blockingFirst();
        ActivityController<FamilyInformationActivity> info = information();
        AddFamilyMemberActivity add = addMember(info.get(), PHONE);
        TestSupport.waitFor("the member to be added", add::isFinishing);

        // Cycling the screen through pause and resume makes the member list show the member just
        // added.
        info.pause().resume();
        // The new member's row is found by its role text "成员", not by the phone number.
        Screens.tapRow(info.get(), "成员");
        EditFamilyMemberActivity edit = Screens.next(info.get(), EditFamilyMemberActivity.class).get();
        assertEquals(PHONE, ((TextView) edit.findViewById(R.id.tv_phone_number)).getText().toString());
        Screens.click(edit.findViewById(R.id.btn_bottom));
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        TestSupport.waitFor("the member to be removed", edit::isFinishing);
        // Exactly one member is left after removal: the one the family had before the test began.
        assertEquals(1, App.getApiService().findFamilyMember(App.getInstance().getCurFamilyId(), 1, 100)
                .blockingFirst().getData().size());
    }

    @Test
    public void unregisteredPhoneGetsTheServersMessage() {
        AddFamilyMemberActivity add = addMember(information().get(), "13911112222");
        // Waits for any toast, then requires its text to be the server's message, shown unchanged.
        TestSupport.waitFor("the answer", () -> TestSupport.lastToast() != null);
        assertEquals("该用户未注册", TestSupport.lastToast());
        // A refused number keeps the add screen open so the user can correct it.
        assertFalse(add.isFinishing());
    }

    @Test
    public void memberListFailingAfterTheScreenIsLeftIsStillTold() throws InterruptedException {
        // The stand-in holds the member request until the screen is gone and its connection closed.
        synchronized (server) {
            // The screen is created and torn down completely while this thread holds the server's
            // monitor.
            information().pause().stop().destroy();
            // stop is called from a new thread. The 500 ms sleep lets that thread begin before the
            // monitor is released at the end of the block.
            new Thread(server::stop).start();
            Thread.sleep(500);
        }
        String failure = RuntimeEnvironment.getApplication().getString(R.string.get_data_failure);
        // showedToast matches any toast shown so far, not only the last one, so later toasts
        // cannot hide the failure message.
        TestSupport.waitFor("the failure message", () -> ShadowToast.showedToast(failure));
    }
}
