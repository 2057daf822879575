package com.alnerex.cameralibrary.bean;

/**
 * The envelope of the camera calls in RetofitService: code 0 means success, msg the server's
 * message, data the payload.
 */
public class BaseDataBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
