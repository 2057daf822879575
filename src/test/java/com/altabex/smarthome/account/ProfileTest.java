/*
 * Tests the profile screen of a logged-in demo user against the local server. It renames the user,
 * picks, crops and uploads an avatar, and logs out. Each change is checked in three places: on the
 * screen, in App's current user, and in what the server returns for the logged-in user.
 */
package com.altabex.smarthome.account;

import static com.altabex.smarthome.TestSupport.lastToast;
import static com.altabex.smarthome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.user.LoginActivity;
import com.altabex.smarthome.activity.user.UpdataUserInfoActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.standin.StandInServer;
import com.altabex.smarthome.views.ItemView;
import com.blankj.utilcode.util.SPUtils;
import com.yongchun.library.view.ImageCropActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StandInServer server;
    private UpdataUserInfoActivity a;

    /**
     * Logging in first means the screen opens already showing the demo user.
     */
    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
        a = Robolectric.buildActivity(UpdataUserInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Types the name into the latest dialog the nickname item opened and confirms it, then runs
     * the looper.
     */
    private void rename(String name) {
        a.findViewById(R.id.item_nick_name).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_input)).setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nicknameChangeIsShownAndStored() {
        ItemView nick = a.findViewById(R.id.item_nick_name);
        // The server's demo user starts with this nickname.
        assertEquals("演示用户", nick.getRightTitle());
        rename("");
        // An empty name is refused on the screen with the invalid-nickname toast.
        assertEquals(a.getString(R.string.nickname_invalid), lastToast());
        rename("小明");
        waitFor("the change", () -> a.getString(R.string.modify_success).equals(lastToast()));
        assertEquals("小明", nick.getRightTitle());
        // The new name must reach both the app's current user and the server.
        assertEquals("小明", App.getInstance().getCurUser().getUserName());
        assertEquals("小明", App.getApiService().findLoginUser().blockingFirst().getData().getUserName());
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        // Granted up front so the picker opens without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        a.findViewById(R.id.rl_edit_head).performClick();
        // In the dialog that opens, btn_delete_scene is the button that starts the image picker
        // for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_scene).performClick();
        ShadowActivity shadow = shadowOf(a);
        ShadowActivity.IntentForResult select = shadow.getNextStartedActivityForResult();
        File photo = new File(a.getCacheDir(), "photo.png");
        // Writes a real 80 × 60 PNG into the cache directory so the cropper has an image to load.
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getAbsolutePath());
        // Answers the picker as a picked file would, under the outputList extra.
        shadow.receiveResult(select.intent, Activity.RESULT_OK, new Intent().putExtra("outputList", picked));

        // Accepting the picked image makes the screen start the cropper for a result.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        // The cropper's layout is reached by position: the first child of the content view.
        ViewGroup root = (ViewGroup) ((ViewGroup) cropper.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick(); // OK
        // Hands the cropper's result code and intent back to the profile screen, which then
        // uploads.
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The upload is taken as done once the user's image path points under /files/.
        waitFor("the upload", () -> App.getInstance().getCurUser().getImgPath().contains("/files/"));
        // The server must report the same image path as the app.
        assertEquals(App.getInstance().getCurUser().getImgPath(),
                App.getApiService().findLoginUser().blockingFirst().getData().getImgPath());
    }

    @Test
    public void logoutReturnsToLogin() {
        a.findViewById(R.id.btn_bottom).performClick();
        // Logging out starts the next screen through a background request, so the test waits for
        // it.
        waitFor("the login screen", () -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logout clears the stored access token to an empty string.
        assertTrue(SPUtils.getInstance().getString("access_token").isEmpty());
    }
}
