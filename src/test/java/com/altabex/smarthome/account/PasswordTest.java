/*
 * Covers the two password flows against the local server: resetting through the forgotten-password
 * screen with the SMS code the server recorded, and changing it on the update screen once logged
 * in. After each step it checks the outcome by trying real logins with the old and new passwords.
 * It does not rely only on the screen's toasts.
 */
package com.altabex.smarthome.account;

import static com.altabex.smarthome.TestSupport.DEMO_PASSWORD;
import static com.altabex.smarthome.TestSupport.DEMO_PHONE;
import static com.altabex.smarthome.TestSupport.lastToast;
import static com.altabex.smarthome.TestSupport.waitFor;
import static com.altabex.smarthome.account.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.user.ForgetPasswordActivity;
import com.altabex.smarthome.activity.user.LoginActivity;
import com.altabex.smarthome.activity.user.UpdatePasswordActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.standin.StandInServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * A login answer with code 0 counts as success.
     */
    private static boolean logsIn(String password) {
        return App.getApiService().login(DEMO_PHONE, password, "V1.7.0").blockingFirst().getCode() == 0;
    }

    @Test
    public void resetPasswordReplacesTheOldOne() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The forget link starts ForgetPasswordActivity; the test builds it from the intent the
        // login screen started.
        login.findViewById(R.id.login_tv_forget_password).performClick();
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class,
                shadowOf(login).getNextStartedActivity()).setup().get();
        type(a, R.id.forget_password_et_phone_user, DEMO_PHONE);
        a.findViewById(R.id.forget_password_send_code).performClick();
        // The server records the code it would have texted, so the test can read it back.
        waitFor("the SMS code", () -> server.lastSmsCode(DEMO_PHONE) != null);
        type(a, R.id.forget_password_et_code, server.lastSmsCode(DEMO_PHONE));
        type(a, R.id.forget_password_et_password, "newpass1");
        Thread.sleep(800); // the screen ignores a second tap within 700 ms
        a.findViewById(R.id.forget_password_tv_confirm).performClick();
        // The modify-success toast is the sign that the server accepted the reset.
        waitFor("the reset", () -> a.getString(R.string.modify_success).equals(lastToast()));
        // Gives delayed work a second of looper time so the screen can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(a.isFinishing());
        assertTrue(logsIn("newpass1"));
        // The old password must no longer work.
        assertFalse(logsIn(DEMO_PASSWORD));
    }

    @Test
    public void changePasswordRefusesTheOldOneThenChecksIt() {
        TestSupport.loginDemo();
        UpdatePasswordActivity a = Robolectric.buildActivity(UpdatePasswordActivity.class).setup().get();
        type(a, R.id.et_old_password, DEMO_PASSWORD);
        type(a, R.id.et_new_password, DEMO_PASSWORD);
        type(a, R.id.et_confirm_new_password, DEMO_PASSWORD);
        // Identical old and new passwords are refused on the screen before any request, so the
        // toast is already there without waiting.
        a.findViewById(R.id.btn_bottom).performClick();
        assertEquals(a.getString(R.string.password_same_invalid), lastToast());
        // The refused attempt left the password unchanged.
        assertTrue(logsIn(DEMO_PASSWORD));

        type(a, R.id.et_old_password, "wrong1");
        type(a, R.id.et_new_password, "newpass1");
        type(a, R.id.et_confirm_new_password, "newpass1");
        // Runs pending main-looper tasks before the next tap, as TestSupport.click does after one.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_bottom).performClick();
        // The toast text is the server's message for a wrong old password.
        waitFor("the server's answer", () -> "原密码错误".equals(lastToast()));
        assertTrue(logsIn(DEMO_PASSWORD));

        // Only the old password changes; the new and confirm fields still hold newpass1.
        type(a, R.id.et_old_password, DEMO_PASSWORD);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_bottom).performClick();
        // The screen finishes once the change succeeds.
        waitFor("the change", a::isFinishing);
        assertTrue(logsIn("newpass1"));
        assertFalse(logsIn(DEMO_PASSWORD));
    }
}
