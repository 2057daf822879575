/*
 * Profile fields named as they stand. ret and is_lost are ints that default to 0, and every other
 * field is a string, including year, level and the VIP flags.
 */
package com.altabex.smarthome.bean;

public class QQUserInfo {

    public int ret;
    public String msg;
    public int is_lost;
    public String nickname;
    public String gender;
    public String province;
    public String city;
    public String year;
    public String constellation;
    public String figureurl;
    public String figureurl_1;
    public String figureurl_2;
    public String figureurl_qq_1;
    public String figureurl_qq_2;
    public String is_yellow_vip;
    public String vip;
    public String yellow_vip_level;
    public String level;
    public String is_yellow_year_vip;
}
