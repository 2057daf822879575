package com.altabex.smarthome.bean;

/**
 * The key-learning report of an infrared device; result "00" learned, "01" failed, "02" no room
 * for more keys.
 */
public class InfraredStudyBean {
    private String result;

    public String getResult() {
        return result;
    }
}
