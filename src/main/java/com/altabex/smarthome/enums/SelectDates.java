/*
 * Date ranges for filtering records, each paired with the code "1" to "4" that getDesc returns.
 */
package com.altabex.smarthome.enums;

public enum SelectDates {

    TODAY("1"),//今天
    THIS_WEEK("2"),//本周
    THIS_MONTH("3"),//本月
    ALL_RECORD("4"),//全部记录

    ;
    private final String desc;

    public String getDesc() {
        return desc;
    }

    SelectDates(String desc) {
        this.desc = desc;
    }
}
