/*
 * BLE exception for a lost connection. It passes the fixed code 500 and the given message to
 * BleException.
 */
package com.clj.fastble.exception;

public class DisconnectedException extends BleException {

    public DisconnectedException(String text) {
        super(500, text);
    }
}
