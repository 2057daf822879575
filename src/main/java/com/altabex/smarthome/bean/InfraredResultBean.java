package com.altabex.smarthome.bean;

/**
 * The code-library match report of an infrared device; result "00" means matched.
 */
public class InfraredResultBean {
    private String result;

    public String getResult() {
        return result;
    }
}
