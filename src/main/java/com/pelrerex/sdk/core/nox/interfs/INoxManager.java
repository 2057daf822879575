/*
 * Combines the sleep-aid, alarm and music interfaces into one device-manager contract and adds
 * light, gesture, aroma, key lock, network, log, work mode, factory reset, PIN and
 * monitored-device operations. Method ids come from the CallbackData.CALLBACK_TYPE_LIGHT counter
 * in declaration order. Nested holder classes carry raw byte codes for parameters, and the enums
 * map bytes to types. Each value2Type here falls back to a default constant on an unknown byte.
 * The IMusicManager lookups return null instead.
 */
package com.pelrerex.sdk.core.nox.interfs;

import com.pelrerex.sdk.core.nox.domain.AromaTimer;
import com.pelrerex.sdk.core.nox.domain.BleNoxNightLightInfo;
import com.pelrerex.sdk.core.nox.domain.SLPLight;
import com.pelrerex.sdk.domain.Device;
import com.pelrerex.sdk.manager.CallbackData;

import java.util.List;

public interface INoxManager extends ISleepAidManager, IAlarmManager, IMusicManager {

    /**
     * Each line takes the counter's current value and increments it, so ids follow declaration
     * order. Adding a constant anywhere except the end renumbers every later one.
     */
    public final static short METHOD_LIGHT_PREVIEW = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_WHITE_LIGHT_OPEN = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_COLOR_LIGHT_OPEN = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_STREAM_LIGHT_OPEN = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_LIGHT_CLOSE = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_LIGHT_BRIGHTNESS_SET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_GESTURE_SET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_BLUETOOTH_PLAYMODE_SET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_NIGHT_LIGHT_SET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_GESTURE_LIGHT_LIST_SET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_GESTURE_ALBUM_LIST_SET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_GESTURE_ALBUM_LIST_GET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_COURSE_SET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_AROMA_OPT = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_CENTER_KEY_SET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_CENTER_KEY_GET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_AROMA_TIMER_SET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_AROMA_TIMER_GET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_ONEKEY_START = CallbackData.CALLBACK_TYPE_LIGHT++;// 一键睡眠
    public final static short METHOD_ONEKEY_STOP = CallbackData.CALLBACK_TYPE_LIGHT++;// 一键起床
    public final static short METHOD_NET_SET = CallbackData.CALLBACK_TYPE_LIGHT++;// 联网设置
    /**** 获取设备日志数据 ******/
    public final static short METHOD_LOG_GET = CallbackData.CALLBACK_TYPE_LIGHT++;
    /**
     * Pairs with workModeGet. Like all ids here, its value depends only on its position in the
     * list.
     */
    public final static short METHOD_WORKMODE_GET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_WORKMODE_POST = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_GESTURE_DELETE = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_RESTORE_DEFAULT_SETTING = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_PIN_SET = CallbackData.CALLBACK_TYPE_LIGHT++;
    public final static short METHOD_PIN_GET = CallbackData.CALLBACK_TYPE_LIGHT++;

    /***
     * 联网设置
     * 
     * @param type
     * @param ssid
     * @param password
     * @param reboot
     *            RebootFlag 设置后是否重启设备
     */
    public void netSet(NetType type, String ssid, int reboot, String password);

    /***
     * 
     * @param enable
     *            PreOperFlag 0x00 预览模式退出 ，0x01 预览模式进入
     * @param type
     *            灯模式 LightMode
     * @param colorOption
     */
    public void preview(byte enable, byte type, byte colorOption);

    /**
     * 氛围灯状态 打开/关闭
     * 
     * @param ctrl
     * 
     * @param light
     * @param seqId
     */
    public void lightOpen(byte lightType, byte ctrl, SLPLight light, int seqId);

    /**
     * 调节亮度
     * 
     * @param brightness
     * @param seqId
     */
    public void lightBrightness(byte brightness, int seqId);

    /**
     * 关闭氛围灯
     * */
    public void lightClose(int seqId);

    /**
     * 设置手势
     */
    public void gestrureSet(byte gesrureType, byte gestureFunc, int seqId);

    /**
     * 设置手势灯光列表
     */
    public void gestureLightListSet(List<BleNoxNightLightInfo> infos);

    /**
     * 获取手势专辑列表
     */
    public void gestureAlbumListGet();

    /**
     * 设置波型
     */
    public void courseSet(String course);

    /**
     * 设置香薰
     */
    public void aromaOpt(ISleepAidManager.SleepAidCtrlMode ctrlMode, AromaSpeed aromaSpeed, int seqId);

    /**
     * 设置按键锁
     */
    public void centerKeySet(boolean haveLight, boolean haveMusic, boolean haveVolume, int seqId);

    /**
     * 查询按键锁
     */
    public void getCenterKey(int seqId);

    /**
     * ctrlMode selects the operation from AromaCtrlMode, and list holds the timers it applies to.
     * Each AromaTimer carries its own 14-byte encoding via fillbuffer.
     */
    public void aromaTimerSet(AromaCtrlMode ctrlMode, List<AromaTimer> list, int seqId);

    /**
     * Read counterpart of aromaTimerSet. It has its own id, METHOD_AROMA_TIMER_GET.
     */
    public void aromaTimerGet(int seqId);

    /**
     * Takes a single night-light setting. gestureLightListSet takes a list of the same type.
     */
    public void nightLightSet(BleNoxNightLightInfo light, int seqId);

    /**
     * 手势控制灯光 下发指定颜色灯光
     * 
     * @param light
     */
    public void lightColorSet(BleNoxNightLightInfo light);

    /**
     * 控制蓝牙播放模式
     */
    public void bluthoothPlayModeCtrl(boolean isOpen);

    /**
     * 查询设备升级状态
     */
    public CallbackData upgradeStatusGet();

    /**
     * 获取日志
     * 
     * @param seq
     */
    public void logGet(int seq);

    /**** 获取工作模式 ****/
    public void workModeGet(int seq);

    /**
     * 删除手势
     */
    public void gestrureDelete(byte index, int seqId);

    /**
     * 恢复出厂设置
     */
    public void restoreDefaultSetting(RecoveryMode mode, int seqId);

    /**
     * Enables or disables the PIN. getPINStatus below reads it, with ids METHOD_PIN_SET and
     * METHOD_PIN_GET.
     */
    public void configurePIN(boolean enable, int seqId);

    public void getPINStatus(int seqId);

    /**
     * Only operation here taking a Device rather than settings or a sequence id.
     */
    public void setMonitorDevice(Device device);

    /**
     * Raw light-type bytes; preview's javadoc names LightMode for its type parameter.
     */
    public class LightMode {
        public static final byte LIGHT_WHITE = 0x00;// 白灯
        public static final byte LIGHT_COLOR = 0x01;// 彩灯
        /**
         * FIXED_STREAMER follows the two commented modes as 0x02.
         */
        public static final byte FIXED_STREAMER = 0x02;
    }

    public class LightCtrl {
        public static final byte CLOSE = 0x00; // 关闭
        public static final byte OPEN = 0x01; // 打开
        public static final byte BRIGHTNESS_CONTROL = 0x02; // 亮度调节
        /**
         * 0xff cast to byte, i.e. -1, as in MusicCtrl.KEEP.
         */
        public static final byte KEEP = (byte) 0xff;// 维持
    }

    /**
     * Values for preview's enable byte: 0x00 leaves preview and 0x01 enters it.
     */
    public class PreOperFlag {
        public static final byte EXIT_PREVIEW = 0x00;
        public static final byte ENTER_PREVIEW = 0x01;
    }

    public class ExitFlag {
        public static final byte EXIT = 0x00;
        public static final byte SAVE_EXIT = 0x01;
    }

    /**
     * Values for netSet's reboot argument. That parameter is an int, so these bytes widen to 0 or
     * 1.
     */
    public class RebootFlag {
        public static final byte UNREBOOT = 0x00;
        public static final byte REBOOT = 0x01;
    }

    /**
     * Operation codes, from 0x00 for none up to 0x04 for setting a whole list.
     */
    public class GestureCtrl {
        public static final byte NONE = 0x00;
        public static final byte DELETE_ALL = 0x01;
        public static final byte DELETE_ONE = 0x02;
        public static final byte UPDATE_OR_ADD = 0x03;
        public static final byte SET_LIST = 0x04;
    }

    /**
     * 网络类型
     *
     */
    public enum NetType {
        /**
         * Byte codes 0x00–0x02 in the order given by the trailing comment.
         */
        WAN_LAN((byte) 0x00), LAN((byte) 0x01), WAN((byte) 0x02);// 外网跟局域网, 仅局域网，仅外网
        private byte value;

        public byte getValue() {
            return value;
        }

        NetType(byte value) {
            this.value = value;
        }

        /**
         * An unknown byte such as 0x05 falls back to WAN_LAN. A caller cannot tell it apart from a
         * real 0x00.
         */
        public static NetType value2Type(byte value) {
            for (NetType type : NetType.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return WAN_LAN;
        }
    }

    /**
     * 香薰定时器操作模式
     *
     */
    public enum AromaCtrlMode {
        /**
         * 0x00 is also the result value2Type gives for unknown bytes.
         */
        INVALID((byte) 0x00),

        DELETE_ALL((byte) 0x01), // 删除所有定时器

        DELETE_ONE((byte) 0x02), // 删除单个或多个定时器

        UPDATE_LIST((byte) 0x03), // 更新完整数据列表

        ADD_LIST((byte) 0x04), // 添加完整数据列表

        ENABLE_ONE((byte) 0x05),// 开启指定一个香薰的定时器

        DISABLE_ONE((byte) 0x06),;// 关闭指定一个香薰的定时器

        private byte value;

        public byte getValue() {
            return value;
        }

        AromaCtrlMode(byte value) {
            this.value = value;
        }

        /**
         * Any byte outside 0x00–0x06 maps to INVALID instead of null.
         */
        public static AromaCtrlMode value2Type(byte value) {
            for (AromaCtrlMode type : AromaCtrlMode.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return AromaCtrlMode.INVALID;
        }
    }

    public enum AromaSpeed {
        /**
         * STAY's 0xff is stored as -1. COMMON is also the default AromaTimer.init assigns.
         */
        CLOSE((byte) 0), SLOW((byte) 1), COMMON((byte) 2), FAST((byte) 3), STAY((byte) 0xff);

        private byte value;

        public byte getValue() {
            return value;
        }

        AromaSpeed(byte value) {
            this.value = value;
        }

        /**
         * Unknown bytes map to COMMON, the same value AromaTimer starts with.
         */
        public static AromaSpeed value2Type(byte value) {
            for (AromaSpeed type : AromaSpeed.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return AromaSpeed.COMMON;
        }

    }
    /**
     * ALL is code 0, and EXCEPT_WIFI is code 1.
     */
    public enum RecoveryMode {
        ALL((byte) 0),
        EXCEPT_WIFI((byte) 1); // 除wifi外恢复出厂设置

        private byte value;

        public byte getValue() {
            return value;
        }

        RecoveryMode(byte value) {
            this.value = value;
        }

        /**
         * Any byte other than 0 or 1 maps to ALL, the full reset, not to null.
         */
        public static RecoveryMode value2Type(byte value) {
            for (RecoveryMode type : RecoveryMode.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return ALL;
        }
    }
}
