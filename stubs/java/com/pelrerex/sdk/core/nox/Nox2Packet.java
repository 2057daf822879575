// Stand-in for the vendored device SDK's Nox2Packet (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox;

import com.pelrerex.sdk.core.nox.domain.AromaTimer;
import com.pelrerex.sdk.core.nox.domain.BleNoxAidInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxAlarmInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxNightLightInfo;
import com.pelrerex.sdk.core.nox.domain.SLPLight;
import com.pelrerex.sdk.core.nox.domain.SPAlbum;
import com.pelrerex.sdk.core.nox.domain.SPMusic;
import com.pelrerex.sdk.core.nox.interfs.INoxManager;
import com.pelrerex.sdk.core.nox.interfs.ISleepAidManager;
import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.manager.ble.DataPacket;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A frame of the protocol Nox2BManager speaks over BLE. Big-endian layout:
 * <pre>
 * offset size field
 * 0      2    frame length, from offset 0 to the end marker included
 * 2      1    frame type: 1 pushed by the device, 2 request, 3 reply
 * 3      1    sequence; a reply carries the sequence of its request
 * 4      2    status, 0 = success (0 in requests)
 * 6      1    message type
 * 7      n    message content
 * 7+n    2    checksum: sum of bytes 0 to 6+n as unsigned values, low 16 bits
 * 9+n    4    end marker 0x245F402D (610222125)
 * </pre>
 * Requests that share a message type for reading and writing start their content with an
 * operation byte, 0 for a read (GetReq). With status 0, replies of types 17, 35, 44, 45, 65 and 95
 * are read into the matching Rsp class (missing trailing fields stay empty); any other content is
 * kept as its raw bytes.
 */
public class Nox2Packet extends DataPacket {
    public static final int END = 610222125;
    private static final int HEAD_LENGTH = 7;
    private static final int TAIL_LENGTH = 6;
    private static final int MAX_LENGTH = 2048;

    public Nox2PacketHead head;
    public Nox2PacketBody msg;

    public Nox2Packet() {
        buffer = ByteBuffer.allocate(MAX_LENGTH);
    }

    @Override
    public void fill(byte frameType, byte senquence) {
        head = new Nox2PacketHead();
        head.type = frameType;
        head.senquence = senquence;
        buffer.clear();
        buffer.putShort((short) 0);
        buffer.put(frameType);
        buffer.put(senquence);
        buffer.putShort(head.status);
        buffer.put(msg.type);
        if (msg.content instanceof BasePacket) {
            ((BasePacket) msg.content).fill(buffer);
        }
        buffer.putShort(0, (short) (buffer.position() + TAIL_LENGTH));
        buffer.putShort(checksum(buffer.array(), buffer.position()));
        buffer.putInt(END);
        buffer.flip();
    }

    @Override
    public boolean check() {
        int length = buffer.limit();
        if (length < HEAD_LENGTH + TAIL_LENGTH || (buffer.getShort(0) & 0xffff) != length) {
            return false;
        }
        return buffer.getShort(length - TAIL_LENGTH) == checksum(buffer.array(), length - TAIL_LENGTH);
    }

    @Override
    public boolean parse(ByteBuffer buffer) {
        try {
            if (head == null) {
                head = new Nox2PacketHead();
            }
            head.type = buffer.get(2);
            head.senquence = buffer.get(3);
            head.status = buffer.getShort(4);
            msg = new Nox2PacketBody();
            msg.type = buffer.get(6);
            msg.raw = new byte[buffer.limit() - HEAD_LENGTH - TAIL_LENGTH];
            for (int i = 0; i < msg.raw.length; i++) {
                msg.raw[i] = buffer.get(HEAD_LENGTH + i);
            }
            msg.content = head.status == 0 ? readContent(msg.type, ByteBuffer.wrap(msg.raw)) : msg.raw;
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private Object readContent(byte type, ByteBuffer content) {
        BasePacket rsp;
        switch (type) {
            case 17:
                rsp = new DeviceInfoRsp();
                break;
            case 35:
                rsp = new AlarmGetRsp();
                break;
            case 44:
                rsp = new CenterKeyRsp();
                break;
            case 45:
                rsp = new TimerGetRsp();
                break;
            case 65:
                rsp = new WorkModeRsp();
                break;
            case 95:
                rsp = new LogGetRsp();
                break;
            default:
                return msg.raw;
        }
        rsp.parse(content);
        return rsp;
    }

    private static short checksum(byte[] bytes, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += bytes[i] & 0xff;
        }
        return (short) sum;
    }

    @Override
    public byte getSenquence() {
        return head.senquence;
    }

    @Override
    public short getStatus() {
        return head.status;
    }

    @Override
    public Object getContent() {
        return msg.content;
    }

    @Override
    public byte[] getContentBytes() {
        return msg.raw;
    }

    @Override
    public String toString() {
        return "Nox2Packet [type=" + (head == null ? null : head.type) + ", msgType=" + (msg == null ? null : msg.type) + "]";
    }

    public static class Nox2PacketHead extends BasePacketHead {
        public short status;
    }

    public static class Nox2PacketBody {
        public byte type;
        /** The request to send, or the reply as read. */
        public Object content;
        /** The content bytes of a received frame. */
        public byte[] raw;

        public Nox2PacketBody() {
        }

        public Nox2PacketBody(byte type, BasePacket content) {
            this.type = type;
            this.content = content;
        }
    }

    private static void putLight(ByteBuffer buffer, SLPLight light) {
        if (light == null) {
            buffer.put(new byte[4]);
        } else {
            buffer.put(light.getR()).put(light.getG()).put(light.getB()).put(light.getW());
        }
    }

    /** Alarm layout, 19 bytes: id, on, hour, minute, repeat, music, volume, brightness, aroma rate. */
    private static void putAlarm(ByteBuffer buffer, BleNoxAlarmInfo alarm) {
        buffer.putLong(alarm.getAlarmID());
        buffer.put((byte) (alarm.isEnable() ? 1 : 0));
        buffer.put(alarm.getHour());
        buffer.put(alarm.getMinute());
        buffer.put(alarm.getRepeat());
        buffer.putInt(alarm.getMusicID());
        buffer.put(alarm.getVolume());
        buffer.put(alarm.getBrightness());
        buffer.put(alarm.getAromaRate());
    }

    private static BleNoxAlarmInfo readAlarm(ByteBuffer buffer) {
        BleNoxAlarmInfo alarm = new BleNoxAlarmInfo();
        alarm.setAlarmID(buffer.getLong());
        alarm.setEnable(buffer.get() != 0);
        alarm.setHour(buffer.get());
        alarm.setMinute(buffer.get());
        alarm.setRepeat(buffer.get());
        alarm.setMusicID(buffer.getInt());
        alarm.setVolume(buffer.get());
        alarm.setBrightness(buffer.get());
        alarm.setAromaRate(buffer.get());
        return alarm;
    }

    /** A string as a length byte and that many UTF-8 bytes. */
    private static String readString(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) {
            return null;
        }
        byte[] bytes = new byte[buffer.get() & 0xff];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    //==================================================================================
    //                             ***requests***
    //==================================================================================

    /** Reads the setting of a message type that also writes it: operation byte 0. */
    public static class GetReq extends BasePacket {
        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put((byte) 0);
        }
    }

    public static class TimeSyncReq extends BasePacket {
        private final int timestamp;
        private final int timezone;
        private final byte season;
        private final int offset;

        public TimeSyncReq(int timestamp, int timezone, byte season, int offset) {
            this.timestamp = timestamp;
            this.timezone = timezone;
            this.season = season;
            this.offset = offset;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.putInt(timestamp).putInt(timezone).put(season).putInt(offset);
        }
    }

    public static class LightCtrlReq extends BasePacket {
        private final byte oper;
        private final ISleepAidManager.SleepAidCtrlMode mode;
        private final byte lightMode;
        private final byte brightness;
        private final SLPLight light;

        public LightCtrlReq(byte oper, ISleepAidManager.SleepAidCtrlMode mode, byte lightMode, byte brightness, SLPLight light) {
            this.oper = oper;
            this.mode = mode;
            this.lightMode = lightMode;
            this.brightness = brightness;
            this.light = light;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put(oper).put(mode.getValue()).put(lightMode).put(brightness);
            putLight(buffer, light);
        }
    }

    public static class MusicCtrlReq extends BasePacket {
        private final byte oper;
        private final ISleepAidManager.SleepAidCtrlMode mode;
        private final int musicID;
        private final byte volume;
        private final byte playMode;

        public MusicCtrlReq(byte oper, ISleepAidManager.SleepAidCtrlMode mode, int musicID, byte volume, byte playMode) {
            this.oper = oper;
            this.mode = mode;
            this.musicID = musicID;
            this.volume = volume;
            this.playMode = playMode;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put(oper).put(mode.getValue()).putInt(musicID).put(volume).put(playMode);
        }
    }

    /**
     * Sleep-aid scene: music, volume, light, brightness, aroma speed, minutes. Every model named
     * here takes the same body.
     */
    public static class SceneConfigReq extends BasePacket {
        private final BleNoxAidInfo info;

        public SceneConfigReq(BleNoxAidInfo info, DeviceType deviceType) {
            this.info = info;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.putInt(info.getMusicID()).put(info.getVolume());
            putLight(buffer, info.getLight());
            buffer.put(info.getBrightness());
            buffer.put(info.getAromaSpeed() == null ? INoxManager.AromaSpeed.CLOSE.getValue() : info.getAromaSpeed().getValue());
            buffer.putShort(info.getDuration());
        }
    }

    /** Writes one alarm: operation 1, then the alarm. Every model named here takes the same body. */
    public static class AlarmConfigReq extends BasePacket {
        private final BleNoxAlarmInfo alarm;

        public AlarmConfigReq(BleNoxAlarmInfo alarm, DeviceType deviceType) {
            this.alarm = alarm;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put((byte) 1);
            putAlarm(buffer, alarm);
        }
    }

    public static class AlarmCtrlReq extends BasePacket {
        private final byte oper;
        private final long alarmID;

        public AlarmCtrlReq(byte oper, long alarmID) {
            this.oper = oper;
            this.alarmID = alarmID;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put(oper).putLong(alarmID);
        }
    }

    public static class AlarmPreviewReq extends BasePacket {
        private final byte oper;
        private final byte volume;
        private final byte brightness;
        private final byte aromaRate;
        private final int musicID;

        public AlarmPreviewReq(DeviceType deviceType, byte oper, byte volume, byte brightness, byte aromaRate, int musicID) {
            this.oper = oper;
            this.volume = volume;
            this.brightness = brightness;
            this.aromaRate = aromaRate;
            this.musicID = musicID;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put(oper).put(volume).put(brightness).put(aromaRate).putInt(musicID);
        }
    }

    /** Album id, count (short), then each music id. */
    public static class MusicListReq extends BasePacket {
        private final SPAlbum album;

        public MusicListReq(SPAlbum album) {
            this.album = album;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            List<SPMusic> list = album.getMusicList() == null ? new ArrayList<SPMusic>() : album.getMusicList();
            buffer.putInt(album.getAlbumID()).putShort((short) list.size());
            for (SPMusic music : list) {
                buffer.putInt(music.getMusicID());
            }
        }
    }

    public static class GestureConfigReq extends BasePacket {
        private final byte oper;
        private final byte gesture;
        private final byte action;

        public GestureConfigReq(byte oper, byte gesture, byte action) {
            this.oper = oper;
            this.gesture = gesture;
            this.action = action;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put(oper).put(gesture).put(action);
        }
    }

    public static class NightLightSetReq extends BasePacket {
        private final BleNoxNightLightInfo light;

        public NightLightSetReq(BleNoxNightLightInfo light) {
            this.light = light;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put((byte) (light.isEnable() ? 1 : 0)).put(light.getStartHour()).put(light.getStartMin());
            buffer.putShort(light.getDuration()).put(light.getBrightness());
            putLight(buffer, light.getLight());
        }
    }

    /** Operation 1, then the flags as bits: 1 light, 2 music, 4 aroma. */
    public static class CenterKeySetReq extends BasePacket {
        private final byte centerKey;

        public CenterKeySetReq(boolean light, boolean music, boolean aroma) {
            centerKey = (byte) ((light ? 1 : 0) | (music ? 2 : 0) | (aroma ? 4 : 0));
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put((byte) 1).put(centerKey);
        }
    }

    /** The AromaCtrlMode code (never 0), a count, then 15 bytes a timer. */
    public static class AromatherapyTimerReq extends BasePacket {
        private final INoxManager.AromaCtrlMode cmd;
        private final List<AromaTimer> timers;

        public AromatherapyTimerReq(INoxManager.AromaCtrlMode cmd, List<AromaTimer> timers) {
            this.cmd = cmd;
            this.timers = timers == null ? new ArrayList<AromaTimer>() : timers;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put(cmd.getValue()).put((byte) timers.size());
            for (AromaTimer timer : timers) {
                timer.fillbuffer(buffer);
            }
        }
    }

    public static class RecoveryModeReq extends BasePacket {
        private final INoxManager.RecoveryMode mode;

        public RecoveryModeReq(INoxManager.RecoveryMode mode) {
            this.mode = mode;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put(mode.getValue());
        }
    }

    public static class LogGetReq extends BasePacket {
        private final short index;

        public LogGetReq(short index) {
            this.index = index;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.putShort(index);
        }
    }

    public static class AromatherapyReq extends BasePacket {
        private final ISleepAidManager.SleepAidCtrlMode mode;
        private final INoxManager.AromaSpeed speed;

        public AromatherapyReq(ISleepAidManager.SleepAidCtrlMode mode, INoxManager.AromaSpeed speed) {
            this.mode = mode;
            this.speed = speed;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put(mode.getValue()).put(speed.getValue());
        }
    }

    /** Operation 0 reads the PIN setting, 1 writes value. */
    public static class PinStatusReq extends BasePacket {
        private final boolean get;
        private final byte value;

        public PinStatusReq(boolean get, byte value) {
            this.get = get;
            this.value = value;
        }

        @Override
        public void fill(ByteBuffer buffer) {
            buffer.put((byte) (get ? 0 : 1)).put(value);
        }
    }

    //==================================================================================
    //                             ***replies***
    //==================================================================================

    public static class XDeviceInfo {
        public String deviceId;
        public String versionName;
        public String btAddress;
    }

    /** Device id and version as length-prefixed strings, then the 6-byte Bluetooth address. */
    public static class DeviceInfoRsp extends BasePacket {
        public XDeviceInfo xDeviceInfo = new XDeviceInfo();

        @Override
        public void parse(ByteBuffer buffer) {
            xDeviceInfo.deviceId = readString(buffer);
            xDeviceInfo.versionName = readString(buffer);
            if (buffer.remaining() >= 6) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < 6; i++) {
                    sb.append(i == 0 ? "" : ":").append(String.format("%02X", buffer.get()));
                }
                xDeviceInfo.btAddress = sb.toString();
            }
        }
    }

    public static class WorkModeRsp extends BasePacket {
        public byte workMode;

        @Override
        public void parse(ByteBuffer buffer) {
            if (buffer.hasRemaining()) {
                workMode = buffer.get();
            }
        }
    }

    /** A count, then 19 bytes an alarm. */
    public static class AlarmGetRsp extends BasePacket {
        public List<BleNoxAlarmInfo> list = new ArrayList<>();

        @Override
        public void parse(ByteBuffer buffer) {
            int count = buffer.hasRemaining() ? buffer.get() & 0xff : 0;
            for (int i = 0; i < count; i++) {
                list.add(readAlarm(buffer));
            }
        }
    }

    /** The centre key flags as bits: 1 light, 2 music, 4 aroma. */
    public static class CenterKeyRsp extends BasePacket {
        public byte centerKey;

        @Override
        public void parse(ByteBuffer buffer) {
            if (buffer.hasRemaining()) {
                centerKey = buffer.get();
            }
        }
    }

    /** A count, then 15 bytes a timer, as AromaTimer.fillbuffer writes them. */
    public static class TimerGetRsp extends BasePacket {
        public List<AromaTimer> list = new ArrayList<>();

        @Override
        public void parse(ByteBuffer buffer) {
            int count = buffer.hasRemaining() ? buffer.get() & 0xff : 0;
            for (int i = 0; i < count; i++) {
                AromaTimer timer = new AromaTimer();
                timer.setSeqId(buffer.getLong());
                timer.setOpen(buffer.get() != 0);
                timer.setStartHour(buffer.get());
                timer.setStartMin(buffer.get());
                timer.setRepeat(buffer.get());
                timer.setContinueTime(buffer.getShort());
                timer.setAromaSpeed(INoxManager.AromaSpeed.value2Type(buffer.get()));
                list.add(timer);
            }
        }
    }

    /** One piece of the log as UTF-8 text; empty content leaves msg null. */
    public static class LogGetRsp extends BasePacket {
        public String msg;

        @Override
        public void parse(ByteBuffer buffer) {
            if (buffer.hasRemaining()) {
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);
                msg = new String(bytes, StandardCharsets.UTF_8);
            }
        }
    }
}
