package com.altabex.smarthome.utils.testcheck;

import java.util.List;

/**
 * Single choice over a list of checkable items.
 */
public class CheckUtils {

    /**
     * Checks the item at position and unchecks every other item of the list.
     */
    public static void getSingleCheck(List<? extends BaseCheckBean> list, int position) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setCheck(i == position);
        }
    }
}
