/*
 * Serializable link between a scene-opening id and endpoint, a property, and one task entry reused
 * from SceneListBean.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;

public class BindSceneSwitchBean  implements Serializable {
    public String sceneOpenId;
    public String sceneOpenEndpoint;
    public String property;
    public SceneListBean.SceneTaskDeavicesBean sceneTaskInfo;
}
