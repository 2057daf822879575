package com.altabex.smarthome.api;

import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.Member;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.DeviceStatus;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.enums.Operation;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Reads a device's type, online state and on/off state from what the server reports.
 */
public class DeviceVoUtils {
    private static final int ROLE_MANAGER = 100001;

    /**
     * The type whose key equals the device's deviceType (case-sensitive), or null when none does.
     */
    public static DeviceType getDeviceType(DeviceVO vo) {
        return vo == null ? null : getDeviceType(vo.deviceType);
    }

    public static DeviceType getDeviceType(String deviceType) {
        if (deviceType == null) {
            return null;
        }
        for (DeviceType type : DeviceType.values()) {
            if (type.getEn().equals(deviceType)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The first property whose key equals identifier, or null when none does.
     */
    public static DeviceProperty getDeviceProperty(String identifier) {
        for (DeviceProperty property : DeviceProperty.values()) {
            if (property.getValue().equals(identifier)) {
                return property;
            }
        }
        return null;
    }

    /**
     * Whether the device reports "online"; false for null.
     */
    public static boolean isOnLine(DeviceVO vo) {
        return vo != null && isOnLine(vo.deviceStatus);
    }

    public static boolean isOnLine(String deviceStatus) {
        return DeviceStatus.ONLINE.getValue().equals(deviceStatus);
    }

    /**
     * Whether any endpoint of the device is on: its switch_status is ON, or, for a thermostat,
     * its wind type is anything other than OFF.
     */
    public static boolean isOn(DeviceVO vo) {
        if (vo == null || vo.deviceEndpoints == null) {
            return false;
        }
        for (DeviceVO.DeviceEndpointsBean endpoint : vo.deviceEndpoints) {
            if (endpoint == null || endpoint.productFunctions == null) {
                continue;
            }
            for (DeviceVO.DeviceEndpointsBean.ProductFunctionsBean function : endpoint.productFunctions) {
                if (DeviceProperty.SWITCH_STATUS.getValue().equals(function.identifier) && isOn(function.value)) {
                    return true;
                }
                if (DeviceProperty.THERMOSTAT_WIND_TYPE.getValue().equals(function.identifier)
                        && function.value != null && !Operation.OFF.getValue().equals(function.value)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isOn(DeviceVO.DeviceEndpointsBean.ProductFunctionsBean function) {
        return function != null && isOn(function.value);
    }

    public static boolean isOn(String value) {
        return DeviceStatus.ON.getValue().equals(value);
    }

    /**
     * Puts the family's managers first; the order is otherwise kept.
     */
    public static void sortMember(List<Member> members) {
        Collections.sort(members, new Comparator<Member>() {
            @Override
            public int compare(Member a, Member b) {
                return Boolean.compare(!isManager(a), !isManager(b));
            }
        });
    }

    private static boolean isManager(Member member) {
        return member.getRole() != null && member.getRole().getId() != null
                && member.getRole().getId() == ROLE_MANAGER;
    }
}
