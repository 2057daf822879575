/*
 * Token pair with an expiry and two product counts, all ints that read 0 when unset.
 */
package com.altabex.smarthome.bean;

public class TokenBean {

    public String access_token;
    public String refresh_token;
    public int expires_in;
    public int developingProductCount;
    public int publishedProductCount;
}
