// Stand-in for the vendored device SDK's BleNoxAlarmInfo (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * One alarm: its id, whether it is on, the time, repeat days (one bit a day), and the music, volume, brightness and aroma rate it wakes with.
 */
public class BleNoxAlarmInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    private long alarmID;
    private boolean enable;
    private byte hour;
    private byte minute;
    private byte repeat;
    private int musicID;
    private byte volume;
    private byte brightness;
    private byte aromaRate;

    public long getAlarmID() {
        return alarmID;
    }

    public void setAlarmID(long alarmID) {
        this.alarmID = alarmID;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public byte getHour() {
        return hour;
    }

    public void setHour(byte hour) {
        this.hour = hour;
    }

    public byte getMinute() {
        return minute;
    }

    public void setMinute(byte minute) {
        this.minute = minute;
    }

    public byte getRepeat() {
        return repeat;
    }

    public void setRepeat(byte repeat) {
        this.repeat = repeat;
    }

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

    public byte getBrightness() {
        return brightness;
    }

    public void setBrightness(byte brightness) {
        this.brightness = brightness;
    }

    public byte getAromaRate() {
        return aromaRate;
    }

    public void setAromaRate(byte aromaRate) {
        this.aromaRate = aromaRate;
    }

    @Override
    public String toString() {
        return "BleNoxAlarmInfo [alarmID=" + alarmID + ", enable=" + enable + ", hour=" + hour + ", minute=" + minute + ", repeat=" + repeat + ", musicID=" + musicID + ", volume=" + volume + ", brightness=" + brightness + ", aromaRate=" + aromaRate + "]";
    }
}
