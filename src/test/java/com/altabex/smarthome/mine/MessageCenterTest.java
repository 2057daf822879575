package com.altabex.smarthome.mine;

import static com.altabex.smarthome.TestSupport.DEMO_PHONE;
import static com.altabex.smarthome.TestSupport.texts;
import static com.altabex.smarthome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.CommonFragmentActivity;
import com.altabex.smarthome.base.CommonIntent;
import com.altabex.smarthome.fragment.mine.MessageCenterFragment;
import com.altabex.smarthome.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
        server.addMessage(DEMO_PHONE, "1", 1043L, "门磁", "被打开");
        server.addMessage(DEMO_PHONE, "2", null, "系统", "欢迎使用");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Opens the message centre the way the Mine tab does. */
    static Activity open() {
        // A bare activity records the intent the helper starts, and CommonFragmentActivity is then
        // built from it, hosting MessageCenterFragment.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        CommonIntent.startSupportFragmentActivity(from, MessageCenterFragment.class);
        return Robolectric.buildActivity(CommonFragmentActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    @Test
    public void messagesListByTabAndDeleteClearsTheTab() {
        Activity a = open();
        waitFor("the alarms", () -> texts(a).contains("门磁被打开"));
        assertFalse(texts(a).contains("系统欢迎使用"));

        a.findViewById(R.id.tv_notice).performClick();
        waitFor("the notices", () -> texts(a).contains("系统欢迎使用"));
        assertFalse(texts(a).contains("门磁被打开"));

        // The delete icon asks for confirmation first, and the dialog's confirm button sends the
        // delete.
        a.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor("the delete", () -> a.getString(R.string.delete_success).equals(TestSupport.lastToast()));
        assertFalse(texts(a).contains("系统欢迎使用"));
        // Page 1 with size 20 of type 2 is now empty, while type 1 still holds its one message.
        assertTrue(App.getApiService().findNoticeMsg(1, 20, "2").blockingFirst().getData().isEmpty());
        assertEquals(1, App.getApiService().findNoticeMsg(1, 20, "1").blockingFirst().getData().size());
    }

    @Test
    public void serverDownShowsLoadFailure() {
        // With the server stopped, the first load fails and get_data_failure is toasted.
        server.stop();
        Activity a = open();
        waitFor("the failure", () -> a.getString(R.string.get_data_failure).equals(TestSupport.lastToast()));
    }
}
