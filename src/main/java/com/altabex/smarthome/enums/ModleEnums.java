/*
 * Holds state strings for on/off, heating mode, door-unlock methods and fan levels, all lower case
 * except PAY_BY_CARD's "Pay_by_card"; the no-argument constructor would leave state null but no
 * constant uses it.
 */
package com.altabex.smarthome.enums;

public enum ModleEnums {
    ON("on"),
    OFF("off"),
    COLD("cold"),
    HOT("hot"),

    //开门模式
    PASSWORD("password"),//密码开锁
    FINGERPRINT("fingerprint"),//指纹开锁
    PAY_BY_CARD("Pay_by_card"),//刷卡开锁
    LONG_RANGE("long_range"),//远程开锁
    //模式
    LOW("low"),//低档位
    MEDIUM("medium"),//中档位
    HIGH("high"),//高档位
    AUTO("auto"),//自动
    ;

    String state;

    ModleEnums() {

    }

    public String getState() {
        return state;
    }

    ModleEnums(String state) {
        this.state = state;
    }

}
