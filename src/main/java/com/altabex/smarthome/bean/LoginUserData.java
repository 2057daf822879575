package com.altabex.smarthome.bean;

import java.io.Serializable;

/**
 * The login answer: the user with its tokens; code 100001 marks a third-party account that has
 * no phone bound yet.
 */
public class LoginUserData implements Serializable {
    public int code;
    private User user;

    public User getUser() {
        return user;
    }
}
