/*
 * Plain string fields tying a scene and its opening endpoint to a home device endpoint, plus a
 * property and an icon path.
 */
package com.altabex.smarthome.bean;

public class BindSceneSwitchDeviceBean  {
    public String sceneId;
    public String sceneOpenId;
    public String homeDeviceId;
    public String sceneOpenEndpoint;
    public String endpoint;
    public String property;
    public String iconPath;
}
