/*
 * Catalogues the supported device kinds, each with an English code from getEn, a Chinese label, an
 * integer type and optional off/on drawable ids. Four constructors cover the combinations of these
 * arguments. Whatever a constructor leaves out stays at the Java default, 0 for type and both
 * icons, so getType, getOnIcon and getOffIcon return 0 for those entries. getEn falls back to the
 * constant's name when its code is empty.
 */
package com.altabex.smarthome.enums;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.altabex.smarthome.R;

public enum DeviceType {
    //RGB彩灯：1
    RGB_LAMP(1, "RGB_LAMP", "RGB彩灯"),
    /**
     * Has the same type 1 and the same kind of lamp as RGB_LAMP; only its code "RGB_LAMP_RGB" and
     * its label set it apart.
     */
    TIANGONG_RGB_LAMP(1, "RGB_LAMP_RGB", "天工RGB彩灯"),

    //紧急按钮：2
    SOS(2, "SOS", "紧急按钮", R.drawable.icon_sos_off, R.drawable.icon_sos_on),

    //门磁传感器：2
    CONTACTSWITCH_SENSOR(2, "CONTACTSWITCH_SENSOR", "门磁传感器", R.drawable.icon_contactswitch_off, R.drawable.icon_contactswitch_on),

    //一氧化碳传感器：2
    CARBON_SENSOR(2, "CARBON_SENSOR", "一氧化碳传感器", R.drawable.icon_co_off, R.drawable.icon_co_on),

    //烟雾传感器：2
    SMOKE_SENSOR(2, "SMOKE_SENSOR", "烟雾传感器", R.drawable.icon_smoke_off, R.drawable.icon_smoke_on),

    //人体传感器：2
    MOTION_SENSOR(2, "MOTION_SENSOR", "人体传感器", R.drawable.icon_motion_off, R.drawable.icon_motion_on),

    //水位传感器：2
    WATER_SENSOR(2, "WATER_SENSOR", "水位传感器", R.drawable.icon_water_off, R.drawable.icon_water_on),

    //燃气传感器
    GAS_SENSOR(2, "GAS_SENSOR", "", R.drawable.icon_gas_off, R.drawable.icon_gas_on),

    //温湿度传感器：0
    TEMPERATURE_AND_HUMIDITY_SENSOR(0, "TEMPERATURE_AND_HUMIDITY_SENSOR", "温湿度传感器"),

    //智能插座：1
    SMART_PLUG(1, "SMART_PLUG", "智能插座"),
    MAINS_POWER_OUTLET(1, "MAINS_POWER_OUTLET", "电源插座"),
    DIMMER_SWITCH(1, "DIMMER_SWITCH", "调光开关"),

    //光照传感器：
    LIGHT_SENSOR("LIGHT_SENSOR", "光照传感器"),

    //红外宝
    INFRARED_CONTROL("INFRARED_CONTROL", "红外宝"),

    //网关：
    GATEWAY("gateway", "智能网关"),
    /**
     * Has the same Chinese label as GATEWAY, so only the code "gateway_v2" separates the two.
     */
    VENSI_GATEWAY("gateway_v2", "智能网关"),

    //声光报警器
    SIREN("SIREN", "声光报警器"),

    //开关：1
    ON_OFF_SWITCH(1, "ON_OFF_SWITCH", "开关"),

    //窗帘电机：1
    WINDOW_COVERING(1, "WINDOW_COVERING", "窗帘"),
    CURTAIN_MOTOR(1, "CURTAIN_MOTOR", "开合帘窗帘"),

    //情景开关
    SCENE_SWITCH("SCENE_SWITCH", "情景开关"),

    //无线情景开关
    WIRELESS_SCENE_SWITCH("WIRELESS_SCENE_SWITCH", "无线情景开关"),

    //门锁
    DOOR_LOCK("DOOR_LOCK", "门锁"),

    //新风面板
    NEW_WIND_PANEL("NEW_WIND_PANEL", "新风面板"),

    //温控器：
    THERMOSTAT(1, "THERMOSTAT", "温控器"),

    //PM2.5
    PM25("PM25", "PM2.5"),

    //空气盒子
    AIR_SENSOR("AIR_SENSOR", "空气盒子"),
    //晾衣架
    CLOTHES_DRYER("CLOTHES_DRYER", "晾衣架"),
    //睡带
    SLEEP_BELT("SLEEP_DETECTO", "睡带"),

    //燃气阀门
    GAS("GAS_VALVE", "燃气阀"),
    //水阀门
    WATER("WATER_VALVE", "水阀"),
    //雷达灯
    RADAR_LAMP("RADAR_LAMP", "雷达灯"),
    //空调网关
    AIR_CONDITION_GATEWAY("AIR_GATEWAY", "空调网关"),
    //新智能插座
    NEW_SWITCH("NEW_SWITCH", "新智能插座"),


    UNKNOWN("UNKNOWN", "未知");

    /**
     * Entries built without a type keep 0, the same value TEMPERATURE_AND_HUMIDITY_SENSOR sets
     * explicitly, so a 0 does not tell the two cases apart.
     */
    private int type;
    private String en;
    private String cn;
    /**
     * Drawable resource ids, left at 0 for entries created without icons, such as RGB_LAMP or
     * GATEWAY.
     */
    private int offIcon;
    private int onIcon;

    DeviceType(String en, String cn) {
        this.en = en;
        this.cn = cn;
    }

    DeviceType(int type, String en, String cn) {
        this.type = type;
        this.en = en;
        this.cn = cn;
    }

    DeviceType(String en, String cn, @DrawableRes int offIcon, @DrawableRes int onIcon) {
        this.en = en;
        this.cn = cn;
        this.offIcon = offIcon;
        this.onIcon = onIcon;
    }

    DeviceType(int type, String en, String cn, @DrawableRes int offIcon, @DrawableRes int onIcon) {
        this.type = type;
        this.en = en;
        this.cn = cn;
        this.offIcon = offIcon;
        this.onIcon = onIcon;
    }

    /**
     * A null or empty code falls back to name(); otherwise the stored code is returned unchanged,
     * so GATEWAY gives "gateway" and SLEEP_BELT gives "SLEEP_DETECTO" rather than the constant
     * name.
     */
    public String getEn() {
        if (TextUtils.isEmpty(en))
            return name();

        return en;
    }

    public int getOnIcon() {
        return onIcon;
    }

    public int getOffIcon() {
        return offIcon;
    }

    public int getType() {
        return type;
    }
}
