package com.altabex.smarthome.bean;

import java.io.Serializable;

/**
 * A family member: the user and its role in the family.
 */
public class Member implements Serializable {
    public User user;
    private Role role;

    public User getUser() {
        return user;
    }

    public Role getRole() {
        return role;
    }
}
