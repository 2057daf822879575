// Stand-in for the vendored device SDK's ByteUtil (not served); written from this app's calls.
package com.pelrerex.sdk.util;

/**
 * Big-endian conversions, the same byte order as a default ByteBuffer.
 */
public class ByteUtil {

    public static byte[] short2byte(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static short byte2short(byte[] bytes, int offset) {
        return (short) (((bytes[offset] & 0xff) << 8) | (bytes[offset + 1] & 0xff));
    }
}
