package com.altabex.smarthome.utils.testcheck;

import java.io.Serializable;

/**
 * A list item that can be checked, such as a room or a picture in a single-choice list.
 */
public class BaseCheckBean implements Serializable {

    private boolean check;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
