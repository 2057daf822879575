// Stand-in for the vendored device SDK's DeviceType (not served); written from this app's calls.
package com.pelrerex.sdk.manager;

/**
 * Device models and their numeric codes. The app passes 4 for the model its Bluetooth search looks
 * for (Z3); the other codes are this SDK's own numbering.
 */
public enum DeviceType {
    DEVICE_TYPE_Z3((short) 4),
    DEVICE_TYPE_BIO((short) 5),
    DEVICE_TYPE_M600((short) 6),
    DEVICE_TYPE_Z4_TWP((short) 7),
    DEVICE_TYPE_Z4_TWB((short) 8),
    DEVICE_TYPE_NOX_SAW((short) 9),
    DEVICE_TYPE_EW_W((short) 10);

    private final short type;

    DeviceType(short type) {
        this.type = type;
    }

    public short getType() {
        return type;
    }

    /**
     * Returns null for an unknown code.
     */
    public static DeviceType getDeviceType(short type) {
        for (DeviceType deviceType : values()) {
            if (deviceType.type == type) {
                return deviceType;
            }
        }
        return null;
    }

    public static boolean isEWW(DeviceType type) {
        return type == DEVICE_TYPE_EW_W;
    }

    public static boolean isNoxSA(DeviceType type) {
        return type == DEVICE_TYPE_NOX_SAW;
    }

    public static boolean isNoxSAW(DeviceType type) {
        return type == DEVICE_TYPE_NOX_SAW;
    }

    public static boolean isZ4TW(DeviceType type) {
        return type == DEVICE_TYPE_Z4_TWP || type == DEVICE_TYPE_Z4_TWB;
    }

    public static boolean isZ4TWB(DeviceType type) {
        return type == DEVICE_TYPE_Z4_TWB;
    }
}
