// Stand-in for the vendored device SDK's SLPTimeInfo (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * Time sent to the device: seconds since 1970, the zone's offset from UTC in seconds, whether daylight saving is on (season) and its offset in seconds.
 */
public class SLPTimeInfo extends BaseBean {
    private static final long serialVersionUID = 1L;
    private int timestamp;
    private int timezone;
    private byte season;
    private int offset;

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getTimezone() {
        return timezone;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public byte getSeason() {
        return season;
    }

    public void setSeason(byte season) {
        this.season = season;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        return "SLPTimeInfo [timestamp=" + timestamp + ", timezone=" + timezone + ", season=" + season + ", offset=" + offset + "]";
    }
}
