// Stand-in for the vendored device SDK's CallbackData (not served); written from this app's calls.
package com.pelrerex.sdk.manager;

/**
 * The outcome of one command. Status 0 is success; the SDK uses -1 for a missing link, -2 for a
 * reply that did not come in time, -3 for a failure the device reported, -4 for Bluetooth off and
 * -5 for bad arguments.
 */
public class CallbackData<T> {
    /**
     * Counters behind the METHOD_ ids of the manager interfaces. Each interface takes its ids from
     * its own counter, so the ranges stay apart.
     */
    public static short CALLBACK_TYPE_DEVICE = 1000;
    public static short CALLBACK_TYPE_SLEEPAID = 2000;
    public static short CALLBACK_TYPE_ALARM = 3000;
    public static short CALLBACK_TYPE_MUSIC = 4000;
    public static short CALLBACK_TYPE_LIGHT = 5000;

    private short callbackType;
    private short msgType;
    private short status;
    private byte[] data;
    private T result;

    public boolean isSuccess() {
        return status == 0;
    }

    public short getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(short callbackType) {
        this.callbackType = callbackType;
    }

    public short getMsgType() {
        return msgType;
    }

    public void setMsgType(short msgType) {
        this.msgType = msgType;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    /**
     * The raw content bytes of the reply, where there was one.
     */
    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "CallbackData [callbackType=" + callbackType + ", msgType=" + msgType + ", status=" + status
                + ", result=" + result + "]";
    }
}
