// Stand-in for the QQ SDK's UserInfo (not served); no QQ service is reachable here, so getUserInfo answers onError unless a test sets a response with setTestResponse.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * Reads the signed-in user's QQ profile. The answer reaches the listener on the main thread.
 */
public class UserInfo {

    public static final int ERROR_NO_SERVICE = -2;

    private static JSONObject sTestResponse;

    private final QQToken mToken;

    public UserInfo(Context context, QQToken token) {
        mToken = token;
    }

    /**
     * Test-only hook: the profile JSON later calls complete with; null restores onError.
     */
    public static void setTestResponse(JSONObject response) {
        sTestResponse = response;
    }

    public void getUserInfo(final IUiListener listener) {
        final JSONObject response = mToken == null || mToken.getAccessToken() == null ? null : sTestResponse;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    listener.onComplete(response);
                } else {
                    listener.onError(new UiError(ERROR_NO_SERVICE, "QQ service not available", null));
                }
            }
        });
    }
}
