/*
 * Holds one private string, msg_mode, reached through its getter and setter. The explicit
 * no-argument constructor does nothing else.
 */
package com.altabex.smarthome.bean;

public class JpushReceiveBean {

    public JpushReceiveBean() {
    }

    private String msg_mode;

    public String getMsg_mode() {
        return msg_mode;
    }

    public void setMsg_mode(String msg_mode) {
        this.msg_mode = msg_mode;
    }
}
