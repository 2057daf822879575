/*
 * One endpoint, property and value triple, all strings.
 */
package com.altabex.smarthome.bean;

public class OperationBean  {
    public String endpoint;
    public String property;
    public String value;
}
