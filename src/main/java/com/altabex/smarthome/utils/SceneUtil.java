/*
 * Turns scene repeat settings into display text. The text comes from localized string resources
 * through the App instance.
 */
package com.altabex.smarthome.utils;

import android.text.TextUtils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.base.App;

import java.util.Arrays;
import java.util.List;

public class SceneUtil {
    /**
     * Maps a comma-separated list of day codes, where "1" is Sunday and "7" is Saturday, to
     * localized day names joined with "、". For example, "2,4" gives the Monday and Wednesday
     * strings separated by "、". An empty or null input returns null.
     */
    public static String getTimeRight(String time) {
        if (!TextUtils.isEmpty(time)) {
            String[] weekArray = time.split(",");
            List<String> weeks = Arrays.asList(weekArray);
            if (weeks != null && weeks.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < weeks.size(); i++) {
                    // Codes are matched as exact strings, so " 2" or "8" appends no name, but the
                    // separator is still added.
                    switch (weeks.get(i)) {
                        case "1":
                            builder.append(App.getInstance().getString(R.string.sunday));
                            break;
                        case "2":
                            builder.append(App.getInstance().getString(R.string.monday));
                            break;
                        case "3":
                            builder.append(App.getInstance().getString(R.string.tuesday));
                            break;
                        case "4":
                            builder.append(App.getInstance().getString(R.string.wednesday));
                            break;
                        case "5":
                            builder.append(App.getInstance().getString(R.string.thursday));
                            break;
                        case "6":
                            builder.append(App.getInstance().getString(R.string.friday));
                            break;
                        case "7":
                            builder.append(App.getInstance().getString(R.string.saturday));
                            break;
                    }
                    // The separator goes after every entry except the last. As a result "1,9"
                    // yields the Sunday name followed by a trailing "、".
                    if (i != weeks.size() - 1) {
                        builder.append("、");
                    }

                }
                return builder.toString();
            }
        }
        return null;
    }

    /**
     * 重复类型 ： 1：只运行一次， 2：每天， 3：工作日，4：自定义
     * @param runTimes 重复类型
     * @param loops  loops为重复逻辑
     * @return 重复类型的显示文字
     */
    public static String getRepetitionText(int runTimes, String loops) {
        // Stays null for any runTimes outside 1 to 4, and the method then returns null.
        String text = null;
        switch (runTimes) {
            case 1:
                text = App.getInstance().getResources().getString(R.string.only_once);
                break;
            case 2:
                text = App.getInstance().getResources().getString(R.string.everyday);
                break;
            case 3:
                text = App.getInstance().getResources().getString(R.string.weekdays);
                break;
            case 4:
                // A custom repeat uses the loops string as a day-code list, and returns null when
                // loops is empty.
                text = getTimeRight(loops);
                break;
        }
        return text;
    }
}
