/*
 * Serializable record of a device id and a property with two value strings; every number is kept
 * as text.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;

public class ElectricityConsumptionBean  implements Serializable {
    public String deviceId;
    public String property;
    public String curDayValue;
    public String curMonthValue;
}
