/*
 * Provisions a device onto Wi-Fi, either over a TCP socket to the phone's gateway (AP mode) or
 * over Bluetooth LE. A public entry point stores one pending callback per channel in callbacks,
 * checks its input, saves the server, SSID and password in fields, and opens a connection. A
 * connection-state listener then runs a blocking three-step exchange on the executor: set server,
 * read device info, and send Wi-Fi credentials. Each step's message code comes from MSG_TYPE, and
 * the step goes through either the socket requestServer or noxManager. Every outcome is funnelled
 * through resultCallback or dataCallback to onResultCallback, which removes the pending callback,
 * delivers it once and disconnects the channel that was used.
 */
package com.pelrerex.sdk.wificonfig;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.pelrerex.sdk.core.nox.Nox2BManager;
import com.pelrerex.sdk.core.nox.Nox2Packet;
import com.pelrerex.sdk.interfs.IBaseCallback;
import com.pelrerex.sdk.interfs.IBleScanCallback;
import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.interfs.IResultCallback;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.manager.ble.BleHelper;
import com.pelrerex.sdk.manager.socket.SocketFrame;
import com.pelrerex.sdk.manager.socket.SocketManager;
import com.pelrerex.sdk.util.ByteUtil;
import com.pelrerex.sdk.util.SdkLog;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class WiFiConfigHelper extends SocketManager implements IBaseCallback {

	/**
	 * Zero-length array used only as a monitor for creating and clearing the singleton.
	 */
	private static final byte[] mLock = new byte[0];
	private static WiFiConfigHelper instance;
	private Context mContext;
	private BleHelper mBleHelper;
	private Nox2BManager noxManager;

	/**
	 * At most one pending callback per channel key. A present key means a run is in progress: a
	 * second start is ignored and late events find nothing to report to.
	 */
	private HashMap<Short, IResultCallback> callbacks = new HashMap<>();
	/**
	 * These keys are also written as the CallbackData callback type, which is how onResultCallback
	 * picks the channel to disconnect.
	 */
	private static final short CALLBACK_TYPE_WIFI = 1;
	private static final short CALLBACK_TYPE_BLE = 2;
	private static final String TAG_SET_NET = "_set_net";
	private static final String TAG_SET_WIFI = "_set_wifi";
	private static final String TAG_GET_INFO = "_get_info";
	/**
	 * Keyed by the device type's string form plus a tag; for example Z3 with "_get_info" gives
	 * 514. The workers unbox the lookup straight to short, so any device type used must have all
	 * three entries.
	 */
	private static final HashMap<String, Short> MSG_TYPE = new HashMap<>();

	/**
	 * Fixed port opened on the gateway address in AP mode; serverAddress and serverPort are only
	 * written into the set-net payload.
	 */
	private static final int WIFI_CONFIG_PORT = 65532;
	static {
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_Z4_TWB + TAG_SET_WIFI, (short) 928);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_Z4_TWB + TAG_SET_NET, (short) 930);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_Z4_TWB + TAG_GET_INFO, (short) 518);

		MSG_TYPE.put(DeviceType.DEVICE_TYPE_Z4_TWP + TAG_SET_WIFI, (short) 928);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_Z4_TWP + TAG_SET_NET, (short) 930);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_Z4_TWP + TAG_GET_INFO, (short) 518);
		
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_Z3 + TAG_SET_WIFI, (short) 928);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_Z3 + TAG_SET_NET, (short) 930);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_Z3 + TAG_GET_INFO, (short) 514);

		MSG_TYPE.put(DeviceType.DEVICE_TYPE_BIO + TAG_SET_WIFI, (short) 928);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_BIO + TAG_SET_NET, (short) 930);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_BIO + TAG_GET_INFO, (short) 514);
		
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_M600 + TAG_SET_WIFI, (short) 928);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_M600 + TAG_SET_NET, (short) 930);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_M600 + TAG_GET_INFO, (short) 514);
		
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_NOX_SAW + TAG_SET_WIFI, (short) 37);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_NOX_SAW + TAG_SET_NET, (short) 43);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_NOX_SAW + TAG_GET_INFO, (short) 17);
		
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_EW_W + TAG_SET_WIFI, (short) 33);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_EW_W + TAG_SET_NET, (short) 35);
		MSG_TYPE.put(DeviceType.DEVICE_TYPE_EW_W + TAG_GET_INFO, (short) 17);

	}
	private String serverAddress;
	private int serverPort;
	private String ssid;// 当前连接wifi名称
	private String pwd;// wifi密码

	/**
	 * Registers three listeners: BLE events, nox connection events, and this instance as its own
	 * base callback. release removes all three.
	 */
	private WiFiConfigHelper(Context context) {
		mContext = context;

		mBleHelper = BleHelper.getInstance(mContext);
		mBleHelper.registListener(bleCallback);

        noxManager=Nox2BManager.getInstance(context);
        noxManager.registCallBack(noxDeviceCallback);
		registCallBack(this);
	}

	/**
	 * Once an instance exists, the context passed to later calls is ignored.
	 */
	public static WiFiConfigHelper getInstance(Context context) {
		if (null == instance) {
			synchronized (mLock) {
				if (null == instance) {
					instance = new WiFiConfigHelper(context);
				}
			}
		}
		return instance;
	}

	/**
	 * Picks the transport from mConnectType, which the most recent entry point set.
	 */
	@Override
	public boolean isConnected() {
		if (mConnectType == ConnectType.TCP) {
			return super.isConnected();
		} else {
			return mBleHelper.isConnected();
		}
	}
	
	/**
	 * Socket events. CONNECTED starts the AP sequence only if an AP run is pending. After the
	 * result has been delivered, a DISCONNECT finds no key and reports nothing.
	 */
	@Override
	public void onStateChanged(IDeviceManager iDeviceManager, CONNECTION_STATE state) {
		super.onStateChanged(iDeviceManager, state);
		SdkLog.log(TAG + " onStateChanged-----state:" + state);
		if (state == CONNECTION_STATE.CONNECTED) {
			if (callbacks.containsKey(CALLBACK_TYPE_WIFI)) {
				apWiFiConfig();
			}
		} else if (state == CONNECTION_STATE.DISCONNECT) {
			resultCallback(CALLBACK_TYPE_WIFI, (short) -1, null);
		}
	}

	/**
	 * The callback is removed before it is invoked, so a disconnect that follows reports nothing a
	 * second time. A BLE result closes the BLE link; any other result closes the socket.
	 */
	@Override
	public void onResultCallback(CallbackData result) {
		IResultCallback callback = callbacks.remove(result.getCallbackType());
		if (null != callback) {
			callback.onResultCallback(result);
			if (result.getCallbackType() == CALLBACK_TYPE_BLE) {
				mBleHelper.disconnect(mBleHelper.getMaster(), false);
			} else {
				disconnect();
			}
		}
	}

	/**
	 * Clears the singleton only if it is still this object, so the next getInstance builds a
	 * fresh, re-registered helper.
	 */
	@Override
	public void release() {
		super.release();
		mBleHelper.unRegistListener(bleCallback);
        noxManager.unRegistCallBack(noxDeviceCallback);
		unRegistCallBack(this);
		synchronized (mLock) {
			if (instance == this) {
				instance = null;
			}
		}
	}

	
	/**
	 * AP模式配网
	 * @param dType 设备类型
	 * @param ip 服务器地址
	 * @param port 服务器端口号
	 * @param ssid 手机连接wifi名称
	 * @param pwd 手机连接wifi密码
	 * @param callback 配网结果回调
	 */
	public void apWiFiConfig(short dType, String ip, int port, String ssid, String pwd, IResultCallback callback) {
		// A call made while an AP run is pending is dropped without using its callback. The
		// callback is stored before the checks so that early failures (-1 when Wi-Fi is off, -5
		// for bad arguments) still reach it.
		if (!callbacks.containsKey(CALLBACK_TYPE_WIFI)) {
			callbacks.put(CALLBACK_TYPE_WIFI, callback);
			
			boolean isWiFiOn=NetUtils.isWifiConnected(mContext);
			if(!isWiFiOn){
				resultCallback(CALLBACK_TYPE_WIFI, (short) -1, null);
				return;
			}
			
			// Stays null for an unknown dType, which fails the check below with -5.
			deviceType = DeviceType.getDeviceType(dType);
			if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(ssid) || deviceType == null) {
				resultCallback(CALLBACK_TYPE_WIFI, (short) -5, null);
				return;
			}

			mConnectType = ConnectType.TCP;
			this.serverAddress = ip;
			this.serverPort = port;
			this.ssid = ssid;
			this.pwd = pwd;
			
			SdkLog.log(TAG + " apWiFiConfig dType:" + dType+",ip:"+ip+",port:"+port+",ssid:"+ssid);
			
			// Normalised to empty so setWifi can call getBytes and sets the password flag to 0.
			if (this.pwd == null) {
				this.pwd = "";
			}
			// Connects to the current network's gateway with login disabled. The configuration
			// continues only when onStateChanged sees CONNECTED.
			String ipStr=NetUtils.getGatewayIP(mContext);
			setNeedLogin(false);
			connectDevice(ipStr, WIFI_CONFIG_PORT);
		}
	}

	/**
	 * BLE配网
	 * @param dType 设备类型
	 * @param deviceAddress 蓝牙设备地址
	 * @param serverAddress 服务器地址
	 * @param serverPort 服务器端口号
	 * @param ssid 连接AP名称
	 * @param pwd 连接AP密码
	 * @param callback 配网结果回调
	 */
	public void bleWiFiConfig(short dType, String deviceAddress, String serverAddress, int serverPort, String ssid, String pwd, IResultCallback callback) {
		// Status -4 means Bluetooth is off. Status -5 covers an invalid MAC, an empty server or
		// SSID, or an unknown type.
		if (!callbacks.containsKey(CALLBACK_TYPE_BLE)) {
			callbacks.put(CALLBACK_TYPE_BLE, callback);

			if (!mBleHelper.isBluetoothOpen()) {
				resultCallback(CALLBACK_TYPE_BLE, (short) -4, null);
				return;
			}

			deviceType = DeviceType.getDeviceType(dType);
			boolean isValid = BluetoothAdapter.checkBluetoothAddress(deviceAddress);
			if (!isValid || TextUtils.isEmpty(serverAddress) || TextUtils.isEmpty(ssid) || deviceType == null) {
				resultCallback(CALLBACK_TYPE_BLE, (short) -5, null);
				return;
			}

			mConnectType = ConnectType.BLE;
			// Stored in the inherited address field; the scan callback matches results against
			// getAddress().
			address = deviceAddress;
			this.serverAddress = serverAddress;
			this.serverPort = serverPort;
			this.ssid = ssid;
			this.pwd = pwd;
			if (this.pwd == null) {
				this.pwd = "";
			}

			// EW_W devices need a different set of GATT UUIDs from the helper's usual ones, so
			// they are set before scanning starts.
			if(DeviceType.isEWW(getDeviceType())){
				mBleHelper.initUUID("0000AE00-0000-1000-8000-00805f9b34fb", "0000AE02-0000-1000-8000-00805f9b34fb",
						"0000AE00-0000-1000-8000-00805f9b34fb", "0000AE01-0000-1000-8000-00805f9b34fb");
			}
			SdkLog.log(TAG + " config start scan-------");
			// The connection is made from scanCallback, when the address is seen or when the scan
			// stops.
			mBleHelper.scanBleDevice(scanCallback);
		} else {
			SdkLog.log(TAG + " config repeat-------");
		}
	}

	/**
	 * Runs off the caller's thread because each step blocks until its response or timeout. Order
	 * is set-net, get-info, set-wifi, and any failure reports -3. On success the set-wifi
	 * CallbackData is relabelled as WIFI and carries the DeviceInfo from step two.
	 */
	private void apWiFiConfig() {
		sTheadExecutor.execute(new Runnable() {

			@Override
			public void run() {
				String setNetTag = getDeviceType() + TAG_SET_NET;
				short msgType_setnet = MSG_TYPE.get(setNetTag);
				CallbackData result = setNet(msgType_setnet);
				SdkLog.log(TAG + " apWiFiConfig set net:" + result);
				if (!result.isSuccess()) {
					resultCallback(CALLBACK_TYPE_WIFI, (short) -3, null);
					return;
				}

				String getInfoTag = getDeviceType() + TAG_GET_INFO;
				short msgType_getinfo = MSG_TYPE.get(getInfoTag);
				result = getDeviceInfo(msgType_getinfo);
				SdkLog.log(TAG + " apWiFiConfig device info:" + result);
				if (!result.isSuccess()) {
					resultCallback(CALLBACK_TYPE_WIFI, (short) -3, null);
					return;
				}
				
				DeviceInfo dInfo=(DeviceInfo) result.getResult();

				String setWiFiTag = getDeviceType() + TAG_SET_WIFI;
				short msgType = MSG_TYPE.get(setWiFiTag);
				result = setWifi(msgType);
				SdkLog.log(TAG + " apWiFiConfig set wifi:" + result);
				if (result.isSuccess()) {
					result.setCallbackType(CALLBACK_TYPE_WIFI);
					result.setResult(dInfo);
					dataCallback(result);
				} else {
					resultCallback(CALLBACK_TYPE_WIFI, (short) -3, null);
					return;
				}
			}
		});
	}

	/**
	 * Same steps as the AP sequence, but device info is read before set-net.
	 */
	private void bleWiFiConfig() {
		sTheadExecutor.execute(new Runnable() {

			@Override
			public void run() {
				String getInfoTag = getDeviceType() + TAG_GET_INFO;
				short msgType_getinfo =  MSG_TYPE.get(getInfoTag);
				CallbackData result = getDeviceInfo(msgType_getinfo);
				SdkLog.log(TAG + " device info:" + result);
				if (!result.isSuccess()) {
					resultCallback(CALLBACK_TYPE_BLE, (short) -3, null);
					return;
				}
				
				DeviceInfo dInfo=(DeviceInfo) result.getResult();
				
				String setNetTag = getDeviceType() + TAG_SET_NET;
				short msgType_setnet = MSG_TYPE.get(setNetTag);
				result = setNet(msgType_setnet);
				SdkLog.log(TAG + " setNet:" + result);
				if (!result.isSuccess()) {
					resultCallback(CALLBACK_TYPE_BLE, (short) -3, null);
					return;
				}

				String setWiFiTag = getDeviceType() + TAG_SET_WIFI;
				short msgType = MSG_TYPE.get(setWiFiTag);
				result = setWifi(msgType);
				SdkLog.log(TAG + " setWiFi:" + result+",ssid:"+ssid );
				if (result.isSuccess()) {
					result.setCallbackType(CALLBACK_TYPE_BLE);
					result.setResult(dInfo);
					dataCallback(result);
				} else {
					resultCallback(CALLBACK_TYPE_BLE, (short) -3, null);
					return;
				}
			}
		});
	}

	/**
	 * 120-byte body: SSID from 0, password flag at 33, password from 34, zero at 99, then five
	 * 4-byte zero fields at 100–119. Neither copy is clipped, so the SSID must stay within 33
	 * bytes and the password within 65 bytes to keep the fields apart.
	 */
	private CallbackData setWifi(short msgType) {
		byte[] offset=new byte[4];
		byte[] bodyBytes=new byte[120];
		System.arraycopy(ssid.getBytes(), 0, bodyBytes, 0, ssid.getBytes().length);
		bodyBytes[33] = (byte) (TextUtils.isEmpty(pwd) ? 0 : 1);
		System.arraycopy(pwd.getBytes(), 0, bodyBytes, 34, pwd.getBytes().length);

		bodyBytes[99] = 0;

		System.arraycopy(offset, 0, bodyBytes, 100, offset.length);
		System.arraycopy(offset, 0, bodyBytes, 100+offset.length, offset.length);
		System.arraycopy(offset, 0, bodyBytes, 100+offset.length*2, offset.length);
		System.arraycopy(offset, 0, bodyBytes, 100+offset.length*3, offset.length);
		System.arraycopy(offset, 0, bodyBytes, 100+offset.length*4, offset.length);

		CallbackData result=null;
		// The nox path uses message id 2 and a 3000 ms timeout. NoxSA gets an extra leading byte
		// of 1, making 121 bytes.
		if (DeviceType.isEWW(getDeviceType())||DeviceType.isNoxSA(getDeviceType())) {
			SdkLog.log(TAG + " setWifi msgType:"+msgType+",dType:"+getDeviceType());
			byte msgIdGB=2;
			byte[] frameContent=bodyBytes;
			if(DeviceType.isNoxSA(getDeviceType())){
				byte unionCode=1;
				frameContent=new byte[1+bodyBytes.length];
				frameContent[0]=unionCode;
				System.arraycopy(bodyBytes, 0, frameContent, 1, bodyBytes.length);
			}
			result = noxManager.deviceOper(msgIdGB, (byte) msgType, frameContent, 3000);
		} else {
			result = requestServer(bodyBytes, msgType, (short) 0, (byte)3);
		}
		return result;
	}

	/**
	 * Three layouts. NoxSA uses 129 bytes: a leading 1, then up to 128 host bytes. Z4TW uses 162
	 * bytes: TWP puts up to 32 host bytes and a 2-byte port at 32, while TWB leaves the port 0 and
	 * puts the host from offset 34. All other types use 34 bytes: host in 0–31 and port at 32.
	 */
	private CallbackData setNet(short msgType) {
		CallbackData result = null;
		if (DeviceType.isNoxSA(getDeviceType())) {
			byte unionCode=1;
			byte[] address = serverAddress.getBytes();
			byte[] data=new byte[129];
			data[0]=unionCode;
			System.arraycopy(address, 0, data, 1, address.length>data.length-1 ? data.length-1 :address.length);
			result = noxManager.deviceOper((byte)2, (byte) msgType, data, 3000);
		} else if (DeviceType.isZ4TW(getDeviceType())) {
			byte[] data = new byte[162];
			byte[] address = new byte[]{};
			byte[] ip = new byte[]{};
			short port = 0;
			if (!DeviceType.isZ4TWB(getDeviceType())) {
				address = serverAddress.getBytes();
				port = (short) serverPort;
			} else {
				ip = serverAddress.getBytes();
			}
			System.arraycopy(address, 0, data, 0, Math.min(address.length, 32));
			// A port above 32767 still keeps its low 16 bits through the short cast; for example,
			// 65535 becomes -1 with the same bytes.
			System.arraycopy(ByteUtil.short2byte(port), 0, data, 32, 2);
			System.arraycopy(ip, 0, data, 34, Math.min(ip.length, data.length - 34));
			result = requestServer(data, msgType);
		} else {
			byte[] data = new byte[34];
			byte[] address = serverAddress.getBytes();
			System.arraycopy(address, 0, data, 0, Math.min(address.length, 32));
			System.arraycopy(ByteUtil.short2byte((short) serverPort), 0, data, 32, 2);
			
			if(DeviceType.isEWW(getDeviceType())){
				result = noxManager.deviceOper((byte)2, (byte) msgType, data, 3000);
			}else{
				result = requestServer(data, msgType);
			}
		}
		return result;
	}

	/**
	 * Replaces the transport result with a DeviceInfo. For socket devices, a nonzero status short
	 * at content offset 0 turns the call into -3.
	 */
	private CallbackData getDeviceInfo(short msgType) {
		CallbackData cbData = null;
		if (DeviceType.isEWW(getDeviceType())||DeviceType.isNoxSA(getDeviceType())) {
			cbData = noxManager.deviceOper((byte) 2, (byte)msgType, new byte[]{}, 3000);
		} else {
			cbData = requestServer(msgType);
		}

		if (cbData.isSuccess()) {
			DeviceInfo dInfo = new DeviceInfo();
			if (DeviceType.isEWW(getDeviceType())||DeviceType.isNoxSA(getDeviceType())) {
				Nox2Packet.DeviceInfoRsp content = (Nox2Packet.DeviceInfoRsp) cbData.getResult();
				
				dInfo.setDeviceId(content.xDeviceInfo.deviceId);
				dInfo.setVersion(content.xDeviceInfo.versionName);
				cbData.setResult(dInfo);
			} else {
				SocketFrame frame = (SocketFrame) cbData.getResult();
				int status = ByteUtil.byte2short(frame.getMsgContent(), 0);
				if (status == 0) {
					// ID is 13 bytes at index 2, or 16 for Z4TW and NoxSAW. The version short
					// follows 16 bytes after the ID start. For example, Z3 reads the version at
					// 18, and a raw value of 123 gives "1.23".
					int index = 2;
					if (DeviceType.isZ4TW(getDeviceType()) || DeviceType.isNoxSAW(getDeviceType())) {// z4twp、z4twb、nox saw
						index = 16;
					}
					dInfo.setDeviceId(new String(frame.getMsgContent(), index, 13));
					index = index + 14;

					index = index + 2;
					float version = 0.01f * ByteUtil.byte2short(frame.getMsgContent(), index);
					dInfo.setVersion(String.format(Locale.US, "%.2f", version));

					cbData.setResult(dInfo);
				} else {
					cbData.setStatus((short) -3);
				}
			}
		}
		return cbData;
	}

	/**
	 * The 1184 response is reduced in parseRespone to the single byte at content offset 2.
	 */
	private CallbackData getWiFiStatus() {
		return requestServer((short) 1184);
	}

	/**
	 * Any nonzero frame status becomes -3. The result's type depends on the message: status for
	 * 512/517 and unknown types, the whole frame for 514/518/929, raw content for 1028, and
	 * nothing for 1025/1026/1044.
	 */
	@Override
	protected void parseRespone(CallbackData cbData, SocketFrame resp) {
		ByteBuffer buffer = ByteBuffer.wrap(resp.getMsgContent());

		short status = resp.getMsgStatus();
		if (status == 0x0000) {
			cbData.setStatus((short) 0);
		} else {
			cbData.setStatus((short) -3);
		}

		short msgType = resp.getMsgType();
		switch (msgType) {
		case 512:
		case 517:
			// Stored in a static field, so the channel from this reply is shared by every later
			// frame.
			SocketFrame.ChannelID=resp.getGallery();
			cbData.setResult(status);
			break;
		case 1184:
			// wifi连接状态
			buffer.position(2);
			cbData.setResult(buffer.get());
			break;
		case 1025:
		case 1026:
		case 1044:
			break;
		case 514:
		case 518:
		case 929:
			cbData.setResult(resp);
			break;
		// The result is the byte at content offset 17.
		case 1027: {
			buffer.position(2);
			byte[] idBytes = new byte[14];
			buffer.get(idBytes, 0, idBytes.length);
			new String(idBytes);
			buffer.position(16);
			buffer.get();
			cbData.setResult(buffer.get());
			break;
		}
		case 1028:
			cbData.setResult(resp.getMsgContent());
			break;
		default:
			cbData.setResult(status);
			break;
		}
	}

	/**
	 * Does nothing when no callback of this type is pending, so late or duplicate failures are
	 * dropped.
	 */
	private void resultCallback(short callbackType, short status, Object result) {
		if (callbacks.containsKey(callbackType)) {
			CallbackData resultCallback = new CallbackData();
			resultCallback.setCallbackType(callbackType);
			resultCallback.setStatus(status);
			resultCallback.setResult(result);
			dataCallback(resultCallback);
		}
	}
	
	/**
	 * BLE连接时按20字节分包发送
	 */
	@Override
	protected void sendFrameList(List<SocketFrame> list) {
		if(mConnectType==ConnectType.BLE){
			for (SocketFrame frame : list) {
				byte[] sendData = SocketFrame.frame2Byte(frame);
				SdkLog.log(TAG+" sendFrameList--------data:"+ Arrays.toString(sendData));
				int offset=0;
				int count=sendData.length;
				byte[] bleData;
				do{
					int bleLen= count<20 ? count :20;
					bleData=new byte[bleLen];
					System.arraycopy(sendData, offset, bleData, 0, bleLen);
					mBleHelper.sendData(bleData, this);
					offset=offset+bleLen;
					count=count-bleLen;
				}while(count>0);
			}
		}else{
			super.sendFrameList(list);
		}
	}

	/**
	 * These generic manager operations do nothing here; configuration traffic uses requestServer
	 * or noxManager instead.
	 */
	@Override
	public void connectDevice(String address, DeviceType type, int timeout) {
	}

	@Override
	public CallbackData deviceOper(byte msgId, byte msgType, byte[] content, int timeout) {
		return null;
	}

	@Override
	public void deviceOper(byte msgId, byte msgType, byte[] content, int timeout, IResultCallback callback) {
	}

	@Override
	public void getDeviceInfo(int timeout) {
	}

	@Override
	public void getDeviceVersion(int timeout) {
	}

	@Override
	public IDeviceManager getMaster() {
		return this;
	}
	
	/**
	 * A match and a stopped scan both lead to a connection. EW_W and NoxSA connect through
	 * noxManager with a 20000 ms timeout, and all other types through the BLE helper.
	 */
	private final IBleScanCallback scanCallback=new IBleScanCallback() {
			
		@Override
		public void onStopScan() {
			SdkLog.log(TAG+" config scan-------fail");
			if(DeviceType.isEWW(getDeviceType())||DeviceType.isNoxSA(getDeviceType())){
				noxManager.connectDevice( address,  getDeviceType(), 20000);
			}else{
				mBleHelper.connectDevice(getAddress(), WiFiConfigHelper.this);
			}
		}
		
		@Override
		public void onStartScan() {
			
		}
		
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Matching is a case-sensitive equals. checkBluetoothAddress accepts only uppercase
			// hex, so the stored address is uppercase.
			if(callbacks.containsKey(CALLBACK_TYPE_BLE)){
				if(device.getAddress().equals(getAddress())){
					SdkLog.log(TAG+" config scan-------ok");
					mBleHelper.stopScan(false);
					if(DeviceType.isEWW(getDeviceType())||DeviceType.isNoxSA(getDeviceType())){
						noxManager.connectDevice( address,  getDeviceType(), 20000);
					}else{
						mBleHelper.connectDevice(getAddress(), WiFiConfigHelper.this);
					}
				}
			}
		}
	};
	
	/**
	 * Drives the BLE run for nox-handled types. Its result hook is empty because nox operations
	 * return their CallbackData synchronously to the worker.
	 */
	private final IBaseCallback noxDeviceCallback=new IBaseCallback() {
		
		@Override
		public void onStateChanged(IDeviceManager iDeviceManager, CONNECTION_STATE state) {
			SdkLog.log(TAG + " heartbreath onStateChanged state:" + state);
			
			if (state == CONNECTION_STATE.CONNECTED) {
				if(callbacks.containsKey(CALLBACK_TYPE_BLE)){
					bleWiFiConfig();
				}
			} else if (state == CONNECTION_STATE.DISCONNECT) {
				resultCallback(CALLBACK_TYPE_BLE, (short) -1, null);
			}
		}
		
		@Override
		public void onResultCallback(CallbackData resultCallback) {
			
		}
	};
	
	/**
	 * Same state handling for BLE-helper devices. Incoming notification bytes are passed to this
	 * manager's handleData for frame parsing.
	 */
	private final IDeviceCallback bleCallback=new IDeviceCallback() {
		
		@Override
		public void onStateChanged(IDeviceManager iDeviceManager, CONNECTION_STATE state) {
			SdkLog.log(TAG + " onStateChanged state:" + state);
			
			if (state == CONNECTION_STATE.CONNECTED) {
				if(callbacks.containsKey(CALLBACK_TYPE_BLE)){
					bleWiFiConfig();
				}
			} else if (state == CONNECTION_STATE.DISCONNECT) {
				resultCallback(CALLBACK_TYPE_BLE, (short) -1, null);
			}
		}
		
		@Override
		public void handleData(byte[] bleData) {
			WiFiConfigHelper.this.handleData(bleData);
		}
		
		@Override
		public DeviceManager getMaster() {
			return WiFiConfigHelper.this;
		}
	};
	
}
