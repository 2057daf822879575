/*
 * Serializable pair of int counters with accessors, both 0 until set.
 */
package com.altabex.smarthome.bean;

import java.io.Serializable;

public class PeopleCountBean  implements Serializable {
    private int peopleInCount;
    private int propleOutCount;

    public int getPeopleInCount() {
        return peopleInCount;
    }

    public void setPeopleInCount(int peopleInCount) {
        this.peopleInCount = peopleInCount;
    }

    /**
     * Accessor names follow the field's spelling, so callers must use getPropleOutCount and
     * setPropleOutCount.
     */
    public int getPropleOutCount() {
        return propleOutCount;
    }

    public void setPropleOutCount(int propleOutCount) {
        this.propleOutCount = propleOutCount;
    }
}
