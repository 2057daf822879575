package com.altabex.smarthome.bean;

import java.io.Serializable;

/**
 * Serializable record keyed by user, home and user-settings ids. The ids and remark are boxed
 * Longs that stay null when unset, while times and statuses are strings.
 */
public class MessagePushBean implements Serializable {
    public String appId;
    public Long createBy;
    public Long updateBy;
    public String createTime;
    public String updateTime;
    public String status;
    public Long remark;
    public Long userId;
    public String userSettingsId;
    public String scope;
    public String msgStatus;
    public Long homeId;
}
