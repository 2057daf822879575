/*
 * Serializable pair of a device name and an attribute value, both kept as strings.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;

public class AirCGvalueBean implements Serializable{
    public String device_name;
    public String attribute_value;
}
