package com.altabex.smarthome.bean;

/**
 * WeChat's answer to the access-token calls; the snake_case names are the JSON keys.
 */
public class WXEnterBean {
    public String access_token;
    public int expires_in;
    public String refresh_token;
    public String openid;
}
