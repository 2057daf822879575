/*
 * Serializable response made of four status strings and a list of LivesBean entries.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;
import java.util.List;

public class MianWeatherBean implements Serializable {

    public String status;
    public String count;
    public String info;
    public String infocode;
    public List<LivesBean> lives;

    /**
     * Every value, including temperature and humidity, is text, so parse it before doing
     * arithmetic.
     */
    public static class LivesBean {

        public String province;
        public String city;
        public String adcode;
        public String weather;
        public String temperature;
        public String winddirection;
        public String windpower;
        public String humidity;
        public String reporttime;
    }
}
