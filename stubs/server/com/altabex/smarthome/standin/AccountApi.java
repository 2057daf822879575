package com.altabex.smarthome.standin;

// Stand-in for the app's cloud server: the account and security calls (login, SMS codes, register, passwords, third-party sign-in, WeChat's token and user calls, version).

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import static com.altabex.smarthome.standin.StandInServer.*;

final class AccountApi {
    private AccountApi() {
    }

    static void register(StandInServer s) {
        s.on("POST", SEC + "/security/login", r -> {
            Acc a = s.byMobile(r.s("mobile"));
            if (a == null) throw fail("用户不存在");
            if (!Objects.equals(a.password, r.s("password"))) throw fail("密码错误");
            return s.loginData(a);
        });
        s.on("POST", SEC + "/user/logout", r -> {
            Acc me = r.me();
            s.tokens.values().removeIf(a -> a == me);
            s.refreshTokens.values().removeIf(a -> a == me);
            return null;
        });
        // action "01": register or bind a phone, "02": forgotten password
        s.on("GET", SEC + "/security/sendValidateCode", r -> {
            String m = r.s("mobile");
            if (m == null || m.isEmpty()) throw fail("请输入手机号");
            if ("02".equals(r.s("action")) && s.byMobile(m) == null) throw fail("该手机号未注册");
            String code = String.format("%06d", s.random.nextInt(1000000));
            s.smsCodes.put(m, code);
            System.out.println("SMS code for " + m + ": " + code);
            return null;
        });
        s.on("POST", SEC + "/security/register", r -> {
            String m = r.s("mobile");
            s.checkCode(m, r.s("validateCode"));
            if (s.byMobile(m) != null) throw fail("该手机号已注册");
            s.newAccount(m, r.s("password"), null);
            return null;
        });
        s.on("POST", SEC + "/security/forgot", r -> {
            String m = r.s("mobile");
            s.checkCode(m, r.s("validateCode"));
            Acc a = s.byMobile(m);
            if (a == null) throw fail("该手机号未注册");
            a.password = r.s("password");
            return null;
        });
        s.on("POST", SEC + "/oauth/token/refresh", r -> {
            Acc a = s.refreshTokens.get(r.s("refresh_token"));
            if (a == null) throw new Fail(401, "登录已失效，请重新登录");
            String[] t = s.newTokens(a);
            return o("access_token", t[0], "refresh_token", t[1], "expires_in", 7200);
        });
        s.on("GET", SEC + "/user/findCurrentLoginUserInfo", r -> userJson(r.me()));
        s.on("POST", SEC + "/user/modifyUserInfo", r -> {
            Acc me = r.me();
            if (r.s("userName") != null) me.userName = r.s("userName");
            if (r.s("imgPath") != null) me.imgPath = r.s("imgPath");
            return null;
        });
        s.on("POST", SEC + "/user/modifyPassword", r -> {
            Acc me = r.me();
            if (!Objects.equals(me.password, r.s("password"))) throw fail("原密码错误");
            me.password = r.s("newPassword");
            return null;
        });
        s.on("POST", SEC + "/FeedBack/create", r -> {
            s.feedback.add(set(o("userId", r.me().id, "createTime", System.currentTimeMillis()), r, "contact", "contactWay", "description"));
            return null;
        });
        // The camera cloud's token; a fixed stand-in value, valid for a week.
        s.on("GET", SEC + "/ys7/queryToken", r -> o("accessToken", "standin-camera-token",
                "expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000));
        // QQ / WeChat: a known openId signs in; an unknown one without a phone answers code 100001 (bind a
        // phone); with a phone and its SMS code the openId is bound to that phone's account (made if new).
        s.on("POST", SEC + "/Thirdparty/Login", r -> {
            JsonObject b = r.json();
            String key = str(b, "accountType") + ":" + str(b, "oepenId");
            Acc a = s.openIds.get(key);
            if (a == null) {
                String m = str(b, "mobile");
                if (m == null || m.isEmpty()) return o("code", 100001);
                s.checkCode(m, str(b, "validateCode"));
                a = s.byMobile(m);
                if (a == null) {
                    a = s.newAccount(m, null, str(b, "userName"));
                    if (str(b, "imgPath") != null) a.imgPath = str(b, "imgPath");
                }
                s.openIds.put(key, a);
            }
            return s.loginData(a);
        });
        // WeChat's sign-in service, answered as WeChat does (no envelope): the code that WeChat handed the
        // app gets a token and an openid, the token gets the user.
        Map<String, String> wxTokens = new HashMap<>();
        s.on("GET", "/sns/oauth2/access_token", r -> {
            if (r.s("code") == null || r.s("code").isEmpty()) return new Raw(o("errcode", 40029, "errmsg", "invalid code"));
            String token = UUID.randomUUID().toString().replace("-", "");
            wxTokens.put(token, "wx-" + r.s("code"));
            return new Raw(o("access_token", token, "expires_in", 7200, "refresh_token", token + "r", "openid", wxTokens.get(token)));
        });
        s.on("GET", "/sns/userinfo", r -> {
            String openid = wxTokens.get(r.s("access_token"));
            if (openid == null || !openid.equals(r.s("openid"))) return new Raw(o("errcode", 40001, "errmsg", "invalid credential"));
            return new Raw(o("openid", openid, "nickname", "微信用户", "headimgurl", ""));
        });
        s.on("GET", "/app/api/Version/checkForUpdates", r -> s.version);
    }
}
