// Stand-in for the vendored device SDK's BleNoxNightLightInfo (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * Night light: whether it is on, its start time, how long it stays on in minutes, brightness and colour.
 */
public class BleNoxNightLightInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    private boolean enable;
    private byte startHour;
    private byte startMin;
    private short duration;
    private byte brightness;
    private SLPLight light;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public byte getStartHour() {
        return startHour;
    }

    public void setStartHour(byte startHour) {
        this.startHour = startHour;
    }

    public byte getStartMin() {
        return startMin;
    }

    public void setStartMin(byte startMin) {
        this.startMin = startMin;
    }

    public short getDuration() {
        return duration;
    }

    public void setDuration(short duration) {
        this.duration = duration;
    }

    public byte getBrightness() {
        return brightness;
    }

    public void setBrightness(byte brightness) {
        this.brightness = brightness;
    }

    public SLPLight getLight() {
        return light;
    }

    public void setLight(SLPLight light) {
        this.light = light;
    }

    @Override
    public String toString() {
        return "BleNoxNightLightInfo [enable=" + enable + ", startHour=" + startHour + ", startMin=" + startMin + ", duration=" + duration + ", brightness=" + brightness + ", light=" + light + "]";
    }
}
