/*
 * setUp starts the test server, logs in the demo user, grants runtime permissions, turns on GPS,
 * and clears the Wi-Fi and Bluetooth SDK helpers held in static fields. The nested Device plays
 * the device side of the setup protocol in two ways: over a loopback ServerSocket that the app
 * reaches through the DHCP gateway address, and through a wrapped GATT callback. In both cases it
 * records every frame the app sends, so tests can check the order of frame types and the Wi-Fi
 * credentials. Most tests end by asking the server, through bound, whether the family now holds
 * the serial number.
 */
package com.altabex.smarthome.adddevice;

import static com.altabex.smarthome.TestSupport.lastToast;
import static com.altabex.smarthome.TestSupport.texts;
import static com.altabex.smarthome.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.TestSupport;
import com.altabex.smarthome.activity.device.AddDeviceActivity;
import com.altabex.smarthome.activity.device.BleDeviceActivity;
import com.altabex.smarthome.activity.device.SearchBleDeviceActivity;
import com.altabex.smarthome.activity.device.SetDeviceAreaActivity;
import com.altabex.smarthome.activity.device.WifiDeviceActivity;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.CommonFragmentActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.fragment.device.ChoiceGatewayFragment;
import com.altabex.smarthome.standin.DeviceApi;
import com.altabex.smarthome.standin.StandInServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelrerex.sdk.manager.ble.BleHelper;
import com.pelrerex.sdk.wificonfig.WiFiConfigHelper;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Adding devices from the home page's add button: a Wi-Fi device in AP mode, a gateway from a QR
 * picture, a ZigBee sub-device through a gateway, a Bluetooth device. The devices are stand-ins
 * that answer the frames the app sends (a loopback socket; Robolectric's Bluetooth shadows).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddDeviceTest {
    /**
     * The Bluetooth test uses this address both to get the remote device and to signal the GATT
     * connection.
     */
    private static final String BLE_ADDRESS = "AA:BB:CC:DD:EE:01";
    /**
     * Holds the generated QR pictures; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private StandInServer server;
    /**
     * Read when JUnit creates the instance, and JUnit creates one instance per test method, so
     * this is the application of the running test.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // A logged-in user with a current family is needed, because bound lists devices by
        // getCurFamilyId.
        TestSupport.loginDemo();
        // Granted up front so the screens find the camera, location, storage and Bluetooth
        // permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The location manager reports GPS as enabled.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The SDK keeps its helpers in static fields, which outlive a test's application.
        for (Class<?> c : new Class<?>[]{WiFiConfigHelper.class, BleHelper.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Only static fields whose type is the helper class itself are cleared, so other
                // static state in these classes is left alone.
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    // The fields may be private, so reflection must be allowed before set.
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    @After
    public void tearDown() {
        // Lets ButterKnife's debouncing take clicks again (it re-arms through a posted task).
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped after the looper is idled, so any tasks still queued run while the server is up.
        server.stop();
    }

    /**
     * Each call builds a fresh add screen and takes it through create, start and resume.
     */
    private static AddDeviceActivity addScreen() {
        return Robolectric.buildActivity(AddDeviceActivity.class).setup().get();
    }

    /** Taps a button of the add screen and opens the screen it starts. */
    private static <T extends Activity> T tap(Activity from, int id, Class<T> next) {
        from.findViewById(id).performClick();
        // Runs posted main-looper work, so a start that is deferred through a posted task has
        // happened before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // If the tap started nothing, the intent is null and the next line fails with a
        // NullPointerException rather than an assertion message.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Whether the family holds the device, so that the home page lists it. */
    private static boolean bound(String sn) {
        // Page 1 with a size of 10000 fetches the family's devices in one request. sn is on the
        // left of equals, so a device with a null sn does not throw.
        return App.getApiService().findDevice(1, 10000, null, null, App.getInstance().getCurFamilyId(), null, null)
                .blockingFirst().getData().stream().anyMatch(d -> sn.equals(d.sn));
    }

    // ---- Wi-Fi device (AP mode) ----

    @Test
    public void wifiDeviceGetsTheNetworkAndIsBound() throws Exception {
        // The app sees a connected Wi-Fi network, which the AP-mode setup checks for.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, first byte lowest
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(dhcp);
        Device device = new Device("Z3APDEVICE001");
        try (ServerSocket socket = new ServerSocket()) {
            // Reuse has to be set before bind, so that a port still held in TIME_WAIT from an
            // earlier run can be bound again.
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress("127.0.0.1", 65532));
            // serve blocks in accept and then in reads, so it runs on its own thread while this
            // thread drives the screen.
            new Thread(() -> device.serve(socket)).start();

            WifiDeviceActivity a = tap(addScreen(), R.id.btn_add_wifi_device, WifiDeviceActivity.class);
            ((EditText) a.findViewById(R.id.et_ssid)).setText("HomeNet");
            ((EditText) a.findViewById(R.id.et_pwd)).setText("secret88");
            a.findViewById(R.id.layout_bottom).performClick();
            waitFor("the bind", () -> a.getString(R.string.bind_success).equals(lastToast()));
        }
        // In AP mode the app sends type 930 first, then the device-info request 514, then the
        // set-Wi-Fi frame 928.
        assertEquals(Arrays.asList(930, 514, 928), device.types());
        device.assertGotNetwork("HomeNet", "secret88");
        assertTrue(bound("Z3APDEVICE001"));
    }

    @Test
    public void emptySsidOrPasswordIsRefused() {
        WifiDeviceActivity a = Robolectric.buildActivity(WifiDeviceActivity.class).setup().get();
        // With both fields empty the SSID is checked first, so the SSID toast is shown.
        a.findViewById(R.id.layout_bottom).performClick();
        assertEquals(a.getString(R.string.ple_edit_wifi_name), lastToast());
        ((EditText) a.findViewById(R.id.et_ssid)).setText("HomeNet");
        // With the SSID filled but the password empty, the password check answers.
        a.findViewById(R.id.layout_bottom).performClick();
        assertEquals(a.getString(R.string.ple_edit_wifi_psd), lastToast());
    }

    @Test
    public void setupOffWifiFails() {
        // With no active network the setup cannot start, and the failure toast comes
        // asynchronously, so the test waits for it.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WifiDeviceActivity a = Robolectric.buildActivity(WifiDeviceActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_ssid)).setText("HomeNet");
        ((EditText) a.findViewById(R.id.et_pwd)).setText("secret88");
        a.findViewById(R.id.layout_bottom).performClick();
        waitFor("the failure", () -> a.getString(R.string.wifi_configuration_fail).equals(lastToast()));
    }

    // ---- gateway by QR code ----

    private File picture(String qrText) throws Exception {
        // A 240 by 240 picture. If qrText is null, m stays null and every pixel is white, so the
        // picture holds no code.
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        BitMatrix m = qrText == null ? null : new QRCodeWriter().encode(qrText, BarcodeFormat.QR_CODE, 240, 240);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // A set module is painted black (0) and every other pixel white (0xffffff).
                image.setRGB(x, y, m != null && m.get(x, y) ? 0 : 0xffffff);
            }
        }
        // Each call gets a new uniquely named file in the temporary folder. PNG is lossless, so
        // the decoder sees the exact pixels.
        File f = tmp.newFile();
        ImageIO.write(image, "png", f);
        return f;
    }

    /** Taps the gateway button and picks "scan" (camera) or "album" in the dialog. */
    private static Intent chooseGatewayPicture(AddDeviceActivity a, int choice) {
        a.findViewById(R.id.btn_zig_bee_gateway).performClick();
        // Lets the choice dialog appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // In this dialog, btn_delete_scene picks scan and btn_edit_scene picks album, as the two
        // callers use them.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Takes the started intent off the queue; it later serves as the request that
        // receiveResult answers.
        return shadowOf(a).getNextStartedActivity();
    }

    /** Picks the picture in the album, as the image selector hands it back. */
    private static void pickFromAlbum(AddDeviceActivity a, File picture) {
        Intent album = chooseGatewayPicture(a, R.id.btn_edit_scene);
        ArrayList<String> picked = new ArrayList<>();
        // The selector hands back a list of file paths under outputList; here the list holds only
        // this picture.
        picked.add(picture.getPath());
        // receiveResult matches the started intent to its request code and calls the add screen's
        // onActivityResult with this data.
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("outputList", picked));
    }

    @Test
    public void gatewayFromQrPictureIsBound() throws Exception {
        AddDeviceActivity a = addScreen();
        Intent scan = chooseGatewayPicture(a, R.id.btn_delete_scene);
        // The capture screen gets the scan intent with the picture file as its data. Whatever
        // result it sets is relayed to the add screen on the next line.
        Activity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(scan).setData(Uri.fromFile(picture("GW20240001")))).setup().get();
        shadowOf(a).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        waitFor("the bind", () -> a.getString(R.string.bind_success).equals(lastToast()));
        // After a successful bind, the add screen opens SetDeviceAreaActivity with the bound
        // DeviceVO under device_vo.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SetDeviceAreaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("GW20240001", ((DeviceVO) next.getExtras().getSerializable("device_vo")).sn);
        assertTrue(bound("GW20240001"));
    }

    @Test
    public void gatewayBoundBeforeGetsTheServerMessage() throws Exception {
        AddDeviceActivity a = addScreen();
        // The server refuses this serial number as already bound and sends its own message, which
        // the app shows as a toast.
        pickFromAlbum(a, picture("GW00000001"));
        waitFor("the refusal", () -> "该设备已被绑定".equals(lastToast()));
        // After a refusal no area screen is started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void albumPictureWithNoCodeIsRefused() throws Exception {
        AddDeviceActivity a = addScreen();
        pickFromAlbum(a, picture(null));
        // An album picture with no code is rejected at once, without a server call, so the toast
        // is read without waiting.
        assertEquals(a.getString(R.string.qr_code_error), lastToast());
    }

    // ---- ZigBee sub-device ----

    @Test
    public void subDeviceJoinsThroughTheChosenGateway() {
        // The ZigBee button opens a CommonFragmentActivity that lists the family's gateways.
        Activity a = tap(addScreen(), R.id.btn_add_zigbee, CommonFragmentActivity.class);
        waitFor("the gateway list", () -> texts(a).contains("智能网关"));
        // findViewById returns the first ll_content in the view tree, which is the row of the
        // listed gateway that is tapped.
        a.findViewById(R.id.ll_content).performClick();
        waitFor("permit joining", () -> a.getString(R.string.incoming_network).equals(lastToast()));
        // Tapping the gateway makes the server record a control command opening it for new
        // devices.
        assertTrue(server.controlLog().contains("1015/01 add_devices=all"));

        // The stand-in device in pairing mode joins the open gateway; the gateway's list shows it.
        DeviceApi.addDevice(server, "{\"deviceType\":\"ON_OFF_SWITCH\",\"deviceNick\":\"新开关\"}");
        // A second list fragment, in DEVICE mode, is pushed so the gateway's sub-devices are
        // listed.
        ChoiceGatewayFragment devices = ChoiceGatewayFragment.newInstance(ChoiceGatewayFragment.DEVICE, 1014L);
        ((CommonFragmentActivity) a).start(devices);
        waitFor("the new device", () -> {
            // getView stays null until the fragment has been created, so the check returns false
            // until then.
            RecyclerView list = devices.getView() == null ? null : devices.getView().findViewById(R.id.rcl);
            if (list != null && list.getAdapter().getItemCount() > 0) {
                // Scrolls to the newest row and gives the RecyclerView a layout pass, so that row
                // is bound to a view before the screen's texts are read.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // a layout pass
            }
            return texts(a).contains("新开关");
        });
    }

    // ---- Bluetooth device ----

    private static byte[] advertisement(String name, String deviceId) {
        // Builds a raw advertising record of 62 bytes, each structure being a length byte
        // (covering the type byte and its data), a type byte and the data. For "Pelrerex Z3-01"
        // and "Z3BLEDEVICE01" this gives 3 + 16 + 15 = 34 bytes, and copyOf trims the buffer to
        // them.
        ByteBuffer b = ByteBuffer.allocate(62);
        // The flags structure: length 2, type 0x01, value 0x06.
        b.put(new byte[]{2, 0x01, 0x06});
        // Type 0x09 is the complete local name; the length byte is the name's length plus one for
        // the type byte.
        b.put((byte) (name.length() + 1)).put((byte) 0x09).put(name.getBytes());
        // Type 0xff is manufacturer data, which carries the device id the search screen shows.
        b.put((byte) (deviceId.length() + 1)).put((byte) 0xff).put(deviceId.getBytes());
        return Arrays.copyOf(b.array(), b.position());
    }

    @Test
    public void bluetoothDeviceFoundByScanIsConfiguredAndBound() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth must report as enabled before the screens start scanning.
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice remote = adapter.getRemoteDevice(BLE_ADDRESS);
        byte[] record = advertisement("Pelrerex Z3-01", "Z3BLEDEVICE01");

        BleDeviceActivity a = tap(addScreen(), R.id.btn_add_bluetooth, BleDeviceActivity.class);
        SearchBleDeviceActivity search = tap(a, R.id.layout_deviceid, SearchBleDeviceActivity.class);
        // Opening the search screen registered a scan, so the found device is delivered to every
        // registered callback with an RSSI of -50.
        for (ScanCallback cb : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            cb.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(remote, ScanRecord.parseFromBytes(record), -50, 0));
        }
        RecyclerView list = search.findViewById(R.id.recycle);
        // Exactly one row means the device was listed once.
        waitFor("the found device", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6)); // the scan's time runs out
        // Robolectric does not link the two activities, so the search screen's result is passed
        // back by hand against the intent the BLE screen started.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(search).getResultIntent());
        assertEquals("Z3BLEDEVICE01", ((TextView) a.findViewById(R.id.tv_deviceid)).getText().toString());

        ((EditText) a.findViewById(R.id.et_ssid)).setText("HomeNet");
        ((EditText) a.findViewById(R.id.et_pwd)).setText("secret88");
        a.findViewById(R.id.layout_bottom).performClick();
        // The SDK looks for the chosen device again, then connects over GATT.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(remote, -50, record);
        // The first GATT the app opened on this device after the second scan.
        BluetoothGatt gatt = shadowOf(remote).getBluetoothGatts().get(0);
        // The id that device info (514) reports; the bind is still checked under the advertised id
        // Z3BLEDEVICE01.
        Device device = new Device("Z3INFOID00001");
        // Must come before notifyConnection, so that the app's callbacks already pass through the
        // device's wrapper.
        device.attach(gatt);
        shadowOf(gatt).notifyConnection(BLE_ADDRESS);
        waitFor("the bind", () -> a.getString(R.string.bind_success).equals(lastToast()));
        // Over Bluetooth the device-info request comes first, and only then 930 and 928.
        assertEquals(Arrays.asList(514, 930, 928), device.types());
        device.assertGotNetwork("HomeNet", "secret88");
        assertTrue(bound("Z3BLEDEVICE01"));
    }

    @Test
    public void scanThatFindsNothingLeavesNoDeviceToConfigure() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BleDeviceActivity a = Robolectric.buildActivity(BleDeviceActivity.class).setup().get();
        SearchBleDeviceActivity search = tap(a, R.id.layout_deviceid, SearchBleDeviceActivity.class);
        // While the scan runs, the refresh label shows the refreshing text.
        assertEquals(search.getString(R.string.refreshing), ((TextView) search.findViewById(R.id.tv_refresh)).getText().toString());
        // The scan's time runs out with nothing found, and the label returns to its refresh text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(search.getString(R.string.refresh_deviceid_list), ((TextView) search.findViewById(R.id.tv_refresh)).getText().toString());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycle)).getAdapter().getItemCount());

        ((EditText) a.findViewById(R.id.et_pwd)).setText("secret88");
        a.findViewById(R.id.layout_bottom).performClick();
        assertEquals(a.getString(R.string.find_new_device), lastToast());
    }

    /**
     * The device side of the setup frames (0x5AA5, length, gallery, sequence, type, status,
     * content): every request is answered with its sequence and status 0; device info (514)
     * carries the device id and version 1.23.
     */
    private static final class Device {
        /**
         * The id placed in the device-info reply.
         */
        final String id;
        /**
         * Written from the socket thread or Bluetooth callbacks while the test thread reads types,
         * hence a copy-on-write list.
         */
        final List<byte[]> frames = new CopyOnWriteArrayList<>();
        /**
         * Gathers the pieces of one frame written over Bluetooth until its length field says the
         * frame is whole.
         */
        private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

        Device(String id) {
            this.id = id;
        }

        byte[] answer(byte[] frame) {
            frames.add(frame);
            ByteBuffer in = ByteBuffer.wrap(frame);
            // Skips the four bytes holding the 0x5AA5 mark and the length; gallery, sequence and
            // type follow at offsets 4, 6 and 8.
            in.getInt();
            short gallery = in.getShort(), sequence = in.getShort(), type = in.getShort();
            byte[] content = new byte[0];
            if (type == 514) {
                // A 20-byte reply body: a zero short, the id from byte 2, and 123 at byte 18. For
                // "Z3INFOID00001" the id fills bytes 2 to 14, and bytes 15 to 17 stay zero.
                content = ByteBuffer.allocate(20).putShort((short) 0).put(id.getBytes()).putShort(18, (short) 123).array();
            }
            // The reply keeps the request's gallery, sequence and type, with status 0. Its length
            // is 12 bytes, or 32 when it carries the device-info body.
            return ByteBuffer.allocate(12 + content.length).putShort((short) 0x5AA5).putShort((short) (12 + content.length))
                    .putShort(gallery).putShort(sequence).putShort(type).putShort((short) 0).put(content).array();
        }

        /** AP mode: one phone connection on the socket. */
        void serve(ServerSocket socket) {
            try (Socket s = socket.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                while (true) {
                    // The first int is the 0x5AA5 mark in its high 16 bits and the frame's total
                    // length in its low 16. For a 12-byte frame, readFully then reads the 8
                    // remaining bytes.
                    int head = in.readInt();
                    byte[] frame = ByteBuffer.allocate(head & 0xffff).putInt(head).array();
                    in.readFully(frame, 4, frame.length - 4);
                    // Each frame gets its answer at once, so the app sees one reply per request
                    // and in the same order.
                    s.getOutputStream().write(answer(frame));
                }
            } catch (Exception closed) {
                // the phone hung up
            }
        }

        /** BLE: service FFF0, written in pieces on FFF2, answers notified on FFF1. */
        void attach(BluetoothGatt gatt) {
            // The 16-bit ids FFF0, FFF1 and FFF2 are written out in full with the standard
            // Bluetooth base UUID.
            BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000FFF0-0000-1000-8000-00805f9b34fb"), 0);
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.fromString("0000FFF2-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_WRITE, 0);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.fromString("0000FFF1-0000-1000-8000-00805f9b34fb"),
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
            service.addCharacteristic(write);
            service.addCharacteristic(notify);
            shadowOf(gatt).addDiscoverableService(service);
            // The app's own callback is captured before it is replaced, so connection and
            // discovery events can still be forwarded to it.
            BluetoothGattCallback app = shadowOf(gatt).getGattCallback();
            shadowOf(gatt).setGattCallback(new BluetoothGattCallback() {
                @Override
                public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                    app.onConnectionStateChange(g, status, newState);
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt g, int status) {
                    app.onServicesDiscovered(g, status);
                }

                @Override
                public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                    pending.write(c.getValue(), 0, c.getValue().length);
                    byte[] got = pending.toByteArray();
                    // The length field at offset 2 can only be read once four bytes have arrived.
                    // When the gathered bytes reach that length, the frame is answered as a
                    // notification on FFF1.
                    if (got.length >= 4 && got.length >= (ByteBuffer.wrap(got).getShort(2) & 0xffff)) {
                        pending.reset();
                        app.onCharacteristicChanged(g, notify, answer(got));
                    }
                    // Every written piece is still reported to the app, after any notification
                    // that the piece completed.
                    app.onCharacteristicWrite(g, c, status);
                }
            });
        }

        List<Integer> types() {
            List<Integer> types = new ArrayList<>();
            for (byte[] f : frames) {
                // The type is the short at offset 8 of each recorded frame.
                types.add((int) ByteBuffer.wrap(f).getShort(8));
            }
            return types;
        }

        /** The set-Wi-Fi content: the SSID from byte 0, the password from byte 34. */
        void assertGotNetwork(String ssid, String pwd) {
            // Takes the first 928 frame. If none was sent, indexOf gives -1 and get throws.
            byte[] f = frames.get(types().indexOf(928));
            // The frame body starts after the 12-byte header, so the SSID begins at byte 12 and
            // the password at byte 46.
            assertEquals(ssid, new String(f, 12, ssid.length()));
            assertEquals(pwd, new String(f, 12 + 34, pwd.length()));
        }
    }

    @Test
    public void aScanRecordCutShortGivesNoName() {
        // The manufacturer structure's length byte 5 promises four data bytes, but only 'Z' and
        // '3' follow, so no name is returned.
        assertNull(SearchBleDeviceActivity.getBleDeviceName(0xff, new byte[]{2, 1, 6, 5, (byte) 0xff, 'Z', '3'}));
    }
}
