/*
 * Serializable detail record: a device's nickname, name and status strings alongside a list of
 * DeviceVO entries.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceDetailBean implements Serializable {
    public List<DeviceVO> list;
    public String deviceNick;
    public String deviceName;
    public String deviceStatus;
}
