/*
 * Serializable scene record that a multi-type adapter shows as item type 2, and whose parts can
 * also appear as list items of their own. Conditions hang off the scene as devices, then each
 * device's endpoints, then per-endpoint conditions of property, operator and value. Tasks follow
 * the same path through devices, endpoints and property-value pairs. Scene tasks, a schedule, a
 * time window and a condition type sit beside them. The nested types report item types 2 to 5,
 * with the schedule sharing 2 with the scene itself, so an adapter registering these numbers
 * renders each kind with its own layout.
 */
package com.altabex.smarthome.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class SceneListBean  implements Serializable, MultiItemEntity {

    /**
     * Ids and endpoint are boxed Longs here, whereas SceneSwitchDeviceBean keeps scene ids as
     * strings, so converting between the two needs parsing.
     */
    public Long           sceneId;
    public String         sceneName;
    public String         sceneType;

    public String         iconPath;
    public String         sceneStatus;
    public String         displayStatus;
    public Long           homeId;
    public Long           creatorId;
    public Long           deviceId;
    public Long           endpoint;

    /**
     * Like every reference field here, these stay null until assigned, so check them before
     * dereferencing.
     */
    public SceneConditionTimeBean   sceneConditionTime;

    public SceneConditionTypeBean sceneConditionType;
    public SceneScheduleBean      sceneSchedule;
    public List<SceneConditionInfosBean> sceneConditionInfos;
    public List<SceneTaskDeavicesBean> sceneTaskDeavices;
    public List<SceneTaskSecensBean> sceneTaskSecens;

    @Override
    public int getItemType() {
        return 2;
    }

    public static class SceneConditionTimeBean implements Serializable {
        public String sceneConditionTimeId;
        public String sceneId;
        public String startTime;
        public String endTime;
        public String favWeekday;
    }

    public static class SceneConditionTypeBean implements Serializable{
        public String sceneConditionTypeId;
        public String sceneId;
        /**
         * Primitive int, so it reads 0 when never set, unlike the Boolean choose in
         * SceneConditionsBean, which can be null.
         */
        public int    choose;
    }

    public static class SceneScheduleBean implements Serializable, MultiItemEntity {
        public Long   scheduleId;
        public Long   sceneId;
        public String scheOpTime;
        //定时周期
        public String scheFavWeekday;




        /**
         * Boxed, so it can be null when unset, and unboxing it then throws NullPointerException.
         */
        public Integer scheRepeat;

        @Override
        public int getItemType() {
            return 2;
        }
    }

    /**
     * Item type 3 is also DeviceVO's, so in an adapter holding both they render with the same
     * layout.
     */
    public static class SceneConditionInfosBean implements Serializable,MultiItemEntity {
        public Long   sceneId;
        //设备Id
        public Long   deviceId;
        public String deviceNick;
        public String iconPath;
        public String deviceType;
        public List<ConditionEndpointsBean> conditionEndpoints;

        @Override
        public int getItemType() {
            return 3;
        }

        public static class ConditionEndpointsBean implements Serializable {
            //路号
            public String                    endpoint;
            public List<SceneConditionsBean> sceneConditions;

            /**
             * One condition on an endpoint: a property, an operator string and the value to
             * compare, with dataType kept as text.
             */
            public static class SceneConditionsBean implements Serializable {
                public Long    sceneConditionId;
                //功能
                public String  property;
                public String  dataType;
                public String  operator;
                public String  value;
                public Boolean choose;

            }
        }
    }

    public static class SceneTaskDeavicesBean implements Serializable,MultiItemEntity {
        public Long   taskId;
        public Long   sceneId;
        public String deviceNick;
        public String iconPath;
        public String deviceType;
        public Long   taskTargeId;
        public String taskType;

        public String property;
        public String value;
        public List<TaskEndpointsBean> taskEndpoints;


        /*
         *终端
         * */
        public static class TaskEndpointsBean implements Serializable{
            //路号
            public String                endpoint;
            public String                endpointName;
            public List<SceneTasksBean>  sceneTasks;

            /*功能*/
            public static class SceneTasksBean implements Serializable{
                public Long   taskId;
                //功能
                public String property;
                public String value;
            }
        }


        @Override
        public int getItemType() {
            return 4;
        }
    }

    /**
     * Same flat fields as a task device but without an endpoint tree; reported as item type 5.
     */
    public static class SceneTaskSecensBean implements Serializable,MultiItemEntity{

        public Long sceneId;
        public Long taskId;
        public String    deviceNick;
        public String  iconPath;
        public String   deviceType;
        public Long taskTargeId;
        public String taskType;
        //功能
        public String property;
        public String value;

        @Override
        public int getItemType() {
            return 5;
        }
    }


}
