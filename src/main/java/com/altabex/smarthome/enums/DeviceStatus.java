/*
 * Maps device and curtain-motor states to the string codes sent for them; codes repeat, e.g. YES,
 * ON and DOWN all give "01", so a code alone does not identify one constant.
 */
package com.altabex.smarthome.enums;

public enum DeviceStatus {
    YES("01"),
    NO("00"),
    ONLINE("online"),
    OFFLINE("offline"),
    ON("01"),
    OFF("00"),
    UP("00"),//窗帘电机
    DOWN("01"),//窗帘电机
    PAUSE("02"),//窗帘电机
    ALLONOFF("all_on_off"),
    UNDER_VOLTAGE("undervoltage"),//低电压状态
    NORMAL_VOLTAGE("normal_voltage");//正常电压状态


    private final String value;

    public String getValue() {
        return value;
    }

    DeviceStatus(String value) {
        this.value = value;
    }
}
