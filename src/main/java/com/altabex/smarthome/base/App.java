package com.altabex.smarthome.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;

import com.altabex.comomlib.net.RetrofitManager1;
import com.altabex.smarthome.activity.user.LoginActivity;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.socket.MqttUtil;
import com.altabex.smarthome.utils.LanguageUtil;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * The application: the API client, the logged-in user and the current family, kept in SPUtils so
 * they survive a restart.
 */
public class App extends Application {
    /** Base URL of the cloud API; the "test_ip" setting (set from the login logo) replaces it. */
    private static final String BASE_URL = "https://api.smarthome.example/";
    private static final String APP_ID = "smarthome-android";
    private static final String KEY_TEST_IP = "test_ip";
    private static final String KEY_USER = "cur_user";
    private static final String KEY_FAMILY = "cur_family";
    private static final String KEY_FAMILIES = "save_family";

    private static App instance;
    private static Handler handler;
    private static int mainThreadId;
    private static ApiService apiService;
    private static String apiBaseUrl;

    private final Gson gson = new Gson();
    private User curUser;
    private FamilyData curFamily;
    private List<FamilyData> saveFamily;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        handler = new Handler();
        mainThreadId = Process.myTid();
        Utils.init(this);
        LanguageUtil.initLanguage(this);
        RetrofitManager1.init(this, APP_ID);
    }

    public static App getInstance() {
        return instance;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * The API client for the current base URL: the "test_ip" setting when it is set, else the
     * cloud's. A changed setting takes effect on the next call.
     */
    public static synchronized ApiService getApiService() {
        String url = SPUtils.getInstance().getString(KEY_TEST_IP);
        if (TextUtils.isEmpty(url)) {
            url = BASE_URL;
        }
        if (apiService == null || !url.equals(apiBaseUrl)) {
            RetrofitManager1.setBaseUrl(url);
            apiService = RetrofitManager1.create(ApiService.class);
            apiBaseUrl = url;
        }
        return apiService;
    }

    public User getCurUser() {
        if (curUser == null) {
            curUser = read(KEY_USER, User.class);
        }
        return curUser;
    }

    public void setCurUser(User user) {
        curUser = user;
        SPUtils.getInstance().put(KEY_USER, user == null ? "" : gson.toJson(user));
    }

    public FamilyData getCurFamily() {
        if (curFamily == null) {
            curFamily = read(KEY_FAMILY, FamilyData.class);
        }
        return curFamily;
    }

    public void setCurFamily(FamilyData family) {
        curFamily = family;
        SPUtils.getInstance().put(KEY_FAMILY, family == null ? "" : gson.toJson(family));
    }

    /** The current family's id, or -1 when there is none. */
    public long getCurFamilyId() {
        FamilyData family = getCurFamily();
        return family == null || family.getId() == null ? -1 : family.getId();
    }

    /** The families of the user as last loaded. */
    public List<FamilyData> getSaveFamily() {
        if (saveFamily == null) {
            String json = SPUtils.getInstance().getString(KEY_FAMILIES);
            if (!TextUtils.isEmpty(json)) {
                saveFamily = gson.fromJson(json, new TypeToken<List<FamilyData>>() {
                }.getType());
            }
        }
        return saveFamily;
    }

    /** The saved family with the current family's id, or null when none of them has it. */
    public FamilyData getSavedCurFamily() {
        List<FamilyData> families = getSaveFamily();
        if (families != null) {
            long curFamilyId = getCurFamilyId();
            for (FamilyData family : families) {
                if (curFamilyId == family.getId()) {
                    return family;
                }
            }
        }
        return null;
    }

    public void setSaveFamily(List<FamilyData> families) {
        saveFamily = families;
        SPUtils.getInstance().put(KEY_FAMILIES, families == null ? "" : gson.toJson(families));
    }

    /** Whether the user manages the current family (role 100001), which devices, rooms and scenes need. */
    public boolean isRole() {
        FamilyData family = getCurFamily();
        return family != null && family.getRoleId() != null && family.getRoleId() == 100001;
    }

    /**
     * Starts the third-party push service, which no registry serves and this build leaves out:
     * live reports reach the app over MQTT (MqttUtil), which the home page starts beside this.
     */
    public void startPush() {
    }

    /**
     * Ends the session on this device: drops the tokens, the login flag and the family, stops the
     * live connection and opens the login screen. The user is kept so its phone is filled in.
     */
    public static void logout(Context context) {
        SPUtils.getInstance().put("access_token", "");
        SPUtils.getInstance().put("refresh_token", "");
        SPUtils.getInstance().put("is_enter", false);
        instance.setCurFamily(null);
        instance.setSaveFamily(null);
        MqttUtil.getInstance().disconnect();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    private <T> T read(String key, Class<T> type) {
        String json = SPUtils.getInstance().getString(key);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, type);
    }
}
