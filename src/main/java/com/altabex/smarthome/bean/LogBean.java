/*
 * Log record with private fields, a getter and setter for each, and a toString for printing.
 */
package com.altabex.smarthome.bean;

public class LogBean {

    private int id;
    private String subId;
    private String din;
    private String opMsg;
    /**
     * Typed as Object, so it holds whatever value is assigned, and callers must check the type
     * before casting.
     */
    private Object operatorId;
    private long opTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getDin() {
        return din;
    }

    public void setDin(String din) {
        this.din = din;
    }

    public String getOpMsg() {
        return opMsg;
    }

    public void setOpMsg(String opMsg) {
        this.opMsg = opMsg;
    }

    public Object getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(Object operatorId) {
        this.operatorId = operatorId;
    }

    public long getOpTime() {
        return opTime;
    }

    public void setOpTime(long opTime) {
        this.opTime = opTime;
    }

    @Override
    public String toString() {
        // String fields are quoted and the rest printed raw. For example, id 1, subId "a", opTime
        // 5 and the rest null give LogBean{id=1, subId='a', din='null', opMsg='null',
        // operatorId=null, opTime=5}.
        return "LogBean{" +
                "id=" + id +
                ", subId='" + subId + '\'' +
                ", din='" + din + '\'' +
                ", opMsg='" + opMsg + '\'' +
                ", operatorId=" + operatorId +
                ", opTime=" + opTime +
                '}';
    }
}
