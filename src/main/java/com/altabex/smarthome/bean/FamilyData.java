package com.altabex.smarthome.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A family (home) with its location codes and the current user's role in it.
 */
public class FamilyData implements Serializable {
    private Long homeId;
    private String homeName;
    /** 100001 for the family's manager, 100000 for a plain member. */
    private Integer roleId;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    private String adCode;
    /** The family's rooms and all its devices as last loaded, kept with the saved family list. */
    private List<FamilyRoomBean> familyRoomBean;
    private List<DeviceVO> familyAllDeviceBean;

    public Long getId() {
        return homeId;
    }

    public void setId(Long id) {
        this.homeId = id;
    }

    public String getHomeName() {
        return homeName;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public Integer getRoleId() {
        return roleId;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    /** Families are the same family when their ids are equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof FamilyData && homeId != null && homeId.equals(((FamilyData) o).homeId);
    }

    @Override
    public int hashCode() {
        return homeId == null ? 0 : homeId.hashCode();
    }

    public List<FamilyRoomBean> getFamilyRoomBean() {
        return familyRoomBean;
    }

    public void setFamilyRoomBean(List<FamilyRoomBean> familyRoomBean) {
        this.familyRoomBean = familyRoomBean;
    }

    public List<DeviceVO> getFamilyAllDeviceBean() {
        return familyAllDeviceBean;
    }

    public void setFamilyAllDeviceBean(List<DeviceVO> familyAllDeviceBean) {
        this.familyAllDeviceBean = familyAllDeviceBean;
    }
}
