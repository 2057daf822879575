/*
 * Declares the music operations a device manager offers, with the byte codes they use. Each
 * METHOD_ constant takes its id from the shared CallbackData.CALLBACK_TYPE_MUSIC counter. The
 * enums map single wire bytes to types through a linear value2Type search. MusicCtrl collects the
 * raw control bytes for start, stop, pause, volume, play mode, seek and keep. Most operations
 * return nothing and take a seqId; musicIsPlaying is the only one here that answers directly.
 */
package com.pelrerex.sdk.core.nox.interfs;

import com.pelrerex.sdk.core.nox.domain.SPAlbum;
import com.pelrerex.sdk.core.nox.domain.SPMusic;
import com.pelrerex.sdk.manager.CallbackData;

public interface IMusicManager {
    /**
     * Each postfix ++ stores the counter's current value and then increments it. The ids are
     * therefore consecutive in declaration order, and inserting or reordering a line shifts every
     * id after it.
     */
    public final static short METHOD_MUSIC_START = CallbackData.CALLBACK_TYPE_MUSIC++;
    public final static short METHOD_MUSIC_STOP = CallbackData.CALLBACK_TYPE_MUSIC++;
    public final static short METHOD_MUSIC_VOLOUME_SET = CallbackData.CALLBACK_TYPE_MUSIC++;
    public final static short METHOD_MUSIC_DOWNLOAD = CallbackData.CALLBACK_TYPE_MUSIC++;
    public final static short METHOD_MUSIC_PAUSE = CallbackData.CALLBACK_TYPE_MUSIC++;
    public final static short METHOD_MUSIC_LIST_GET = CallbackData.CALLBACK_TYPE_MUSIC++;
    public final static short METHOD_MUSIC_LIST_SET = CallbackData.CALLBACK_TYPE_MUSIC++;
    public final static short METHOD_MUSIC_PLAYMODE_SET = CallbackData.CALLBACK_TYPE_MUSIC++;
    public final static short METHOD_MUSIC_OUTMODE_GET = CallbackData.CALLBACK_TYPE_MUSIC++;
    public final static short METHOD_MUSIC_STATE_GET = CallbackData.CALLBACK_TYPE_MUSIC++;
    public final static short METHOD_SWITCH_MUSIC = CallbackData.CALLBACK_TYPE_MUSIC++;

    public enum MusicFrom {
        /**
         * EMPTY's 0xff is cast to byte, so it is stored as -1.
         */
        EMPTY((byte) 0xff), LOCAL((byte) 0), // 本地
        OUTER((byte) 0x01), // 外部
        XMLY_ALBUM((byte) 0x02),// 喜马拉雅电台 album
        XMLY_SINGLE((byte) 0x03),// 喜马拉雅电台 single
        PELREREX_ALBUM((byte) 0x04),// 自有平台电台
        PELREREX_SINGLE((byte) 0x05),// 自有平台单曲
        CUSTOM_XMLY_ALBUM((byte) 0x06),// 自定义喜马拉雅专辑
        CUSTOM_LOCAL_ALBUM((byte) 0x07),// 自定义本地专辑(通过自有平台接口管理)
        ;

        private byte value;

        public byte getValue() {
            return value;
        }

        MusicFrom(byte value) {
            this.value = value;
        }

        /**
         * Scans every constant and returns null when nothing matches, for example for 0x08.
         * Callers must handle null.
         */
        public static MusicFrom value2Type(byte value) {
            for (MusicFrom type : MusicFrom.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return null;
        }

        /**
         * Only channel 10000 maps to CUSTOM_LOCAL_ALBUM. Every other id, including 0 and
         * negatives, maps to PELREREX_ALBUM.
         */
        public static MusicFrom getFromByChannelId(int channelId) {
            if (channelId == 10000) {
                return MusicFrom.CUSTOM_LOCAL_ALBUM;
            } else {
                return MusicFrom.PELREREX_ALBUM;
            }
        }
    }

    /**
     * 播放模式
     * 
     */
    public enum PlayMode {
        /**
         * Codes 0, 1 and 2 are contiguous, but value2Type still searches rather than indexing.
         */
        ORDER((byte) 0), RANDOM((byte) 1), SINGLE((byte) 2);
        private byte value;

        public byte getValue() {
            return value;
        }

        PlayMode(byte value) {
            this.value = value;
        }

        /**
         * Returns null for any other byte, such as 3.
         */
        public static PlayMode value2Type(byte value) {
            for (PlayMode type : PlayMode.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return null;
        }
    }

    public enum PlayState {
        /**
         * BUFFERING uses 0x0f, so the codes have a gap after PAUSE.
         */
        STOP((byte) 0), PLAYING((byte) 1), PAUSE((byte) 2), BUFFERING((byte) 0x0f);
        private byte value;

        public byte getValue() {
            return value;
        }

        PlayState(byte value) {
            this.value = value;
        }

        /**
         * Returns null for a byte outside {0, 1, 2, 0x0f}.
         */
        public static PlayState value2Type(byte value) {
            for (PlayState type : PlayState.values()) {
                if (type.value == value) {
                    return type;
                }
            }

            return null;
        }
    }

    /**
     * 开/暂停
     * 
     * @param type
     *            MUSIC音乐 / WHITE_NOISE(无) RECORDING（录音）
     * @param ctrl
     *            开关
     * @param seqId
     */
    public void musicStart(int channelId, byte type, byte ctrl, int seqId);

    /**
     * 停止播放
     * 
     * @param seqId
     */
    public void musicStop(int seqId);

    /**
     * Takes only the sequence id, like musicStop.
     */
    public void musicPause(int seqId);

    /**
     * 音量调节
     * 
     * @param seqId
     */
    public void musicVolumeSet(byte volume, int seqId);

    /**
     * 播放列表配置
     */
    public void musicListSet(SPAlbum album);

    /**
     * 播放模式配置
     */
    public void musicPlayModeSet(byte playMode, int shuffleSeed, byte index, int seqId);

    /**
     * 删除音乐(本地)
     */
    public void musicDelete(SPMusic music);

    /**
     * 播放上一首(本地)
     */
    public void musicPlayPre();

    /**
     * 播放下一首(本地)
     */
    public void musicPlayNext();

    /**
     * 获取音乐的播放状态
     */
    public void musicStateGet();

    /**
     * Returns a boolean directly, while musicStateGet returns void.
     */
    public boolean musicIsPlaying();

    /**
     * 控制设备 播放 暂停 停止 音量调节 播放模式设定的几个常量
     */
    public class MusicCtrl {
        public static final byte STOP = 0x00; // 停止播放
        public static final byte START = 0x01; // 开始播放
        public static final byte PAUSE = 0x02; // 暂停播放
        public static final byte VOLOUM = 0x03; // 音量调节
        public static final byte PLAYMODE = 0x04; // 播放模式设定
        public static final byte SEEKTO = 0x05; // 跳转
        /**
         * The cast is required because int 0xff is outside byte range. KEEP equals -1 as a Java
         * byte.
         */
        public static final byte KEEP = (byte) 0xff;// 维持
    }

}
