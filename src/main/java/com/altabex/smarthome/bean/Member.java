package com.altabex.smarthome.bean;

import com.altabex.smarthome.base.App;

import java.io.Serializable;

/**
 * A family member: the user and its role in the family.
 */
public class Member implements Serializable {
    public User user;
    private Role role;
    private Long homeId;

    public User getUser() {
        return user;
    }

    public Role getRole() {
        return role;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public void setRole(Role role) {
        this.role = role;
    }

    public Long getHomeId() {
        return homeId;
    }

    public void setHomeId(Long homeId) {
        this.homeId = homeId;
    }

    /** Whether this member is the logged-in user. */
    public boolean isSelf() {
        User cur = App.getInstance().getCurUser();
        return user != null && cur != null && user.userId != null && user.userId.equals(cur.userId);
    }
}
