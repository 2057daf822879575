/*
 * Turns SDK calls into framed BLE requests for one device family and turns the bytes it sends back
 * into SDK callbacks. Most public operations follow one path: checkBluetoothState gates the call,
 * then a task on sTheadExecutor builds a Nox2Packet request body, sends it with requestDevice and
 * passes the resulting CallbackData, tagged with a method constant, to dataCallback. Incoming
 * bytes go the other way through handleData, which gathers them until a fixed four-byte trailer
 * value appears. It queues replies (head type 3) in mReceiveDataPack by sequence number and
 * reports pushes (head type 1) as callbacks. buildDataPacket wraps request bodies into Nox2Packet
 * frames, and a single shared instance lives from getInstance until release.
 */
package com.pelrerex.sdk.core.nox;

import android.content.Context;

import com.pelrerex.sdk.core.nox.domain.AromaTimer;
import com.pelrerex.sdk.core.nox.domain.BleNoxAidInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxAlarmInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxDeviceInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxLogInfo;
import com.pelrerex.sdk.core.nox.domain.BleNoxNightLightInfo;
import com.pelrerex.sdk.core.nox.domain.SLPLight;
import com.pelrerex.sdk.core.nox.domain.SLPTimeInfo;
import com.pelrerex.sdk.core.nox.domain.SPAlbum;
import com.pelrerex.sdk.core.nox.domain.SPMusic;
import com.pelrerex.sdk.core.nox.interfs.INoxManager;
import com.pelrerex.sdk.core.nox.interfs.ISleepAidManager;
import com.pelrerex.sdk.domain.Device;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.ble.BleManager;
import com.pelrerex.sdk.manager.ble.DataPacket;
import com.pelrerex.sdk.util.SdkLog;

import java.util.List;

/**
 * Relies on inherited BleManager members such as requestDevice, sendDevice, dataCallback,
 * mReceiveDataPack and sTheadExecutor, which this class uses but does not define.
 */
public class Nox2BManager extends BleManager implements INoxManager{
	/**
	 * Shared instance, created lazily by getInstance and set back to null by release.
	 */
	private static Nox2BManager sManager;
	/**
	 * Frame being assembled from incoming bytes; it lives across handleData calls so a frame split
	 * over several notifications is joined, and it is replaced by a fresh packet each time a
	 * trailer is seen.
	 */
	private Nox2Packet mReceivePack = new Nox2Packet();

	protected Nox2BManager(Context context) {
		super(context);
	}
	
	@Override
	public void release() {
		super.release();
		sManager=null;
	}

	/**
	 * Synchronized so two threads calling at once cannot both see null and create two managers;
	 * the context is used only on the call that creates the instance, and later calls ignore it.
	 */
	public synchronized static Nox2BManager getInstance(Context context) {
		if(sManager == null){
			sManager = new Nox2BManager(context);
		}
		return sManager;
	}
	
	@Override
	public void handleData(byte[] bytes) {
		for(int i = 0; i < bytes.length; i++){
			mReceivePack.buffer.put(bytes[i]);
			// Fewer than four stored bytes cannot hold the trailer, and this guard also keeps
			// position()-4 from going negative.
			if(mReceivePack.buffer.position() >= 4){
				// Absolute read of the four most recent bytes; it does not move the write
				// position, so accumulation simply continues when they don't match.
				int temp = mReceivePack.buffer.getInt(mReceivePack.buffer.position()-4);
				// the last four bytes mark the end of a packet
				if(temp == 610222125){
					// The limit is set to the current position so check and parse see exactly this
					// frame's bytes, trailer included.
					mReceivePack.buffer.limit(mReceivePack.buffer.position());
					// A frame that fails check or parse is dropped without any report: nothing is
					// queued or dispatched, and the reset below still runs.
					if(mReceivePack.check() && mReceivePack.parse(mReceivePack.buffer)){
						if(mReceivePack.head.type == 3){
							// Replies are queued in mReceiveDataPack under the frame's own
							// sequence number rather than dispatched here.
							mReceiveDataPack.offer(mReceivePack, mReceivePack.head.senquence);
						}else if(mReceivePack.head.type == 1){
							//send broadcast message
							@SuppressWarnings("rawtypes")
							CallbackData data = new CallbackData();
							// The callback type defaults to the raw message type; two message
							// types are remapped below to SDK method constants.
							data.setCallbackType(mReceivePack.msg.type);
							// 0x41 is 65, the message type workModeGet sends; an unsolicited one
							// is reported as METHOD_WORKMODE_POST with only its workMode value, so
							// listeners can tell it apart from a query reply.
							if(mReceivePack.msg.type == (byte)0x41){
								data.setCallbackType(METHOD_WORKMODE_POST);
								data.setResult(((Nox2Packet.WorkModeRsp)mReceivePack.msg.content).workMode);
							}else if(mReceivePack.msg.type == (byte)0x45){
								// 0x45 pushes are reported under METHOD_MUSIC_STATE_GET with the
								// whole parsed body as the result.
								data.setCallbackType(METHOD_MUSIC_STATE_GET);
								data.setResult(mReceivePack.msg.content);
							}else{
								data.setResult(mReceivePack.msg.content);
							}
							// Pushes are always reported with status 0, since a frame only reaches
							// here after passing check and parse.
							data.setStatus((short)0);
							dataCallback(data);
						}
					}
					// A new packet object is needed, not a cleared buffer: the finished packet may
					// now sit in mReceiveDataPack, and reusing it would overwrite a queued reply
					// with the next frame's bytes.
					mReceivePack = new Nox2Packet();
					mReceivePack.head = new Nox2Packet.Nox2PacketHead();
				}
			}
		}
	}
	
	@Override
	public DataPacket buildDataPacket(byte frameType, byte msgType, DataPacket.BasePacket packet) {
		// Takes the next sequence number from the shared BasePacketHead counter and version 0,
		// then delegates to the five-argument form.
		return buildDataPacket(frameType, DataPacket.BasePacketHead.getSenquence(), msgType, (short)0, packet);
	}
	
	@Override
	public DataPacket buildDataPacket(byte frameType, byte senquence, byte msgType,
			short ver, DataPacket.BasePacket packet) {
		// Puts the caller's body and message type into a Nox2PacketBody, then lets fill write the
		// head for the frame type and sequence.
		Nox2Packet p = new Nox2Packet();
		p.msg = new Nox2Packet.Nox2PacketBody(msgType, packet);
		p.fill(frameType, senquence);
		return p;
	}
	
	//==================================================================================
	//                             ***System***
	//==================================================================================
	@Override
	public BleManager getMaster() {
		// Returns itself because this class is both the INoxManager and the BleManager that
		// carries its traffic.
		return this;
	}
	
	@Override
	public void getDeviceVersion(final int timeout) {
		
	}

	@Override
	public void getDeviceInfo(final int timeout) {
		// Pattern shared by the async commands: when checkBluetoothState returns false, the method
		// returns without queuing anything; otherwise the work runs on sTheadExecutor and the
		// outcome arrives later through dataCallback, never as a return value.
		if(!checkBluetoothState(METHOD_DEVICE_INFO_GET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Sends message type 17 with no request body; on success the DeviceInfoRsp is
				// flattened into a BleNoxDeviceInfo holding the id, firmware version and Bluetooth
				// address.
				CallbackData data = requestDevice((byte)17, timeout);
				if(data.isSuccess()){
					BleNoxDeviceInfo deviceInfo = new BleNoxDeviceInfo();
					Nox2Packet.DeviceInfoRsp tmp = (Nox2Packet.DeviceInfoRsp)data.getResult();
					deviceInfo.setDeviceID(tmp.xDeviceInfo.deviceId);
					deviceInfo.setFirmwareVersion(tmp.xDeviceInfo.versionName);
					deviceInfo.setBtAddress(tmp.xDeviceInfo.btAddress);
					data.setResult(deviceInfo);
				}
				// The callback type is set on both paths, so a failed request is still reported
				// under METHOD_DEVICE_INFO_GET, with whatever status and result requestDevice
				// produced.
				data.setCallbackType(METHOD_DEVICE_INFO_GET);
				dataCallback(data);
			}
		});
	}
	
	public void syncTime(final SLPTimeInfo time, final int timeout, final IResultCallback callback) {
		if(!checkBluetoothState(METHOD_SYNC_TIME)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Copies the timestamp, timezone, season and offset from the SLPTimeInfo into the
				// request; the outcome is reported through dataCallback under METHOD_SYNC_TIME.
				Nox2Packet.TimeSyncReq req = new Nox2Packet.TimeSyncReq(time.getTimestamp(), time.getTimezone(),time.getSeason(),time.getOffset());
				CallbackData data = requestDevice((byte)16, req, timeout);
				data.setCallbackType(METHOD_SYNC_TIME);
				dataCallback(data);
			}
		});
	}

	@Override
	public void setMonitorDevice(Device device) {
		
	}
	
	@Override
	public void alarmAdd(BleNoxAlarmInfo alarm) {
		
	}

	@Override
	public void alarmUpdate(List<BleNoxAlarmInfo> alarms) {
		
	}
	
	
	//==================================================================================
	//                             ***sleep aid***
	//==================================================================================

	@Override
	public void sleepAidLightOpen(final SLPLight light, final byte brightness, final int timeout) {
		if(!checkBluetoothState(METHOD_SLEEPAID_LIGHT_OPEN)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// All light commands use message type 48. LightCtrlReq carries the operation
				// (OPEN, CLOSE or BRIGHTNESS_CONTROL) and the SLEEPAID or COMMON mode, so one
				// message type serves the sleep-aid and plain light calls. Sleep-aid open fixes
				// the mode byte at 1.
				Nox2Packet.LightCtrlReq req = new Nox2Packet.LightCtrlReq(LightCtrl.OPEN,ISleepAidManager.SleepAidCtrlMode.SLEEPAID, (byte)1,brightness, light);
				CallbackData data = requestDevice((byte)48, req, timeout);
				data.setCallbackType(METHOD_SLEEPAID_LIGHT_OPEN);
				dataCallback(data);
			}
		});
	}

	@Override
	public void sleepAidMusicStart(final int musicID, final byte volume, final byte playMode, final int timeout) {
		if(!checkBluetoothState(METHOD_SLEEPAID_MUSIC_START)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Music commands share message type 49. MusicCtrlReq's operation (START, STOP,
				// VOLOUM, PAUSE, PLAYMODE) and its SLEEPAID or COMMON mode tell them apart, and
				// fields an operation does not use are sent as zero, as in the stop and volume
				// calls.
				Nox2Packet.MusicCtrlReq req = new Nox2Packet.MusicCtrlReq(MusicCtrl.START, ISleepAidManager.SleepAidCtrlMode.SLEEPAID, musicID, volume, playMode);
				CallbackData data = requestDevice((byte)49, req, timeout);
				data.setCallbackType(METHOD_SLEEPAID_MUSIC_START);
				dataCallback(data);
			}
		});
	}

	@Override
	public void sleepAidMusicStop(final int timeout) {
		if(!checkBluetoothState(METHOD_SLEEPAID_MUSIC_STOP)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.MusicCtrlReq req = new Nox2Packet.MusicCtrlReq(MusicCtrl.STOP, ISleepAidManager.SleepAidCtrlMode.SLEEPAID, 0, (byte)0, (byte)0);
				CallbackData data = requestDevice((byte)49, req, timeout);
				data.setCallbackType(METHOD_SLEEPAID_MUSIC_STOP);
				dataCallback(data);
			}
		});
	}

	@Override
	public void sleepAidBrightnessSet(final byte brightness, final int timeout) {
		if(!checkBluetoothState(METHOD_SLEEPAID_BRIGHTNESS_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Changes brightness only: mode byte 0 and no SLPLight, unlike the open call,
				// which supplies a light.
				Nox2Packet.LightCtrlReq req = new Nox2Packet.LightCtrlReq(LightCtrl.BRIGHTNESS_CONTROL,ISleepAidManager.SleepAidCtrlMode.SLEEPAID, (byte)0,brightness,null);
				CallbackData data = requestDevice((byte)48, req, timeout);
				data.setCallbackType(METHOD_SLEEPAID_BRIGHTNESS_SET);
				dataCallback(data);
			}
		});
	}

	@Override
	public void sleepAidPause() {
		
	}

	@Override
	public void sleepAidResume() {
		
	}
	
	@Override
	public void sleepAidStop(boolean smartStop) {
		
	}

	@Override
	public void sleepAidIsRunning() {
		
	}

	@Override
	public boolean sleepAidIsRunningSync() {
		return false;
	}

	@Override
	public void sleepAidVolumeSet(final byte volume, final int timeout) {
		if(!checkBluetoothState(METHOD_SLEEPAID_VOLUME_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.MusicCtrlReq req = new Nox2Packet.MusicCtrlReq(MusicCtrl.VOLOUM, ISleepAidManager.SleepAidCtrlMode.SLEEPAID, 0, volume, (byte)0);
				CallbackData data = requestDevice((byte)49, req, timeout);
				data.setCallbackType(METHOD_SLEEPAID_VOLUME_SET);
				dataCallback(data);
			}
		});
	}

	@Override
	public void sleepAidControl(byte control, byte value) {
		
	}
	
	@Override
	public void sleepAidConfig(final BleNoxAidInfo config, final int timeout) {
		if(!checkBluetoothState(METHOD_SLEEPAID_CONFIG)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// The device type from getDeviceType goes into the request, as it also does for
				// AlarmConfigReq and AlarmPreviewReq.
				Nox2Packet.SceneConfigReq req = new Nox2Packet.SceneConfigReq(config, getDeviceType());
				CallbackData data = requestDevice((byte)33, req, timeout);
				data.setCallbackType(METHOD_SLEEPAID_CONFIG);
				dataCallback(data);
			}
		});
	}

	@Override
	public boolean sleepAidIsSmartStop() {
		return false;
	}

	
	//==================================================================================
	//                             ***alarm***
	//==================================================================================
	@Override
	public void alarmGet(final int timeout) {
		if(!checkBluetoothState(METHOD_ALARM_GET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Alarm reads and alarm updates share message type 35: an empty GetReq asks for
				// the list, while an AlarmConfigReq writes one alarm.
				Nox2Packet.GetReq req = new Nox2Packet.GetReq();
				CallbackData data = requestDevice((byte)35, req, timeout);
				data.setCallbackType(METHOD_ALARM_GET);
				// On success the AlarmGetRsp is unwrapped to its list; on failure the result is
				// left as requestDevice set it.
				if(data.isSuccess()){
					Nox2Packet.AlarmGetRsp rsp = (Nox2Packet.AlarmGetRsp)data.getResult();
					data.setResult(rsp.list);
				}
				dataCallback(data);
			}
		});
	}
	
	@Override
	public void alarmUpdate(final BleNoxAlarmInfo alarm, final int timeout) {
		if(!checkBluetoothState(METHOD_ALARM_UPDATE)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.AlarmConfigReq req = new Nox2Packet.AlarmConfigReq(alarm, getDeviceType());
				CallbackData data = requestDevice((byte)35, req, timeout);
				data.setCallbackType(METHOD_ALARM_UPDATE);
				dataCallback(data);
			}
		});
	}

	@Override
	public void alarmDelete(final long alarmID, final int timeout) {
		if(!checkBluetoothState(METHOD_ALARM_DELETE)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Alarm control uses message type 52 with an operation byte before the alarm id:
				// delete sends -27, start 1, stop 0, enable -25 and disable -26. The preview
				// requests use the same message type.
				Nox2Packet.AlarmCtrlReq req = new Nox2Packet.AlarmCtrlReq((byte)-27, alarmID);
				CallbackData data = requestDevice((byte)52, req, timeout);
				data.setCallbackType(METHOD_ALARM_DELETE);
				dataCallback(data);
			}
		});
	}

	@Override
	public void alarmStart(final long alarmID, final int timeout) {
		if(!checkBluetoothState(METHOD_ALARM_START)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.AlarmCtrlReq req = new Nox2Packet.AlarmCtrlReq((byte)1, alarmID);
				CallbackData data = requestDevice((byte)52, req, timeout);
				data.setCallbackType(METHOD_ALARM_START);
				dataCallback(data);
			}
		});
	}

	@Override
	public void alarmStop(final long alarmID, final int timeout) {
		if(!checkBluetoothState(METHOD_ALARM_STOP)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.AlarmCtrlReq req = new Nox2Packet.AlarmCtrlReq((byte)0, alarmID);
				CallbackData data = requestDevice((byte)52, req, timeout);
				data.setCallbackType(METHOD_ALARM_STOP);
				dataCallback(data);
			}
		});
	}

	@Override
	public void alarmPreviewStart(final byte volume, final byte brightness, final byte aromaRate,
								  final int musicID, final int timeout) {
		if(!checkBluetoothState(METHOD_ALARM_PREVIEW_START)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Preview start sends operation 3 along with the volume, brightness, aroma rate
				// and music id to play.
				Nox2Packet.AlarmPreviewReq req = new Nox2Packet.AlarmPreviewReq(getDeviceType(),(byte)3, volume, brightness, aromaRate, musicID);
				CallbackData data = requestDevice((byte)52, req, timeout);
				data.setCallbackType(METHOD_ALARM_PREVIEW_START);
				dataCallback(data);
			}
		});
	}
	
	
	
	@Override
	public void alarmPreviewStop(final int timeout) {
		if(!checkBluetoothState(METHOD_ALARM_PREVIEW_STOP)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Preview stop sends operation 4 and zeros every value field.
				Nox2Packet.AlarmPreviewReq req = new Nox2Packet.AlarmPreviewReq(getDeviceType(),(byte)4, (byte)0, (byte)0, (byte)0, 0);
				CallbackData data = requestDevice((byte)52, req, timeout);
				data.setCallbackType(METHOD_ALARM_PREVIEW_STOP);
				dataCallback(data);
			}
		});
	}

	@Override
	public void preview(byte alarmIndex, byte volume, byte brightness) {
		
	}

	@Override
	public void alarmEnable(final long alarmID, final int timeout) {
		if(!checkBluetoothState(METHOD_ALARM_ENABLE)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.AlarmCtrlReq req = new Nox2Packet.AlarmCtrlReq((byte)-25, alarmID);
				CallbackData data = requestDevice((byte)52, req, timeout);
				data.setCallbackType(METHOD_ALARM_ENABLE);
				dataCallback(data);
			}
		});
	}

	@Override
	public void alarmDiable(final long alarmID, final int timeout) {
		if(!checkBluetoothState(METHOD_ALARM_DISABLE)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.AlarmCtrlReq req = new Nox2Packet.AlarmCtrlReq((byte)-26, alarmID);
				CallbackData data = requestDevice((byte)52, req, timeout);
				data.setCallbackType(METHOD_ALARM_DISABLE);
				dataCallback(data);
			}
		});
	}
	
	
	//==================================================================================
	//                             ***playlist***
	//==================================================================================
	@Override
	public void musicStart(final int musicID, final byte volume, final byte playMode, final int timeout) {
		if(!checkBluetoothState(METHOD_MUSIC_START)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Sends the same START operation as sleepAidMusicStart but in COMMON mode, and
				// reports under METHOD_MUSIC_START.
				Nox2Packet.MusicCtrlReq req = new Nox2Packet.MusicCtrlReq(MusicCtrl.START, ISleepAidManager.SleepAidCtrlMode.COMMON, musicID,volume, playMode);
				CallbackData data = requestDevice((byte)49, req, timeout);
				data.setCallbackType(METHOD_MUSIC_START);
				dataCallback(data);
			}
		});
	}

	@Override
	public void musicPlayPre() {
		
	}

	@Override
	public void musicPlayNext() {
		
	}

	@Override
	public void musicStateGet() {
		
	}

    @Override
    public boolean musicIsPlaying() {
        return false;
    }

    @Override
	public void lightColorSet(BleNoxNightLightInfo light) {
		
	}

	@Override
	public void musicVolumeSet(final byte volume, final int timeout) {
		if(!checkBluetoothState(METHOD_MUSIC_VOLOUME_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.MusicCtrlReq req = new Nox2Packet.MusicCtrlReq(MusicCtrl.VOLOUM, ISleepAidManager.SleepAidCtrlMode.COMMON, 0, volume, (byte)0);
				CallbackData data = requestDevice((byte)49, req, timeout);
				data.setCallbackType(METHOD_MUSIC_VOLOUME_SET);
				dataCallback(data);
			}
		});
	}
	
	@Override
	public void musicStop(final int timeout) {
		if(!checkBluetoothState(METHOD_MUSIC_STOP)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.MusicCtrlReq req = new Nox2Packet.MusicCtrlReq(MusicCtrl.STOP, ISleepAidManager.SleepAidCtrlMode.COMMON, 0, (byte)0, (byte)0);
				CallbackData data = requestDevice((byte)49, req, timeout);
				data.setCallbackType(METHOD_MUSIC_STOP);
				dataCallback(data);
			}
		});
	}

	@Override
	public void musicPause(final int timeout) {
		if(!checkBluetoothState(METHOD_MUSIC_PAUSE)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.MusicCtrlReq req = new Nox2Packet.MusicCtrlReq(MusicCtrl.PAUSE, ISleepAidManager.SleepAidCtrlMode.COMMON, 0, (byte)0, (byte)0);
				CallbackData data = requestDevice((byte)49, req, timeout);
				data.setCallbackType(METHOD_MUSIC_PAUSE);
				dataCallback(data);
			}
		});
	}

	@Override
	public void musicListSet(final SPAlbum album) {
		if(!checkBluetoothState(METHOD_MUSIC_LIST_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.MusicListReq req = new Nox2Packet.MusicListReq(album);
				// Uses the requestDevice overload without a timeout, since musicListSet takes
				// none; that overload decides how long to wait.
				CallbackData data = requestDevice((byte)39, req);
				data.setCallbackType(METHOD_MUSIC_LIST_SET);
				dataCallback(data);
			}
		});
	}

	@Override
	public void gestureAlbumListGet() {
		
	}
	
	@Override
	public void gestureLightListSet(List<BleNoxNightLightInfo> list) {
		
	}

	@Override
	public void musicPlayModeSet(final byte playMode, final int musicID, final byte volume, final int timeout) {
		if(!checkBluetoothState(METHOD_MUSIC_PLAYMODE_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Sends the new mode together with the music id and volume in one PLAYMODE
				// request.
				Nox2Packet.MusicCtrlReq req = new Nox2Packet.MusicCtrlReq(MusicCtrl.PLAYMODE, ISleepAidManager.SleepAidCtrlMode.COMMON, musicID,volume, playMode);
				CallbackData data = requestDevice((byte)49, req, timeout);
				data.setCallbackType(METHOD_MUSIC_PLAYMODE_SET);
				dataCallback(data);
			}
		});
	}

	@Override
	public void bluthoothPlayModeCtrl(boolean music) {
		
	}

	@Override
	public void musicDelete(SPMusic music) {
		
	}

	@Override
	public void courseSet(String course) {
		
	}
	
	//==================================================================================
	//                             ***light***
	//==================================================================================
	@Override
	public void lightOpen(final byte lightMode, final byte brightness, final SLPLight light, final int timeout) {
		// Starts from the white-light constant, so a lightMode outside the three cases is checked
		// and reported as METHOD_WHITE_LIGHT_OPEN, while lightMode itself is still sent unchanged.
		// Example: LightMode.LIGHT_COLOR selects METHOD_COLOR_LIGHT_OPEN.
		short type = METHOD_WHITE_LIGHT_OPEN;
		switch (lightMode) {
		case LightMode.LIGHT_WHITE:
			type = METHOD_WHITE_LIGHT_OPEN;
			break;
		case LightMode.LIGHT_COLOR:
			type = METHOD_COLOR_LIGHT_OPEN;
			break;
		case LightMode.FIXED_STREAMER:
			type = METHOD_STREAM_LIGHT_OPEN;
			break;
		default:
			break;
		}
		if(!checkBluetoothState(type)){
			return;
		}
		// Copied into a final local because type is reassigned in the switch and so cannot be
		// captured by the anonymous Runnable.
		final short methodType = type;
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.LightCtrlReq req = new Nox2Packet.LightCtrlReq(LightCtrl.OPEN,ISleepAidManager.SleepAidCtrlMode.COMMON,lightMode, brightness, light);
				CallbackData data = requestDevice((byte)48, req, timeout);
				data.setCallbackType(methodType);
				dataCallback(data);
			}
		});
	}

	@Override
	public void lightClose(final int timeout) {
		if(!checkBluetoothState(METHOD_LIGHT_CLOSE)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Close sends mode and brightness as zero and no SLPLight, since only the
				// operation matters.
				Nox2Packet.LightCtrlReq req = new Nox2Packet.LightCtrlReq(LightCtrl.CLOSE,ISleepAidManager.SleepAidCtrlMode.COMMON, (byte)0,(byte)0, null);
				CallbackData data = requestDevice((byte)48, req, timeout);
				data.setCallbackType(METHOD_LIGHT_CLOSE);
				dataCallback(data);
			}
		});
	}

	@Override
	public void lightBrightness(final byte brightness, final int timeout) {
		if(!checkBluetoothState(METHOD_LIGHT_BRIGHTNESS_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.LightCtrlReq req = new Nox2Packet.LightCtrlReq(LightCtrl.BRIGHTNESS_CONTROL,ISleepAidManager.SleepAidCtrlMode.COMMON, (byte)0,brightness,null);
				CallbackData data = requestDevice((byte)48, req, timeout);
				data.setCallbackType(METHOD_LIGHT_BRIGHTNESS_SET);
				dataCallback(data);
			}
		});
	}

	
	@Override
	public void gestrureSet(final byte gesture, final byte oper, final int timeout) {
		if(!checkBluetoothState(METHOD_GESTURE_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Gesture set and delete share message type 36; set sends UPDATE_OR_ADD with the
				// operation byte, and delete sends DELETE_ONE with operation 0.
				Nox2Packet.GestureConfigReq req = new Nox2Packet.GestureConfigReq(GestureCtrl.UPDATE_OR_ADD, gesture, oper);
				CallbackData data = requestDevice((byte)36, req, timeout);
				data.setCallbackType(METHOD_GESTURE_SET);
				dataCallback(data);
			}
		});
	}
	
	@Override
	public void gestrureDelete(final byte gesture, final int timeout) {
		if(!checkBluetoothState(METHOD_GESTURE_DELETE)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.GestureConfigReq req = new Nox2Packet.GestureConfigReq(GestureCtrl.DELETE_ONE,gesture, (byte)0);
				CallbackData data = requestDevice((byte)36, req, timeout);
				data.setCallbackType(METHOD_GESTURE_DELETE);
				dataCallback(data);
			}
		});
	}
	
	@Override
	public void nightLightSet(final BleNoxNightLightInfo light, final int timeout) {
		if(!checkBluetoothState(METHOD_NIGHT_LIGHT_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// The whole BleNoxNightLightInfo goes into one request with message type 38.
				Nox2Packet.NightLightSetReq req = new Nox2Packet.NightLightSetReq(light);
				CallbackData data = requestDevice((byte)38, req, timeout);
				data.setCallbackType(METHOD_NIGHT_LIGHT_SET);
				dataCallback(data);
			}
		});
	}
	
	
	//==================================================================================
	//                             ***center key***
	//==================================================================================
	@Override
	public void centerKeySet(final boolean lightEnable, final boolean musicEnable, final boolean aromaEnable, final int timeout) {
		if(!checkBluetoothState(METHOD_CENTER_KEY_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Center-key set and get share message type 44; the empty GetReq in getCenterKey
				// turns it into a read.
				Nox2Packet.CenterKeySetReq req = new Nox2Packet.CenterKeySetReq(lightEnable,musicEnable, aromaEnable);
				CallbackData data = requestDevice((byte)44, req, timeout);
				data.setCallbackType(METHOD_CENTER_KEY_SET);
				dataCallback(data);
			}
		});
	}

	@Override
	public void getCenterKey(final int timeout) {
		if(!checkBluetoothState(METHOD_CENTER_KEY_GET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.GetReq req = new Nox2Packet.GetReq();
				CallbackData data = requestDevice((byte)44, req, timeout);
				data.setCallbackType(METHOD_CENTER_KEY_GET);
				if(data.isSuccess()){
					// On success the CenterKeyRsp is replaced by its centerKey field before
					// dispatch.
					Nox2Packet.CenterKeyRsp rsp = (Nox2Packet.CenterKeyRsp)data.getResult();
					data.setResult(rsp.centerKey);
				}
				dataCallback(data);
			}
		});
	}
	
	
	//==================================================================================
	//                             ***aromatherapy***
	//==================================================================================
	@Override
	public void aromaTimerSet(final AromaCtrlMode cmd, final List<AromaTimer> timers, final int timeout) {
		if(!checkBluetoothState(METHOD_AROMA_TIMER_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Timer set and get share message type 45; the AromaCtrlMode travels with the list
				// to say what the device should do with it.
				Nox2Packet.AromatherapyTimerReq req = new Nox2Packet.AromatherapyTimerReq(cmd, timers);
				CallbackData data = requestDevice((byte)45, req, timeout);
				data.setCallbackType(METHOD_AROMA_TIMER_SET);
				dataCallback(data);
			}
		});
	}

	@Override
	public void aromaTimerGet(final int timeout) {
		if(!checkBluetoothState(METHOD_AROMA_TIMER_GET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.GetReq req = new Nox2Packet.GetReq();
				CallbackData data = requestDevice((byte)45, req, timeout);
				data.setCallbackType(METHOD_AROMA_TIMER_GET);
				if(data.isSuccess()){
					// On success the TimerGetRsp is unwrapped to its timer list; a failed read
					// keeps the raw result.
					Nox2Packet.TimerGetRsp rsp = (Nox2Packet.TimerGetRsp)data.getResult();
					data.setResult(rsp.list);
				}
				dataCallback(data);
			}
		});
	}


	
	//==================================================================================
	//                             ***configuration***
	//==================================================================================
	@Override
	public void restoreDefaultSetting(final RecoveryMode recoveryMode, final int timeout) {
		if(!checkBluetoothState(METHOD_RESTORE_DEFAULT_SETTING)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Sends the chosen RecoveryMode with message type 19 and reports under
				// METHOD_RESTORE_DEFAULT_SETTING.
				Nox2Packet.RecoveryModeReq req = new Nox2Packet.RecoveryModeReq(recoveryMode);
				CallbackData data = requestDevice((byte)19, req, timeout);
				data.setCallbackType(METHOD_RESTORE_DEFAULT_SETTING);
				dataCallback(data);
			}
		});
	}

	@Override
	public void netSet(INoxManager.NetType type, String ssid, int port, String password) {
		
	}
	

	@Override
	public void logGet(final int timeout) {
		if(!checkBluetoothState(METHOD_LOG_GET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				CallbackData data;
				StringBuilder sb = new StringBuilder();
				// Pulls the log one piece per request with message type 95. The loop stops when
				// the reply text is null or "04", or when a request fails. Each piece gets a
				// trailing newline, so pieces "A", "B" and then "04" give "A\nB\n".
				while(true){
					data = requestDevice((byte)95, new Nox2Packet.LogGetReq((short)0), timeout);
					if(data.isSuccess()){
						Nox2Packet.LogGetRsp rsp = (Nox2Packet.LogGetRsp)data.getResult();
						if(rsp.msg == null || rsp.msg.equals("04")){
							break;
						}
						sb.append(rsp.msg+"\n");
					}else{
						break;
					}
				}
				// The log is always marked finished and carries whatever was gathered. data is the
				// last request's CallbackData, so a failure partway through reports that failure's
				// status together with the partial log.
				BleNoxLogInfo log = new BleNoxLogInfo();
				log.setFinished(true);
				log.setLog(sb.toString());
				data.setCallbackType(METHOD_LOG_GET);
				data.setResult(log);
				dataCallback(data);
			}
		});
	}

	@Override
	public void workModeGet(final int timeout) {
		if(!checkBluetoothState(METHOD_WORKMODE_GET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Message type 65 with no body; handleData reports the same type 0x41 as
				// METHOD_WORKMODE_POST when the device pushes it.
				CallbackData data = requestDevice((byte)65, timeout);
				if(data.isSuccess()){
					Nox2Packet.WorkModeRsp rsp = (Nox2Packet.WorkModeRsp)data.getResult();
					data.setResult(rsp.workMode);
				}
				data.setCallbackType(METHOD_WORKMODE_GET);
				dataCallback(data);
			}
		});
	}

	@Override
	public boolean sendUpdateDetailSync(DataPacket.UpdateDetail data, int timeout) {
		return false;
	}
	
	@Override
	public boolean sendUpdateSummarySync(DataPacket.BaseUpdateSummary data, int timeout) {
		return false;
	}
	
	@Override
	public void sendUpdateSummary(DataPacket.BaseUpdateSummary data, int timeout) {
		
	}
	
	@Override
	public void sendUpdateDetail(DataPacket.UpdateDetail data, int timeout) {
		
	}
	
	@Override
	public CallbackData upgradeStatusGet() {
		return null;
	}
	
	@Override
	public void deviceOper(byte frameType,byte msgType, byte[] payload, final int timeout, final IResultCallback callback) {
		// Skips checkBluetoothState and reports state problems only to the given callback: status
		// -4 when Bluetooth is off, -1 when not connected. With a null callback these cases are
		// silent.
		if(!isBluetoothOpen()){
			if(callback != null){
				final CallbackData data = new CallbackData();
				data.setMsgType(msgType);
				data.setStatus((short)-4);
				callback.onResultCallback(data);
			}
			return;
		}
		if(!isConnected()){
			if(callback != null){
				final CallbackData data = new CallbackData();
				data.setMsgType(msgType);
				data.setStatus((short)-1);
				callback.onResultCallback(data);
			}
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// The caller's payload is wrapped in a CommonReq and sent with the caller's frame
				// and message types through sendDevice rather than requestDevice. The result goes
				// to the callback instead of dataCallback.
				DataPacket.CommonReq p = new DataPacket.CommonReq(payload);
				CallbackData data = sendDevice(frameType, msgType, p, timeout);
				SdkLog.log(TAG+" deviceOper frameType:"+frameType+",msgType:"+msgType+",packet:"+p+",timeout:"+timeout+",data:"+data);
				data.setCallbackType(METHOD_DEVICE_OPER);
				if(callback != null){
					callback.onResultCallback(data);
				}
			}
		});
	}
	
	@Override
	public CallbackData deviceOper(byte frameType,byte msgType, byte[] payload, final int timeout) {
		// Synchronous form: it runs sendDevice on the calling thread and returns a new
		// CallbackData with the status, data and result copied over, using the same -4 and -1
		// codes before any send.
		CallbackData data = new CallbackData();
		data.setCallbackType(METHOD_DEVICE_OPER);
		data.setMsgType(msgType);
		if(!isBluetoothOpen()){
			data.setStatus((short)-4);
			return data;
		}
		if(!isConnected()){
			data.setStatus((short)-1);
			return data;
		}
		DataPacket.CommonReq p = new DataPacket.CommonReq(payload);
		
		CallbackData tmp = sendDevice(frameType, msgType, p, timeout);
		SdkLog.log(TAG+" deviceOper sync data:"+tmp);
		data.setStatus(tmp.getStatus());
		data.setData(tmp.getData());
		data.setResult(tmp.getResult());
		
		return data;
	}


	@Override
	public void aromaOpt(final ISleepAidManager.SleepAidCtrlMode aidCtrlMode, final AromaSpeed speed, final int timeout) {
		if(!checkBluetoothState(METHOD_AROMA_OPT)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// Aroma control with message type 55, carrying the SLEEPAID or COMMON mode and the
				// speed.
				Nox2Packet.AromatherapyReq req = new Nox2Packet.AromatherapyReq(aidCtrlMode, speed);
				CallbackData data = requestDevice((byte)55, req, timeout);
				data.setCallbackType(METHOD_AROMA_OPT);
				dataCallback(data);
			}
		});
	}


	@Override
	public void configurePIN(final boolean enable, final int timeout) {
		if(!checkBluetoothState(METHOD_PIN_SET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				// PIN set and get share message type 46. The first PinStatusReq argument is false
				// for this write, with enable sent as 1 or 0, and true for the read in
				// getPINStatus.
				Nox2Packet.PinStatusReq req = new Nox2Packet.PinStatusReq(false, (byte) (enable ? 1 : 0));
				CallbackData data = requestDevice((byte)46, req, timeout);
				data.setCallbackType(METHOD_PIN_SET);
				dataCallback(data);
			}
		});
	}


	@Override
	public void getPINStatus(final int timeout) {
		if(!checkBluetoothState(METHOD_PIN_GET)){
			return;
		}
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				Nox2Packet.PinStatusReq req = new Nox2Packet.PinStatusReq(true, (byte) 0);
				// Unlike the alarm, center-key and timer getters, the reply is passed to
				// dataCallback without unwrapping.
				CallbackData data = requestDevice((byte)46, req, timeout);
				data.setCallbackType(METHOD_PIN_GET);
				dataCallback(data);
			}
		});
	}
}
