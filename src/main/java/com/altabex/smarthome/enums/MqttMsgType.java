/*
 * Lists the message types carried over MQTT as the strings getType returns, such as
 * "sensor_report"; every constant passes its string, so the no-argument constructor, which would
 * leave type null, goes unused.
 */
package com.altabex.smarthome.enums;

public enum MqttMsgType {
    DEL_DEVICES("del_devices"),
    ACK("ack"),
    ADD_DEVICES("add_devices"),
    SENSOR_REPORT("sensor_report"),
    ACTION_REPORT("action_report"),
    ONLINE_REPORT("online_report"),
    REPORT_ON_TIME("report_on_time"),//定时上报数据
    ONLINE("online"),
    OFFLINE("offline"),
    ROOM("room"),
    POWER_REPORT("power_report"),
    SCENE_OPEN_ADD("scene_open_add"),
    SCENE_OPEN_DELETE("scene_open_delete");

    private String type;


    MqttMsgType(String type) {
        this.type = type;
    }

    MqttMsgType() {
    }

    public String getType() {
        return type;
    }
}
