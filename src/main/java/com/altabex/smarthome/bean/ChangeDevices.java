/*
 * Groups two DeviceVO lists, a list of bare Long ids and one endpoint record with a home id, a
 * message, a message type and an int code.
 */
package com.altabex.smarthome.bean;

import java.util.List;

public class ChangeDevices  {
    public List<DeviceVO> addHomeDevices;
    public List<DeviceVO> changeHomeDevices;
    public List<Long> homeDevices;
    public SceneSwitchDeviceBean.HomeDeviceEndpointsBean homeDeviceEndpoint;
    public String homeId;
    public String msg;
    public String msgType;
    public int code;
}
