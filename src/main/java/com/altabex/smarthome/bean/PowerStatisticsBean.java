/*
 * Serializable pair of a day string and its value, which is also a string.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;

public class PowerStatisticsBean  implements Serializable {
    public String triggerDay;
    public String dayValue;
}
