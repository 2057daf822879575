/*
 * Holds the settings of one aroma timer and encodes them into a binary buffer. The constructor
 * applies fixed defaults through init. fillbuffer writes a fixed 14-byte record: an 8-byte seqId,
 * one byte for the open flag, one byte each for hour, minute and repeat, a 2-byte continueTime and
 * one byte for the speed code. equals compares every setting except seqId.
 */
package com.pelrerex.sdk.core.nox.domain;

import com.pelrerex.sdk.core.nox.interfs.INoxManager;
import com.pelrerex.sdk.domain.BaseBean;

import java.nio.ByteBuffer;

public class AromaTimer extends BaseBean {
    private static final long serialVersionUID = 1L;
    private long seqId;
    private boolean isOpen;
    private byte startHour;
    private byte startMin;
    private byte repeat;
    private short continueTime;
    private  INoxManager.AromaSpeed aromaSpeed;

    public AromaTimer() {
        // Fields start from init's defaults, and seqId is left at 0 until setSeqId is called.
        init();
    }

    /**
     * Public, so callers can reset a reused instance to the same defaults. seqId is not touched
     * here.
     */
    public void init() {
        isOpen = true;
        startHour = 21;
        startMin = 0;
        repeat = 127;
        continueTime = 90;
        aromaSpeed = INoxManager.AromaSpeed.COMMON;
    }

    /**
     * Writes at the buffer's current position in the buffer's byte order and advances it by 14
     * (8+1+1+1+1+2+1). The buffer needs at least 14 bytes remaining, and aromaSpeed must be
     * non-null. Field order here is the record layout, so reordering these puts changes the
     * encoding.
     */
    public void fillbuffer(ByteBuffer buffer) {
        buffer.putLong(seqId);
        // The boolean is encoded as 0x01 when open and 0x00 when closed.
        buffer.put((byte) (isOpen ? 0x01 : 0x00));
        buffer.put(startHour);
        buffer.put(startMin);
        buffer.put(repeat);
        buffer.putShort(continueTime);
        buffer.put(aromaSpeed.getValue());
    }

    /**
     * seqId is left out, so two timers that differ only in seqId compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        AromaTimer aromatimer = (AromaTimer) o;
        if (isOpen != aromatimer.isOpen)
            return false;
        if (startHour != aromatimer.startHour)
            return false;
        if (startMin != aromatimer.startMin)
            return false;
        if (repeat != aromatimer.repeat)
            return false;
        if (continueTime != aromatimer.continueTime)
            return false;
        // Enum constants are singletons, so a reference comparison is enough.
        return aromaSpeed == aromatimer.aromaSpeed;
    }

    public long getSeqId() {
        return seqId;
    }

    public void setSeqId(long seqId) {
        this.seqId = seqId;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean isOpen) {
        this.isOpen = isOpen;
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

    public byte getRepeat() {
        return repeat;
    }

    public void setRepeat(byte repeat) {
        this.repeat = repeat;
    }

    public short getContinueTime() {
        return continueTime;
    }

    public void setContinueTime(short continueTime) {
        this.continueTime = continueTime;
    }

    public INoxManager.AromaSpeed getAromaSpeed() {
        return aromaSpeed;
    }

    public void setAromaSpeed(INoxManager.AromaSpeed aromaSpeed) {
        this.aromaSpeed = aromaSpeed;
    }

    @Override
    public String toString() {
        return "AromaTimer [seqId=" + seqId + ", isOpen=" + isOpen + ", startHour=" + startHour + ", startMin=" + startMin
                + ", repeat=" + repeat + ", continueTime=" + continueTime + ", aromaSpeed=" + aromaSpeed + "]";
    }
}
