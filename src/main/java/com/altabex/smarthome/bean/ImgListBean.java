/*
 * Serializable image entry extending BaseCheckBean. Its int id and long times are primitives that
 * default to 0 when unset.
 */
package com.altabex.smarthome.bean;

import com.altabex.smarthome.utils.testcheck.BaseCheckBean;

import java.io.Serializable;

public class ImgListBean extends BaseCheckBean implements Serializable {

	public long createTime;
    public int id;
    public String imgType;
    public String imgUrl;
    public String position;
    public String status;
    public String sysType;

    public long updateTime;
}
