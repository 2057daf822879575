package com.altabex.smarthome.bean;

import java.util.List;

/**
 * Weather of an area: the live report and the forecasts. Every value is kept as a string.
 */
public class WeatherBean {
    public List<LivesBean> lives;
    public List<ForecastsBean> forecasts;

    public static class LivesBean {
        public String weather;
        public String temperature;
        public String humidity;
    }

    public static class ForecastsBean {
        public List<CastsBean> casts;

        /**
         * One day of a forecast.
         */
        public static class CastsBean {
            public String daytemp;
            public String nighttemp;
        }
    }
}
