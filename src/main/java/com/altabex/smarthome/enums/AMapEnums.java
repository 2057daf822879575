package com.altabex.smarthome.enums;

/**
 * Region levels as getRegion names them in RegionBean.getLevel.
 */
public enum AMapEnums {
    PROVINCE("province"),
    CITY("city"),
    DISTRICT("district"),
    STREET("street");

    private final String value;

    public String getValue() {
        return value;
    }

    AMapEnums(String value) {
        this.value = value;
    }
}
