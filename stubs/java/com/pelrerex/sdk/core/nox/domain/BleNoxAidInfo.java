// Stand-in for the vendored device SDK's BleNoxAidInfo (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox.domain;

import com.pelrerex.sdk.core.nox.interfs.INoxManager;
import com.pelrerex.sdk.domain.BaseBean;

/**
 * Sleep-aid scene: music and volume, light and brightness, aroma speed, and how long it runs in minutes.
 */
public class BleNoxAidInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    private int musicID;
    private byte volume;
    private SLPLight light;
    private byte brightness;
    private INoxManager.AromaSpeed aromaSpeed;
    private short duration;

    public int getMusicID() {
        return musicID;
    }

    public void setMusicID(int musicID) {
        this.musicID = musicID;
    }

    public byte getVolume() {
        return volume;
    }

    public void setVolume(byte volume) {
        this.volume = volume;
    }

    public SLPLight getLight() {
        return light;
    }

    public void setLight(SLPLight light) {
        this.light = light;
    }

    public byte getBrightness() {
        return brightness;
    }

    public void setBrightness(byte brightness) {
        this.brightness = brightness;
    }

    public INoxManager.AromaSpeed getAromaSpeed() {
        return aromaSpeed;
    }

    public void setAromaSpeed(INoxManager.AromaSpeed aromaSpeed) {
        this.aromaSpeed = aromaSpeed;
    }

    public short getDuration() {
        return duration;
    }

    public void setDuration(short duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "BleNoxAidInfo [musicID=" + musicID + ", volume=" + volume + ", light=" + light + ", brightness=" + brightness + ", aromaSpeed=" + aromaSpeed + ", duration=" + duration + "]";
    }
}
