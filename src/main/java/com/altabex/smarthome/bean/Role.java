/*
 * Serializable role with an id and a permission name.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;

public class Role implements Serializable {

    /**
     * Starts at 100000 rather than null. getId and setId read and write this field under the name
     * id.
     */
    private Integer homeRoleId = 100000;

    private String permName;

    public Integer getId() {
        return homeRoleId;
    }

    public void setId(Integer id) {
        this.homeRoleId = id;
    }

    public String getPermName() {
        return permName;
    }

    public void setPermName(String permName) {
        this.permName = permName;
    }
}
