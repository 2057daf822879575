/*
 * Covers signing in through QQ and WeChat against the test server. The QQ test goes all the way to
 * a bound phone and the main screen, and the other tests cover WeChat when it is not installed and
 * WeChat's authorisation reply leading to the bind screen. Tencent and UserInfo take canned JSON
 * responses through static setters, so tearDown clears them along with stopping the server. setUp
 * builds one login screen for each test.
 */
package com.altabex.smarthome.account;

import static com.altabex.smarthome.TestSupport.lastToast;
import static com.altabex.smarthome.TestSupport.waitFor;
import static com.altabex.smarthome.account.RegisterTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.user.BindPhoneActivity;
import com.altabex.smarthome.activity.user.LoginActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.utils.EnterUtil;
import com.altabex.smarthome.wxapi.WXEntryActivity;
import com.altabex.smarthome.standin.StandInServer;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ThirdPartyTest {
    /**
     * The phone the QQ account is bound to; its SMS code is fetched from the server by this
     * number.
     */
    private static final String PHONE = "13700000001";
    private StandInServer server;
    private LoginActivity login;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The test responses are static and outlive the test, so they are reset here so that a
        // later test gets no login it did not set up.
        Tencent.setTestLoginResponse(null);
        UserInfo.setTestResponse(null);
        server.stop();
    }

    @Test
    public void qqAccountBindsPhoneAndReachesMain() throws Exception {
        // The fields a QQ login answer carries: openid, access_token and expires_in, with
        // expires_in given as a string.
        Tencent.setTestLoginResponse(new JSONObject().put("openid", "qq-open-1").put("access_token", "qq-token")
                .put("expires_in", "7776000"));
        // The nickname is what the server should end up storing as the user name, which the last
        // assertion checks. The picture URL is left empty.
        UserInfo.setTestResponse(new JSONObject().put("nickname", "QQ用户").put("figureurl", ""));
        login.findViewById(R.id.login_iv_QQ).performClick();
        // The QQ login and the server exchange run asynchronously, so this polls until an activity
        // has been started. peek leaves it queued for the next line.
        waitFor("the bind screen", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent bindIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bindIntent.getComponent().getClassName());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        // The bind screen uses the forget-password screen's view ids.
        type(bind, R.id.forget_password_et_phone_user, PHONE);
        bind.findViewById(R.id.forget_password_send_code).performClick();
        waitFor("the SMS code", () -> server.lastSmsCode(PHONE) != null);
        type(bind, R.id.forget_password_et_code, server.lastSmsCode(PHONE));
        Thread.sleep(800); // the screen ignores a second tap within 700 ms
        bind.findViewById(R.id.forget_password_tv_confirm).performClick();
        waitFor("the main screen", () -> shadowOf(bind).peekNextStartedActivity() != null);
        assertEquals("com.altabex.smarthome.activity.launcher.MainActivity",
                shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        // After binding, the app's current user carries the phone that was just verified.
        assertEquals(PHONE, App.getInstance().getCurUser().getMobile());
        // Asks the server for the logged-in user, blocking for the first answer; its name must be
        // the QQ nickname, so the nickname reached the server.
        assertEquals("QQ用户", App.getApiService().findLoginUser().blockingFirst().getData().getUserName());
    }

    @Test
    public void weChatWithoutTheAppSaysSo() {
        login.findViewById(R.id.login_iv_WeiXin).performClick();
        // The WeChat app is not installed on the Robolectric device, so the click ends at this
        // toast.
        assertEquals(login.getString(R.string.not_install_wechat), lastToast());
        // Expects a dialog to have been shown and closed again. If no dialog had ever been shown,
        // getLatestDialog would return null and this line would throw.
        assertFalse("the loading dialog is closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void weChatAnswerAsksANewAccountForItsPhone() {
        // The entry screen is built directly and onResp is called on it as the WeChat SDK would
        // call it.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp answer = new SendAuth.Resp();
        // A successful answer with an authorisation code, which the app exchanges with the server.
        answer.errCode = BaseResp.ErrCode.ERR_OK;
        answer.code = "wx-code-1";
        entry.onResp(answer);
        waitFor("the bind screen", () -> shadowOf(entry).peekNextStartedActivity() != null);
        Intent bind = shadowOf(entry).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), bind.getComponent().getClassName());
        // The bind screen receives the new account as a serialized User under user_bean, with its
        // type set to the WeChat account constant.
        User user = (User) bind.getSerializableExtra("user_bean");
        assertEquals(EnterUtil.OTHER_WX, user.accountType);
        assertEquals("微信用户", user.userName);
    }
}
