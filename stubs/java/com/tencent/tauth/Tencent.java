// Stand-in for the QQ SDK's Tencent sign-in entry (not served); no QQ client or QQ service is reachable here, so login answers onError unless a test sets a response with setTestLoginResponse.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

/**
 * QQ sign-in. Without the QQ client, login reports UiError ERROR_NO_QQ to the listener on the
 * main thread. A test may set the JSON a successful sign-in would give (openid, access_token,
 * expires_in); login then passes it to onComplete.
 */
public class Tencent {

    public static final int ERROR_NO_QQ = -1;

    private static JSONObject sTestLoginResponse;

    private final QQToken mQQToken;

    private Tencent(String appId) {
        mQQToken = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    /**
     * Test-only hook: the response later logins complete with; null restores onError.
     */
    public static void setTestLoginResponse(JSONObject response) {
        sTestLoginResponse = response;
    }

    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject response = sTestLoginResponse;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    listener.onComplete(response);
                } else {
                    listener.onError(new UiError(ERROR_NO_QQ, "QQ client not available", null));
                }
            }
        });
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mQQToken.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        mQQToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return mQQToken;
    }

    /**
     * Login never starts a QQ activity here, so no result belongs to it: returns false.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
