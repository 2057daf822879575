// Stand-in for the FastBle library's BleException (not served); written from this app's calls.
package com.clj.fastble.exception;

import java.io.Serializable;

/**
 * A BLE failure with a numeric code and a description.
 */
public class BleException implements Serializable {

    private int code;
    private String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "' }";
    }
}
