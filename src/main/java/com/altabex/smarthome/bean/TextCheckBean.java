/*
 * A text with a check flag that starts false.
 */
package com.altabex.smarthome.bean;

public class TextCheckBean {
    public boolean check = false;
    public String text;
}
