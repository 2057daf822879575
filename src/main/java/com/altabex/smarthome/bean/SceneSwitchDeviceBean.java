/*
 * Serializable pairing of a scene's info, including its open tasks, with a list of home device
 * endpoints. Scene, home and device ids here are strings, though creatorId is a boxed Long. The
 * task and endpoint types extend BaseCheckBean.
 */
package com.altabex.smarthome.bean;

import com.altabex.smarthome.utils.testcheck.BaseCheckBean;

import java.io.Serializable;
import java.util.List;

public class SceneSwitchDeviceBean  implements Serializable {

    public SceneInfoBean sceneInfo;
    public List<HomeDeviceEndpointsBean> homeDeviceEndpoints;

    public static class SceneInfoBean implements Serializable {

        public String sceneId;
        public String sceneName;
        public String sceneType;
        public String iconPath;
        public String status;
        public String sceneStatus;
        public String homeId;
        public Long creatorId;
        public String deviceId;

        public List<SceneOpenTaskInfosBean> sceneOpenTaskInfos;

        /**
         * Each open task names its endpoints and task target and holds a single product function,
         * not a list as DeviceVO does.
         */
        public static class SceneOpenTaskInfosBean extends BaseCheckBean implements Serializable{

            public String sceneId;
            public String sceneDeviceId;
            public String endpoint;
            public String taskId;
            public String taskTargeId;
            public String taskType;
            public String sceneEndpoint;
            public String iconPath;
            public String deviceType;
            public String deviceNick;
            public ProductFunctionsBean productFunction;

            /**
             * Distinct from DeviceVO's ProductFunctionsBean of the same simple name and holds only
             * value and identifier, so a reference must be qualified by its outer class.
             */
            public static class ProductFunctionsBean implements Serializable{
                public String value;
                public String identifier;
            }
        }
    }

    /**
     * Also used by ChangeDevices for its single endpoint record.
     */
    public static class HomeDeviceEndpointsBean extends BaseCheckBean implements Serializable {

        public String homeDeviceId;
        public String endpoint;
        public String type;
        public String deviceNick;
        public String iconPath;
    }
}
