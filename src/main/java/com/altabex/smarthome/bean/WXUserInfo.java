package com.altabex.smarthome.bean;

/**
 * WeChat's answer to the user-info call; the field names are the JSON keys.
 */
public class WXUserInfo {
    public String openid;
    public String nickname;
    public String headimgurl;
}
