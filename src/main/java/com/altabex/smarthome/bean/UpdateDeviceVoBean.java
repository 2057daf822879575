/*
 * Three lists of T to create, delete and update, tagged with a source string; T is erased at
 * runtime.
 */
package com.altabex.smarthome.bean;

import java.util.List;

public class UpdateDeviceVoBean<T>  {
    public String from;
    public List<T> item2Create;
    public List<T> item2Delete;
    public List<T> item2Update;
}
