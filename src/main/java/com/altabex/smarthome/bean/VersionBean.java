/*
 * Version record: the version code is an int, while the name, times, upgrade way and URL are
 * strings.
 */
package com.altabex.smarthome.bean;

public class VersionBean {
    public int apkVersionsCode;    //当前版本号
    public String apkName;    //当前包名称
    public String createTime;    //创建时间
    public String updateTime;    //更新时间
    public String upgradeWay;
    public String apkUrl;    //url
}
