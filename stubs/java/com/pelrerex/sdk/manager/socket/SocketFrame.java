// Stand-in for the vendored device SDK's SocketFrame (not served); written from this app's calls.
package com.pelrerex.sdk.manager.socket;

import java.nio.ByteBuffer;

/**
 * One message on the device socket (TCP, or BLE in 20-byte pieces). Big-endian layout:
 * <pre>
 * offset size field
 * 0      2    head, 0x5AA5
 * 2      2    frame length, header included
 * 4      2    gallery (channel id)
 * 6      2    sequence; a reply carries the sequence of its request
 * 8      2    message type
 * 10     2    message status, 0 = success
 * 12     n    message content
 * </pre>
 */
public class SocketFrame {
    public static final short HEAD = (short) 0x5AA5;
    public static final int HEAD_LENGTH = 12;

    /**
     * Channel id put in every new frame. A login reply (512 or 517) sets it.
     */
    public static short ChannelID = 0;
    private static short sSequence = 0;

    private short gallery;
    private short sequence;
    private short msgType;
    private short msgStatus;
    private byte[] msgContent;

    private SocketFrame() {
    }

    public SocketFrame(short msgType, short msgStatus, byte[] msgContent) {
        this.gallery = ChannelID;
        this.sequence = nextSequence();
        this.msgType = msgType;
        this.msgStatus = msgStatus;
        this.msgContent = msgContent == null ? new byte[0] : msgContent;
    }

    private static synchronized short nextSequence() {
        return ++sSequence;
    }

    public short getGallery() {
        return gallery;
    }

    public short getSequence() {
        return sequence;
    }

    public short getMsgType() {
        return msgType;
    }

    public short getMsgStatus() {
        return msgStatus;
    }

    public byte[] getMsgContent() {
        return msgContent;
    }

    public static byte[] frame2Byte(SocketFrame frame) {
        ByteBuffer buffer = ByteBuffer.allocate(HEAD_LENGTH + frame.msgContent.length);
        buffer.putShort(HEAD);
        buffer.putShort((short) buffer.capacity());
        buffer.putShort(frame.gallery);
        buffer.putShort(frame.sequence);
        buffer.putShort(frame.msgType);
        buffer.putShort(frame.msgStatus);
        buffer.put(frame.msgContent);
        return buffer.array();
    }

    /**
     * Reads one whole frame, as cut from the stream by its length field.
     */
    public static SocketFrame byte2Frame(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        if (data.length < HEAD_LENGTH || buffer.getShort() != HEAD) {
            return null;
        }
        int length = buffer.getShort() & 0xffff;
        if (length != data.length) {
            return null;
        }
        SocketFrame frame = new SocketFrame();
        frame.gallery = buffer.getShort();
        frame.sequence = buffer.getShort();
        frame.msgType = buffer.getShort();
        frame.msgStatus = buffer.getShort();
        frame.msgContent = new byte[length - HEAD_LENGTH];
        buffer.get(frame.msgContent);
        return frame;
    }

    @Override
    public String toString() {
        return "SocketFrame [gallery=" + gallery + ", sequence=" + sequence + ", msgType=" + msgType
                + ", msgStatus=" + msgStatus + ", contentLength=" + msgContent.length + "]";
    }
}
