package com.altabex.smarthome.enums;

/**
 * Maps each property to the key string returned by getValue. Keys are case-sensitive and kept
 * exactly as written, including upper-case and camelCase ones.
 */
public enum DeviceProperty {
    //传感器数据
    ALARM_ON("alarm_on"),//布防状态
    PERCENTAGE_OF_BATTERY_POWER("percentage_of_battery_power"),//电池电量
    BATTERY_LEVEL("battery_level"),//电池电量
    VOLTAGE_STATUS("voltage_status"),//电压状态
    VOLTAGE("voltage"),//电压值
    ELECTRIC_CURRENT("electric_current"),//电流
    ELECTRICITY_CONSUMPTION("electricity_consumption"),//用电量
    ANTI_DISMANTLING("anti_dismantling"),//防拆状态

    //继电器插座
    SWITCH_STATUS("switch_status"),//开关状态
    SWITCH("switch"),//开关状态(布防状态)
    WIND_SPEED("wind_speed"),//风速

    //智能面板数据
    TEMPERATURE("temperature"),//面板上传温度
    HUMIDITY("humidity"),//面板上传湿度
    MODE("mode"),//面板上传运行模式
    NEW_WIND_SPEED("new_wind_speed"),//面板上传风速
    THERMOSTAT_WIND_SPEED("thermostat_wind_speed"),//面板上传风速
    THERMOSTAT_WIND_TYPE("thermostat_wind_type"),//面板上传电机状态
    //门锁数据
    SIREN("siren_on_off"),//警报器属性
    OPEN("open"),//开门设置
    LOCK_STATE("lock_state"),//上传门锁上电状态

    // PM2.5
    PM25("pm25"),
    PM10("pm10"),
    PM100("pm100"),
    ADD_DEVICES("add_devices"),
    //小太阳
    BRIGHTNESS("brightness"),//亮度
    COLOR("color"),//颜色
    /**
     * COLOR_SATURATION carries the same key as COLOR ("color"), so the key alone cannot tell these
     * two apart.
     */
    COLOR_SATURATION("color"),//RGB灯明度
    COLOR_TEMPERATURE("color_temperature"),//RGB灯色温
    LAMP_COLOR_TEMPERATURE("lamp_color_temperature"),//RGB灯色温
    RGB_COLOR("rgb_color"),//RGB灯颜色
    RED("red"),//红
    GREEN("green"),//绿
    BLUE("blue"),//蓝

    //空气监测仪
    CO2("CO2"),//二氧化碳
    VOC("VOC"),//VOC
    FORMALDEHYDE("formaldehyde"),//甲醛
    INFRARED_CONTROL("code_group_control"),//红外宝属性
    INFRARED_STUDY("code_group_study"),//红外宝学习
    LOCATION("location"),//定位

    LIGHTING("lighting"),//衣物烘干灯光开关
    DISINFECTION("disinfection"),//消毒开关
    AIR_DRYING("air_drying"),//风干
    OVEN_DRYING("oven_drying"),//热风烘干
    SLEEP_REAL_TIME("realtime_data"),//实时数据上传

    /**
     * These keys are camelCase or abbreviated rather than snake_case.
     */
    HUMAN_TRAFFIC("peopleCnt"),//人流量
    PEOPLE_COUNTING("inOutCount"), //客流统计
    RADAR_LIGHT_BRIGHTNESS("lve"), //明暗值
    AIR_DEVICES_NUMBERS("air_devices_numbers"),//查询空调设备
    AIR_DEVICES_CONTROLLER("air_conditioning_controller_switch"),//控制设备开关
    AIR_DEVICES_CONTROLLER_MODE("air_conditioning_controller_mode"),//空调控制器模式
    AIR_DEVICES_CONTROLLER_SPEED("air_conditioning_controller_speed"),//风速
    AIR_DEVICES_CONTROLLER_TEMP("air_conditioning_controller_temperature"),//空调控制器温度
    ;




    /**
     * The key string for this property. It is final and set once per constant.
     */
    private final String value;

    public String getValue() {
        return value;
    }

    DeviceProperty(String value) {
        this.value = value;
    }
}
