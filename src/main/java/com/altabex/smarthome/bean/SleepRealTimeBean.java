package com.altabex.smarthome.bean;

/**
 * The real-time report of a sleep belt.
 */
public class SleepRealTimeBean {
    private int heartRate;
    private int breathRate;

    public int getHeartRate() {
        return heartRate;
    }

    public int getBreathRate() {
        return breathRate;
    }
}
