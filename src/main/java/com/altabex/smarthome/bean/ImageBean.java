/*
 * Serializable image entry with a type and a URL, extending BaseCheckBean.
 */
package com.altabex.smarthome.bean;

import com.altabex.smarthome.utils.testcheck.BaseCheckBean;

import java.io.Serializable;

public class ImageBean extends BaseCheckBean implements Serializable {
    public String imgType;
    public String imgUrl;
}
