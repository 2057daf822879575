/*
 * Serializable record tying a home device endpoint to a scene endpoint and a scene-open id.
 * Creator and updater ids are boxed Longs, and everything else is a string, including the times.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;

public class NewSceneSwitchDeviceBean  implements Serializable {

    public String sceneDeviceId;
    public String homeDeviceId;
    public String sceneEndpoint;
    public String sceneOpenId;
    public Long createBy;
    public Long updateBy;
    public String createTime;
    public String updateTime;
    public String status;
    public String remark;
    public String appId;
    public String scope;
    public String type;
    public String endpoint;
    public String name;
    public String commandStatus;
    public String iconPath;
}
