/*
 * Declares the sleep-aid contract: start, configure, light, music, brightness, volume, stop,
 * pause, resume and running-state queries. Method ids come from the
 * CallbackData.CALLBACK_TYPE_SLEEPAID counter in declaration order, a counter separate from the
 * music and light ones. Most operations return void. sleepAidIsRunningSync and sleepAidIsSmartStop
 * answer with a boolean. SleepAidCtrlMode and SleepAidCtrl supply the byte codes for
 * sleepAidControl's mode and index arguments.
 */
package com.pelrerex.sdk.core.nox.interfs;

import com.pelrerex.sdk.core.nox.domain.BleNoxAidInfo;
import com.pelrerex.sdk.core.nox.domain.SLPLight;
import com.pelrerex.sdk.manager.CallbackData;

public interface ISleepAidManager {
    /**
     * Each postfix ++ takes the current counter value, so inserting a line mid-list shifts the ids
     * that follow.
     */
    public final static short METHOD_SLEEPAID_CONFIG = CallbackData.CALLBACK_TYPE_SLEEPAID++;
    public final static short METHOD_SLEEPAID_RUNNING = CallbackData.CALLBACK_TYPE_SLEEPAID++;
    public final static short METHOD_SLEEPAID_START = CallbackData.CALLBACK_TYPE_SLEEPAID++;
    public final static short METHOD_SLEEPAID_LIGHT_OPEN = CallbackData.CALLBACK_TYPE_SLEEPAID++;
    public final static short METHOD_SLEEPAID_MUSIC_START = CallbackData.CALLBACK_TYPE_SLEEPAID++;
    public final static short METHOD_SLEEPAID_MUSIC_STOP = CallbackData.CALLBACK_TYPE_SLEEPAID++;
    public final static short METHOD_SLEEPAID_BRIGHTNESS_SET = CallbackData.CALLBACK_TYPE_SLEEPAID++;
    public final static short METHOD_SLEEPAID_VOLUME_SET = CallbackData.CALLBACK_TYPE_SLEEPAID++;
    public final static short METHOD_SLEEPAID_STOP = CallbackData.CALLBACK_TYPE_SLEEPAID++;
    public final static short METHOD_SLEEPAID_PAUSE = CallbackData.CALLBACK_TYPE_SLEEPAID++;
    public final static short METHOD_SLEEPAID_RESUME = CallbackData.CALLBACK_TYPE_SLEEPAID++;

    /**
     * 该命令用于设备进入助眠流程
     * 
     * @param mode
     *            SleepAidCtrlMode
     * @param index
     *            SleepAidCtrl 助眠控制 ，暂停/恢复/停止（手势控制）
     */
    public void sleepAidControl(byte mode, byte index);

    /**
     * 助眠配置
     */
    public void sleepAidConfig(BleNoxAidInfo info, int seqId);

    /**
     * 配置助眠氛围灯
     * 
     * @param openType
     * @param seqId
     */
    public void sleepAidLightOpen(SLPLight light, byte openType, int seqId);

    /**
     * 启动助眠音乐
     * 
     * @param type
     * @param seqId
     */
    public void sleepAidMusicStart(int channelId, byte type, byte ctrl, int seqId);

    /**
     * 助眠音乐停止
     * 
     * @param seqId
     */
    public void sleepAidMusicStop(int seqId);

    /**
     * 亮度设置
     * 
     * @param brightness
     * @param seqId
     */
    public void sleepAidBrightnessSet(byte brightness, int seqId);

    /**
     * 音量调节
     * 
     * @param seqId
     */
    public void sleepAidVolumeSet(byte volume, int seqId);

    /**
     * Takes a music flag instead of a sequence id. Pause and resume take no arguments at all.
     */
    public void sleepAidStop(boolean playMusic);

    public void sleepAidPause();

    public void sleepAidResume();

    /**
     * 查询助眠是否启动
     */
    public void sleepAidIsRunning();

    /**
     * Synchronous counterpart of the void sleepAidIsRunning.
     */
    public boolean sleepAidIsRunningSync();

    /**
     * Boolean query that answers directly, like sleepAidIsRunningSync.
     */
    public boolean sleepAidIsSmartStop();

    /**
     * sleepAidControl takes a raw byte, so callers pass getValue() of one of these.
     */
    public enum SleepAidCtrlMode {
        COMMON((byte) 0x00),
        LIGHT((byte) 0x01),// 灯光
        SLEEPAID((byte) 0x02),
        PRE_SLEEPAID((byte) 0x03);

        private byte value;

        public byte getValue() {
            return value;
        }

        SleepAidCtrlMode(byte value) {
            this.value = value;
        }

        /**
         * Unknown bytes map to COMMON (0x00) rather than null.
         */
        public static SleepAidCtrlMode value2Type(byte value) {
            for (SleepAidCtrlMode type : SleepAidCtrlMode.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return SleepAidCtrlMode.COMMON;
        }
    }

    /**
     * Raw codes for sleepAidControl's index argument. 0x00 is gesture control, and 0x05 is the
     * slow stop.
     */
    public class SleepAidCtrl {
        public static final byte CONTROL = 0x00;// 手势控制
        public static final byte RESTAET = 0x01;
        public static final byte STOP = 0x02;
        public static final byte PAUSE = 0x03;
        public static final byte RESUME = 0x04;
        public static final byte LOWLY_STOP = 0x05;// 缓慢停止
    }
}
