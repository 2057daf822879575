/*
 * Serializable wrapper around a single list of DeviceVO entries, held in the field vo.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;
import java.util.List;

public class BigBean  implements Serializable {
    public List<DeviceVO> vo;
}
