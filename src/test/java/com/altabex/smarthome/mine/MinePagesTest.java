package com.altabex.smarthome.mine;

import static com.altabex.smarthome.TestSupport.lastToast;
import static com.altabex.smarthome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.mine.MainBgImageActivity;
import com.altabex.smarthome.activity.mine.MessagePushSettingActivity;
import com.altabex.smarthome.activity.mine.SuggestActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.ImageBean;
import com.altabex.smarthome.standin.StandInServer;
import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MinePagesTest {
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
    public void pushSwitchStaysAsSetAfterReopening() {
        MessagePushSettingActivity a = Robolectric.buildActivity(MessagePushSettingActivity.class).setup().get();
        SwitchButton sb = a.findViewById(R.id.sb_message_push);
        // The switch is enabled once the saved setting has loaded, so its checked state is read
        // only after that; it starts checked.
        waitFor("the setting", sb::isEnabled);
        assertTrue(sb.isChecked());
        sb.performClick();
        // Polls the server until the toggle has stored msgStatus 0.
        waitFor("the save", () -> "0".equals(App.getApiService().getMessagePush().blockingFirst().getData().msgStatus));

        // A second, fresh screen must load the saved off state.
        MessagePushSettingActivity again = Robolectric.buildActivity(MessagePushSettingActivity.class).setup().get();
        SwitchButton sb2 = again.findViewById(R.id.sb_message_push);
        waitFor("the setting", sb2::isEnabled);
        assertFalse(sb2.isChecked());
    }

    @Test
    public void chosenBackgroundIsSavedForTheHomePage() {
        MainBgImageActivity a = Robolectric.buildActivity(MainBgImageActivity.class).setup().get();
        // Saving before any image is picked only shows the choose_img toast.
        a.findViewById(R.id.tv_toolbar_right).performClick();
        assertEquals(a.getString(R.string.choose_img), lastToast());

        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitFor("the images", () -> rv.getAdapter().getItemCount() == 2);
        // The list is measured and laid out at 600 by 800 so its two image rows exist to click;
        // row 1 is the second image.
        rv.measure(0, 0);
        rv.layout(0, 0, 600, 800);
        rv.getChildAt(1).performClick();
        a.findViewById(R.id.tv_toolbar_right).performClick();
        // Saving finishes the screen. The server's selected background for type 4 must then equal
        // the URL of the second image in the type 4 list.
        waitFor("the save", a::isFinishing);
        List<ImageBean> images = App.getApiService().getNewImgList(4, 1, 100, "").blockingFirst().getData();
        assertEquals(images.get(1).imgUrl, App.getApiService().getSelectBgImg("4").blockingFirst().getData().imgUrl);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void feedbackReachesTheServerAndEmptyOneIsRefused() throws Exception {
        SuggestActivity a = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        a.findViewById(R.id.btn_bottom).performClick();
        // An empty form is refused with the formatted message naming the suggestion field.
        assertEquals(a.getString(R.string.format_string, a.getString(R.string.suggestion), a.getString(R.string.can_not_null)), lastToast());

        shadowOf(Looper.getMainLooper()).idle(); // the click binding takes one tap per looper turn
        ((EditText) a.findViewById(R.id.et_suggest)).setText("希望支持更多设备");
        ((EditText) a.findViewById(R.id.et_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_phone_number)).setText("13900000000");
        a.findViewById(R.id.btn_bottom).performClick();
        waitFor("the submit", a::isFinishing);
        // StandInServer keeps the posted bodies in a private list named feedback. Reflection reads
        // the first one to check the description and contactWay fields.
        Field f = StandInServer.class.getDeclaredField("feedback");
        f.setAccessible(true);
        JsonObject sent = ((List<JsonObject>) f.get(server)).get(0);
        assertEquals("希望支持更多设备", sent.get("description").getAsString());
        assertEquals("13900000000", sent.get("contactWay").getAsString());
    }
}
