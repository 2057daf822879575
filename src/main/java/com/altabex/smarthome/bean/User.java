package com.altabex.smarthome.bean;

import java.io.Serializable;

/**
 * An account: what login, registration and the third-party sign-in send, and what the server
 * answers for the logged-in user.
 */
public class User implements Serializable {
    public Long userId;
    public String mobile;
    public String password;
    public String userName;
    public String imgPath;
    /** Empty for phone login; "qq" or "wechat" for a third-party sign-in. */
    public String accountType;
    public String accessToken;
    public String oepenId;
    public String validateCode;
    public String access_token;
    public String refresh_token;

    public Long getId() {
        return userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
