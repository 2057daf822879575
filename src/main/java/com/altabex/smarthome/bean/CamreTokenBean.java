/*
 * Access token string with its expiry stored as a primitive long, which reads 0 when never set.
 */
package com.altabex.smarthome.bean;

public class CamreTokenBean  {
    public String accessToken;
    public long expireTime;
}
