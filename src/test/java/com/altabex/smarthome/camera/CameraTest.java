/*
 * Robolectric tests that drive the camera screens against a StandInServer started before each test
 * and a demo login, with the camera SDK given the account's camera token. Each test starts its
 * screens through start(), which records their controllers so tearDown can pause, stop and destroy
 * them before the server stops. The first test follows one camera from the list's add button,
 * through the add form and back to the list, into the player. The others start the add form or a
 * fragment host directly, with cameras put on the account through the SDK beforehand.
 */
package com.altabex.smarthome.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alnerex.cameralibrary.ui.cameralist.EZCameraListActivity;
import com.alnerex.cameralibrary.ui.util.OpenUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.camera.AddCameraActivity;
import com.altabex.smarthome.activity.device.camera.CameraPlayActivity;
import com.altabex.smarthome.activity.device.camera.PlayHeaderFragment;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.CommonFragmentActivity;
import com.altabex.smarthome.base.CommonIntent;
import com.altabex.smarthome.standin.StandInServer;
import com.blankj.utilcode.util.SPUtils;
import com.videogo.exception.ErrorCode;
import com.videogo.openapi.bean.EZDeviceInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** Cameras: adding one by serial and verify code, the camera list, and the live view. */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    private StandInServer server;
    /**
     * Controllers of every screen built by start(), closed in tearDown.
     */
    private final List<ActivityController<?>> open = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.loginDemo();
        // Signed in to the camera cloud as the home page's camera button does.
        OpenUtils.getOpenSDK().setAccessToken(App.getApiService().getCameraToken().blockingFirst().getData().accessToken);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : open) {
            c.pause().stop().destroy();
        }
        // Resets the DeviceSerial preference that the verify-code test writes before it starts its
        // screen.
        SPUtils.getInstance().put("DeviceSerial", "");
        server.stop();
    }

    /**
     * setup() takes the screen through create, start and resume; the controller is recorded so
     * tearDown can close it.
     */
    private <T extends Activity> ActivityController<T> start(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        open.add(c);
        return c;
    }

    /**
     * Only rows the RecyclerView has laid out as children are searched, and null comes back when
     * none matches, so callers wait for a non-null result.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.item)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void cameraAddedBySerialIsListedAndOpensItsLiveView() {
        ActivityController<EZCameraListActivity> list = start(EZCameraListActivity.class, null);
        // Robolectric records a started activity instead of starting it, so the list is paused by
        // hand and the form is built from the recorded intent.
        list.get().findViewById(R.id.tv_toolbar_right).performClick();
        list.pause();
        AddCameraActivity add = start(AddCameraActivity.class, shadowOf(list.get()).getNextStartedActivity()).get();
        ((EditText) add.findViewById(R.id.et_id)).setText("C20001");
        ((EditText) add.findViewById(R.id.et_pwd)).setText("ABCDEF");
        add.findViewById(R.id.login_tv_enter).performClick();
        TestSupport.waitFor("the add", () -> ShadowToast.showedToast(add.getString(R.string.add_success)));

        // Closing the form and resuming the list act out the return to the list; the new row is
        // then waited for rather than expected at once.
        add.finish();
        list.resume();
        RecyclerView rows = list.get().findViewById(R.id.rcl);
        TestSupport.waitFor("the new camera's row", () -> row(rows, "C20001") != null);
        row(rows, "C20001").performClick();
        // The row's tap must start CameraPlayActivity with the added camera as an EZDeviceInfo
        // under camera_bean, and that same intent starts the player.
        Intent play = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(CameraPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("C20001", ((EZDeviceInfo) play.getParcelableExtra("camera_bean")).getDeviceSerial());
        CameraPlayActivity live = start(CameraPlayActivity.class, play).get();
        // The stand-in player plays once the camera and its verify code check out.
        TestSupport.waitFor("the live view", () -> (boolean) ReflectionHelpers.getField(live.getEzPlayer(), "mPlaying"));
    }

    @Test
    public void liveViewAsksForTheVerifyCodeAgainWhenWrongAndPlaysWithTheRightOne() throws Exception {
        // The camera goes on the account and its serial under DeviceSerial before the screen is
        // started, so both are in place when it first loads.
        OpenUtils.getOpenSDK().addDevice("C20002", "ABCDEF");
        SPUtils.getInstance().put("DeviceSerial", "C20002");
        // The host screen is told which fragment to show by class name under EXTRA_FRAGMENT.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonFragmentActivity.class)
                .putExtra(CommonIntent.EXTRA_FRAGMENT, PlayHeaderFragment.class.getName());
        Activity screen = start(CommonFragmentActivity.class, intent).get();
        TestSupport.waitFor("the camera", () -> screen.findViewById(R.id.realplay_loading).getVisibility() == View.GONE);

        screen.findViewById(R.id.realplay_play_iv).performClick();
        // A wrong code must bring the dialog back: the second call waits for a dialog other than
        // the one the first call returned.
        AlertDialog ask = enterCode(null, "WRONG1");
        enterCode(ask, "ABCDEF");
        TestSupport.waitFor("playing", () -> screen.findViewById(R.id.realplay_loading_rl).getVisibility() == View.INVISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.realplay_play_iv).getVisibility());
    }

    /** Waits for a verify-code dialog other than the last one, and confirms code in it. */
    private static AlertDialog enterCode(AlertDialog last, String code) {
        // With last null, the first showing dialog qualifies; returning the dialog lets the next
        // call skip it and wait for a fresh one.
        TestSupport.waitFor("the verify code dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != last
                && ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title check keeps another alert from being taken for the verify-code dialog; the
        // dialog's view is used as the code field.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.camera_verify_code_title), shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return dialog;
    }

    @Test
    public void cameraAlreadyOnTheAccountStaysWhenAddingItAgainFails() throws Exception {
        // The camera is already on the account, so adding it again through the form has to fail.
        OpenUtils.getOpenSDK().addDevice("C20003", "ABCDEF");
        AddCameraActivity add = start(AddCameraActivity.class, null).get();
        ((EditText) add.findViewById(R.id.et_id)).setText("C20003");
        ((EditText) add.findViewById(R.id.et_pwd)).setText("ABCDEF");
        add.findViewById(R.id.login_tv_enter).performClick();
        // The expected toast joins the SDK error code, the screen's failure text and the message
        // with no separators.
        String failure = ErrorCode.ERROR_DEVICE_ADDED + add.getString(R.string.failure) + "device already added";
        TestSupport.waitFor("the failure", () -> ShadowToast.showedToast(failure));
        assertTrue(OpenUtils.getOpenSDK().getDeviceList(0, 10).stream().anyMatch(d -> "C20003".equals(d.getDeviceSerial())));
    }

    @Test
    public void emptySerialGetsTheScreensMessage() {
        AddCameraActivity add = start(AddCameraActivity.class, null).get();
        ((EditText) add.findViewById(R.id.et_id)).setText("");
        add.findViewById(R.id.login_tv_enter).performClick();
        // Checked straight after the click with no wait, so the message must be shown without a
        // server round trip.
        assertTrue(ShadowToast.showedToast(add.getString(R.string.write_id)));
    }
}
