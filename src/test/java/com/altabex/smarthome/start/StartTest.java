/*
 * Robolectric tests of the start path against a StandInServer started anew for each test, with
 * storage read and write permissions granted before any screen is built. splashTarget builds a
 * fresh SplashActivity and moves the main looper on in 500 ms steps until the splash starts
 * another screen. The first test calls it three times, changing the saved state between calls so
 * that each screen choice is reached in turn. typeLogin fills phone and password and clicks enter;
 * the login tests then wait for MainActivity or for the server's toast and read the "is_enter"
 * preference.
 */
package com.altabex.smarthome.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.launcher.GuideActivity;
import com.altabex.smarthome.activity.launcher.MainActivity;
import com.altabex.smarthome.activity.launcher.SplashActivity;
import com.altabex.smarthome.activity.user.LoginActivity;
import com.altabex.smarthome.api.SpKeys;
import com.altabex.smarthome.standin.StandInServer;
import com.blankj.utilcode.util.SPUtils;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start path: splash → guide / login / main, and logging in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Granted on the application up front, so every screen built later sees them as already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the splash until it starts the next screen, and returns that screen's intent. */
    private Intent splashTarget() {
        // A new splash on each call, so it reads the saved state as it stands at that moment.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        TestSupport.waitFor("the splash to move on", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            // Reads the splash's own started list, which stays null until the splash moves on.
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void splashLeadsToGuideThenLoginOrMain() {
        assertEquals(GuideActivity.class.getName(), splashTarget().getComponent().getClassName());

        // Order matters: the first-enter flag set to false sends the splash to login, and only the
        // demo login after it makes the same splash go to main.
        SPUtils.getInstance().put(SpKeys.FIRST_ENTER_APP, false);
        assertEquals(LoginActivity.class.getName(), splashTarget().getComponent().getClassName());

        TestSupport.loginDemo();
        assertEquals(MainActivity.class.getName(), splashTarget().getComponent().getClassName());
    }

    private LoginActivity typeLogin(String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_et_phone_user)).setText(TestSupport.DEMO_PHONE);
        ((EditText) login.findViewById(R.id.login_et_password)).setText(password);
        // A disabled button would ignore performClick, so this fails early instead of leaving the
        // later wait to time out.
        assertTrue(login.findViewById(R.id.login_tv_enter).isEnabled());
        login.findViewById(R.id.login_tv_enter).performClick();
        return login;
    }

    @Test
    public void loginWithTheRightPasswordOpensMain() {
        LoginActivity login = typeLogin(TestSupport.DEMO_PASSWORD);
        Intent[] next = new Intent[1];
        // The assignment inside the condition keeps the intent that is checked after the wait.
        TestSupport.waitFor("main to open", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Set only on a successful login; the wrong-password test checks that it stays false.
        assertTrue(SPUtils.getInstance().getBoolean("is_enter"));
    }

    @Test
    public void loginWithAWrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = typeLogin("wrong-password");
        TestSupport.waitFor("the server's answer", () -> TestSupport.lastToast() != null);
        // The toast shows the server's own message text rather than a string from the app's
        // resources.
        assertEquals("密码错误", TestSupport.lastToast());
        assertFalse(login.isFinishing());
        assertFalse(SPUtils.getInstance().getBoolean("is_enter"));
    }
}
