package com.altabex.smarthome.bean.map;

import java.io.Serializable;
import java.util.List;

/**
 * An administrative area with its sub-areas; level is country, province, city, district or
 * street.
 */
public class RegionBean implements Serializable {
    private String adcode;
    private String name;
    private String level;
    private List<RegionBean> districts;

    public String getAdCode() {
        return adcode;
    }

    public String getName() {
        return name;
    }

    public String getLevel() {
        return level;
    }

    public List<RegionBean> getDistricts() {
        return districts;
    }
}
