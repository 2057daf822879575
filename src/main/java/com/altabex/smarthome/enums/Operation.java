/*
 * Gives each control operation its command code through getValue. Constants declared without a
 * code, ADD_SCENE through OPEN and SET_TEMPERATURE, return null, while NONE returns ""; codes
 * repeat, e.g. ON, LOW, UNLOCK and EXECUTE are all "01".
 */
package com.altabex.smarthome.enums;

public enum Operation {
    OFF("00"),
    ON("01"),
    STOP("02"),

    LOW("01"),//低档位
    MEDIUM("02"),//中档位
    HIGH("03"),//高档位
    AUTO("05"),//自动

    LOCK("00"),//门锁-锁门
    UNLOCK("01"),//门锁--开门

    COOL("03"),//制冷
    HOT("04"),//制热

    ADD_SCENE,
    DEL_SCENE,
    CALL_SCENE,
    MODIFY_SCENE_NAME,
    SET_LAMP_COLOR,
    SET_LAMP_BRIGHTNESS,
    SET_COLOR_TEMPERATURE,
    ADD_DEVICES,
    DEL_DEVICES,
    OPEN,
    SET_TEMPERATURE,//设备温度
    EXECUTE("01"),//执行（定时和联动使用）
    NONE("");//无

    String value;

    Operation() {

    }

    Operation(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
