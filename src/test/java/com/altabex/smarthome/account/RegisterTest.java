/*
 * Drives the registration screen under Robolectric against a local test server: it reaches the
 * screen from the login screen's link, asks for an SMS code, submits the form, and then logs in
 * with the new account. The server starts before each test and stops after it. Because the screens
 * answer asynchronously, each step that depends on a reply polls with waitFor until the toast or
 * started activity appears. The package-level type helper is shared with ThirdPartyTest.
 */
package com.altabex.smarthome.account;

import static com.altabex.smarthome.TestSupport.lastToast;
import static com.altabex.smarthome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.WebActivity;
import com.altabex.smarthome.activity.user.LoginActivity;
import com.altabex.smarthome.activity.user.PrivacyActivity;
import com.altabex.smarthome.activity.user.RegisterActivity;
import com.altabex.smarthome.standin.StandInServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Every test registers this phone, and the server's SMS codes are looked up by it through
     * lastSmsCode.
     */
    private static final String PHONE = "13912345678";
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when a test fails, so the server is stopped whatever the outcome.
        server.stop();
    }

    /**
     * Package-private and static so ThirdPartyTest can import it. The cast means the id must name
     * a TextView or a subclass such as EditText, or a ClassCastException is thrown.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Reaches the register screen the way a user does. The login screen's register link must start
     * an activity, and that exact intent is replayed into the new RegisterActivity, so any extras
     * the login screen adds are kept.
     */
    private RegisterActivity openRegister() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_tv_register_user).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
    }

    private void sendCode(RegisterActivity reg) {
        type(reg, R.id.register_et_phone_user, PHONE);
        reg.findViewById(R.id.register_send_code).performClick();
        // The screen's own answer too, so its toast can't come after a later one.
        waitFor("the SMS code", () -> server.lastSmsCode(PHONE) != null && reg.getString(R.string.get_code_success).equals(lastToast()));
    }

    @Test
    public void registeredAccountLogsIn() {
        RegisterActivity reg = openRegister();
        sendCode(reg);
        // The code typed is the one the server produced for PHONE, which sendCode has already
        // waited for, so lastSmsCode is not null here.
        type(reg, R.id.register_et_code, server.lastSmsCode(PHONE));
        type(reg, R.id.register_et_password, "abc123");
        reg.findViewById(R.id.register_tv_confirm).performClick();
        waitFor("registration", () -> reg.getString(R.string.register_success).equals(lastToast()));
        // Runs main-looper tasks posted with up to one second's delay; the finishing check below
        // depends on them having run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(reg.isFinishing());

        // A new login screen, separate from the one openRegister used, so the login has to succeed
        // on the server with the password chosen at registration.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_et_phone_user, PHONE);
        type(login, R.id.login_et_password, "abc123");
        login.findViewById(R.id.login_tv_enter).performClick();
        // peek leaves the intent queued, so getNextStartedActivity on the next line still returns
        // it.
        waitFor("the main screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("com.altabex.smarthome.activity.launcher.MainActivity",
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongOrShortCodeIsRefused() {
        RegisterActivity reg = openRegister();
        sendCode(reg);
        type(reg, R.id.register_et_password, "abc123");
        // The password is already filled, so a three-digit code alone keeps the confirm button
        // disabled.
        type(reg, R.id.register_et_code, "123");
        assertFalse(reg.findViewById(R.id.register_tv_confirm).isEnabled());
        // A five-digit code that is not the one sent is submitted; the server's error text then
        // arrives as a toast.
        type(reg, R.id.register_et_code, "12345");
        reg.findViewById(R.id.register_tv_confirm).performClick();
        waitFor("the server's answer", () -> "验证码错误".equals(lastToast()));
        // On a rejected code the screen stays open for another try.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void agreementLinksOpenTheirPages() {
        RegisterActivity reg = openRegister();
        // The terms link starts WebActivity with the page's address in the load_web_url extra.
        reg.findViewById(R.id.register_tv_term).performClick();
        Intent web = shadowOf(reg).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // Robolectric's WebView shadow records the last URL loaded, so this checks the page loads
        // exactly the address the register screen passed.
        assertEquals(web.getStringExtra("load_web_url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());

        TextView privacy = reg.findViewById(R.id.privacy_tv);
        android.text.Spanned text = (android.text.Spanned) privacy.getText();
        // The privacy text's first ClickableSpan is invoked directly, because span clicks come
        // from touch positions and performClick would not reach them. If the text has no such
        // span, indexing [0] throws.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(privacy);
        Intent next = shadowOf(reg).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
        // Built with the started intent only to show the privacy screen starts without throwing;
        // nothing is asserted about it.
        Robolectric.buildActivity(PrivacyActivity.class, next).setup();
    }
}
