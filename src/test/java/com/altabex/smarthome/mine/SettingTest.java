/*
 * Covers the settings screen: switching the language from Chinese to English, the version check
 * under About us, and English texts on an English device. Both the language and version paths go
 * through dialogs fetched as Robolectric's latest dialog. The language menu's list is dug out of
 * the dialog's view tree by a recursive search and laid out by hand before a row is clicked.
 */
package com.altabex.smarthome.mine;

import static com.altabex.smarthome.TestSupport.texts;
import static com.altabex.smarthome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.mine.SettingActivity;
import com.altabex.smarthome.standin.StandInServer;
import com.altabex.smarthome.version.VersionUpdateDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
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
    @Config(qualifiers = "zh-rCN")
    public void switchingToEnglishShowsEnglishTexts() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Under the zh-rCN qualifier the language item reads 语言.
        assertTrue(texts(a).contains("语言"));
        a.findViewById(R.id.item_language).performClick();
        RecyclerView menu = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        menu.measure(0, 0);
        menu.layout(0, 0, 600, 400);
        // Row 1 of the menu is the choice that must yield English texts. Picking it finishes the
        // screen and starts another; that intent is read off but not launched, and a fresh
        // SettingActivity below checks the saved language instead.
        menu.getChildAt(1).performClick();
        assertTrue(a.isFinishing());
        shadowOf(a).getNextStartedActivity();

        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(texts(again).contains("Language"));
        assertTrue(texts(again).contains("English"));
    }

    /**
     * Depth-first search in child order for the first RecyclerView under v. A view that is not a
     * ViewGroup skips the loop, and null means none was found.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = find(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void aboutUsOffersANewerVersionAndDownloadsIt() {
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.item_about_us).performClick();
        // With no newer version on the server, the check only toasts is_now_version.
        waitFor("the check", () -> a.getString(R.string.is_now_version).equals(TestSupport.lastToast()));

        server.setLatestVersion(99, server.baseUrl() + "files/img4_0.png", false);
        a.findViewById(R.id.item_about_us).performClick();
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() instanceof VersionUpdateDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_upadte).performClick();
        // The download ends by closing the dialog, whose progress text is left at 100%.
        waitFor("the download", () -> !d.isShowing());
        assertEquals("100%", ((TextView) d.findViewById(R.id.progressview)).getText().toString());
    }

    @Test
    public void anEnglishDeviceWithACountryShowsEnglishTexts() {
        // No locale qualifier is set here, so the default test configuration applies, and its
        // labels are English.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(texts(a).contains("Language"));
    }
}
