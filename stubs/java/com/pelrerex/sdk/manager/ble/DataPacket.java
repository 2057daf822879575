// Stand-in for the vendored device SDK's DataPacket (not served); written from this app's calls.
package com.pelrerex.sdk.manager.ble;

import java.nio.ByteBuffer;

/**
 * One frame of a BleManager's device protocol, kept in buffer. A frame built to send is written
 * by fill; a frame received is checked by check and read by parse.
 */
public abstract class DataPacket {
    public ByteBuffer buffer;

    /**
     * Writes the frame with the given frame type and sequence into buffer, ready to read.
     */
    public abstract void fill(byte frameType, byte senquence);

    /**
     * Whether buffer, up to its limit, holds one whole well-formed frame.
     */
    public abstract boolean check();

    /**
     * Reads the frame's fields from buffer. Returns false if it cannot be read.
     */
    public abstract boolean parse(ByteBuffer buffer);

    public abstract byte getSenquence();

    /**
     * The device's status for a reply; 0 means success.
     */
    public abstract short getStatus();

    /**
     * The message read from the frame, or its raw bytes where the message type has no reader.
     */
    public abstract Object getContent();

    public abstract byte[] getContentBytes();

    /**
     * The bytes of the frame, from the start of buffer to its limit.
     */
    public byte[] getBytes() {
        byte[] bytes = new byte[buffer.limit()];
        System.arraycopy(buffer.array(), 0, bytes, 0, bytes.length);
        return bytes;
    }

    public static class BasePacketHead {
        private static byte sSenquence = 0;
        public byte type;
        public byte senquence;

        /**
         * The next number of the shared sequence counter, wrapping within a byte.
         */
        public static synchronized byte getSenquence() {
            return ++sSenquence;
        }
    }

    /**
     * The message part of a frame. A request writes itself in fill; a reply reads itself in
     * parse.
     */
    public static class BasePacket {

        public void fill(ByteBuffer buffer) {
        }

        public void parse(ByteBuffer buffer) {
        }
    }

    /**
     * A request whose message bytes are given as they are.
     */
    public static class CommonReq extends BasePacket {
        public byte[] payload;

        public CommonReq(byte[] payload) {
            this.payload = payload == null ? new byte[0] : payload;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put(payload);
        }

        @Override
        public String toString() {
            return "CommonReq [length=" + payload.length + "]";
        }
    }

    /**
     * Firmware upgrade messages, named by the manager interface.
     */
    public static class BaseUpdateSummary extends BasePacket {
    }

    public static class UpdateDetail extends BasePacket {
    }
}
