package com.altabex.smarthome.bean;

import java.io.Serializable;

/**
 * One point of a radar lamp's people-flow report: people in and out, and when it was received.
 */
public class HumanTrafficBean implements Serializable {
    private int peopleIn;
    private int peopleOut;
    private String receiveTime;

    public int getPeopleIn() {
        return peopleIn;
    }

    public int getPeopleOut() {
        return peopleOut;
    }

    public String getReceiveTime() {
        return receiveTime;
    }
}
