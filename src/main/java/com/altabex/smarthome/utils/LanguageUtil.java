/*
 * Sets the app's display language by replacing the locale in the resource configuration, choosing
 * English or Locale.CHINA. The choice comes from the saved "language" preference, or from the
 * system language on first run.
 */
package com.altabex.smarthome.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.SPUtils;

import java.util.Locale;

/**
 * 多语言切换
 */

public class LanguageUtil {

    /**
     * 切换语言
     * @param locale        目标语言
     */
    public static void  switchLanguage(Locale locale, Context context) {
        // 获取应用的资源管理器
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // The shared configuration object is changed in place and then pushed back, so resources
        // loaded after this call use the new locale.
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }

    /**
     * 初始化语言：未保存过时按系统语言选择（英语为0，其它为1），并保存所选语言
     **/
    public static void initLanguage(Context context) {
        // 100 marks "never saved", for example on first launch, and triggers detection from the
        // system locale.
        int current_language = SPUtils.getInstance().getInt("language", 100);
        if(current_language == 100) {
            // Any English locale gives 0, because only the language is compared, not the
            // country.
            if(Locale.getDefault().getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                current_language = 0;
            } else {
                current_language = 1;
            }
        }

        // A saved value other than 0 or 1 switches nothing, yet it is still written back
        // unchanged.
        switch (current_language) {
            case 0:
                switchLanguage(Locale.ENGLISH,  context);
                break;
            case 1:
                switchLanguage(Locale.CHINA,  context);
                break;
        }


        // Saving the choice means later calls skip system detection and keep this language.
        SPUtils.getInstance().put("language", current_language);

    }

}
