/*
 * Drives MainActivity under Robolectric through adding a Wi-Fi heating module, and checks both the
 * page and the cloud's record of the module. launch() prepares the shadow Bluetooth adapter, the
 * connected SSID, GPS and the smartlink.port system property, then builds the activity and waits
 * until a room address is stored. page() waits until a given fragment type fills fl_main. Each
 * test logs in, launches, and reaches DeviceWifiFragment by the heating page's add button or by
 * setFragmentMainView(19); provisionWithoutBleModule then presses add and lets the BLE scan run
 * out so SmartLink takes over. The smartlink system properties and the activity controller are
 * shared state that closeMainScreen resets after every test.
 */
package com.talrifen.android.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.talrifen.android.CloudTestSupport;
import com.talrifen.android.R;
import com.talrifen.android.blelink.v1.BleLinker;
import com.talrifen.android.ui.devciesetting.DeviceWifiFragment;
import com.talrifen.android.ui.leftDeviceFragment.HeatingControlFragment;
import com.talrifen.android.ui.main.MainActivity;
import com.talrifen.android.utils.DataPrefrencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import cloudstub.DeviceStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Wi-Fi provisioning, BLE link first, SmartLink when BLE finds no module, then the bind.
 */
@RunWith(RobolectricTestRunner.class)
public class WifiProvisioningTest extends CloudTestSupport {
    /** The port SmartLink sends to by default, where the device stand-in listens. */
    private static final int DEVICE_PORT = 49000;
    /**
     * The SSID the shadow WifiManager reports; the page shows it, and it is checked again in
     * DeviceStub.ssid() and in the bytes written to the BLE module.
     */
    private static final String WIFI = "Lindenhof-5G";
    /**
     * Set by launch(); it stays null when a test fails before launching, which closeMainScreen
     * checks.
     */
    private ActivityController<MainActivity> controller;

    @After
    public void closeMainScreen() {
        // System properties outlive a test in the same JVM, so both are cleared here; otherwise
        // the next test would inherit another port or the short timeout.
        System.clearProperty("smartlink.port");
        System.clearProperty("smartlink.timeout");
        if (controller != null) {
            // Takes the activity down its whole lifecycle so the next test starts from a new
            // MainActivity.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Main screen with Bluetooth and GPS on and the phone on the Wi-Fi network WIFI, once the
     * heating page has stored its first room.
     */
    private MainActivity launch() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(WIFI);
        shadowOf((WifiManager) context().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // GPS must be on for the page to read the network name, as unreadableWifiNameIsRefused
        // shows by turning it off.
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Set before setup() so SmartLink sends to DeviceStub's port; the timeout test sets it
        // again after launch and relies on that later value.
        System.setProperty("smartlink.port", String.valueOf(DEVICE_PORT));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // getAddress gives -1 until the heating page has stored a room; the tests compare the
        // cloud's room_id with this value.
        waitFor(() -> DataPrefrencesUtils.getAddress(main) != -1);
        return main;
    }

    private static <T> T page(MainActivity main, Class<T> type) throws InterruptedException {
        // Fragment transactions commit asynchronously, so this waits for the fragment instead of
        // reading fl_main once.
        waitFor(() -> type.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.fl_main)));
        return type.cast(main.getSupportFragmentManager().findFragmentById(R.id.fl_main));
    }

    /** Presses the add button; BLE scans its whole window without finding a module. */
    private static void provisionWithoutBleModule(DeviceWifiFragment wifi) {
        // view and dialog are the fragment's own fields, read directly.
        wifi.view.findViewById(R.id.btn_device_wifi_add).performClick();
        assertTrue(wifi.dialog.isShowing());
        // No scan result is registered, so advancing the main looper by the scan window ends the
        // scan empty and the page falls back to SmartLink.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BleLinker.SCAN_TIMEOUT));
    }

    @Test
    public void noBleModuleFallsBackToSmartLinkAndBindsTheMac() throws Exception {
        loginNewAccount();
        MainActivity main = launch();
        HeatingControlFragment heating = page(main, HeatingControlFragment.class);
        // A new account has no devices, so the empty-state layout with its add button is shown.
        waitFor(() -> heating.view.findViewById(R.id.rl_heating_no_devices).getVisibility() == View.VISIBLE);
        heating.view.findViewById(R.id.btn_heating_control_add_device).performClick();
        DeviceWifiFragment wifi = page(main, DeviceWifiFragment.class);
        assertTrue(wifi.view.findViewById(R.id.btn_device_wifi_add).isEnabled());
        assertEquals(WIFI, ((TextView) wifi.view.findViewById(R.id.tv_devices_wifi_name)).getText().toString());

        // DeviceStub answers SmartLink on DEVICE_PORT with this MAC, which is the one the app then
        // binds.
        DeviceStub device = new DeviceStub("ACCF23000004", DEVICE_PORT);
        device.start();
        try {
            provisionWithoutBleModule(wifi);
            // the main screen hears of the bind 2 s later, from the looper, which is not held up
            waitForToast("添加成功");
            // Right after the toast the Wi-Fi page is still showing.
            assertSame(wifi, main.getSupportFragmentManager().findFragmentById(R.id.fl_main));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // After the 2 s of looper time the main screen shows a new HeatingControlFragment
            // instead of reusing the first one.
            assertNotSame(heating, page(main, HeatingControlFragment.class));
            // DeviceStub keeps the SSID that SmartLink sent it.
            assertEquals(WIFI, device.ssid());
        } finally {
            // Stopped in finally so its UDP port is free for the next test even when an assertion
            // fails.
            device.stop();
        }
        // The page's log keeps the BLE failure that led to SmartLink.
        assertTrue(((TextView) wifi.view.findViewById(R.id.message)).getText().toString().contains("onError: BLE_NOT_FOUND"));
        // The bound device's room_id is the room stored at launch.
        assertTrue(detail("ACCF23000004").contains("\"room_id\":" + DataPrefrencesUtils.getAddress(main)));
    }

    @Test
    public void moduleAlreadyBoundIsNotBoundAgain() throws Exception {
        loginNewAccount();
        // The MAC is already bound to room 2 before launch, so the app has to refuse to bind it
        // again.
        bind("ACCF23000004", 2);
        MainActivity main = launch();
        // setFragmentMainView(19) brings up DeviceWifiFragment, as the page() call after it
        // expects.
        main.setFragmentMainView(19);
        DeviceWifiFragment wifi = page(main, DeviceWifiFragment.class);
        DeviceStub device = new DeviceStub("ACCF23000004", DEVICE_PORT);
        device.start();
        try {
            provisionWithoutBleModule(wifi);
            waitForToast("此设备已绑定");
        } finally {
            device.stop();
        }
        assertFalse(wifi.dialog.isShowing());
        assertSame(wifi, main.getSupportFragmentManager().findFragmentById(R.id.fl_main));
        // The earlier bind is unchanged: room_id is still 2.
        assertTrue(detail("ACCF23000004").contains("\"room_id\":2"));
    }

    @Test
    public void unreachableCloudEndsTheBind() throws Exception {
        loginNewAccount();
        MainActivity main = launch();
        main.setFragmentMainView(19);
        DeviceWifiFragment wifi = page(main, DeviceWifiFragment.class);
        DeviceStub device = new DeviceStub("ACCF23000004", DEVICE_PORT);
        device.start();
        // The cloud goes down only after launch, so login and room setup have already succeeded
        // and only the bind step meets the outage.
        cloud.stop();
        try {
            provisionWithoutBleModule(wifi);
            // the account's device list cannot be fetched: the dialog closes with the error
            waitFor(() -> !wifi.dialog.isShowing());
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("-1:"));
        } finally {
            // Restarted in finally so later tests find the cloud running.
            cloud.start();
            device.stop();
        }
    }

    @Test
    public void smartLinkTimeOutDismissesTheDialog() throws Exception {
        loginNewAccount();
        MainActivity main = launch();
        // Opens an ephemeral UDP port and closes it at once, which leaves a port with no listener,
        // so SmartLink never gets an answer.
        try (DatagramSocket free = new DatagramSocket()) {
            System.setProperty("smartlink.port", String.valueOf(free.getLocalPort()));
        }
        // A short timeout keeps the test from waiting long for a reply that never comes.
        System.setProperty("smartlink.timeout", "300");
        main.setFragmentMainView(19);
        DeviceWifiFragment wifi = page(main, DeviceWifiFragment.class);
        provisionWithoutBleModule(wifi);
        waitForToast("链接超时，请重试");
        assertFalse(wifi.dialog.isShowing());
        // No module answered, so nothing was bound and the cloud's detail lookup returns its error
        // text instead of a device record.
        assertEquals("400:设备不存在", detail("ACCF23000004"));
    }

    @Test
    public void unreadableWifiNameIsRefused() throws Exception {
        loginNewAccount();
        MainActivity main = launch();
        // with GPS off the page cannot read the network's name
        shadowOf((LocationManager) context().getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main.setFragmentMainView(19);
        DeviceWifiFragment wifi = page(main, DeviceWifiFragment.class);
        // Pressed with no scan or SmartLink step after it: the press is refused with a toast and
        // the dialog ends up closed.
        wifi.view.findViewById(R.id.btn_device_wifi_add).performClick();
        waitForToast("请确保已经链接Wi-Fi");
        assertFalse(wifi.dialog.isShowing());
    }

    @Test
    public void bleModuleIsLinkedAndItsMacBound() throws Exception {
        loginNewAccount();
        MainActivity main = launch();
        main.setFragmentMainView(19);
        DeviceWifiFragment wifi = page(main, DeviceWifiFragment.class);
        TextView message = wifi.view.findViewById(R.id.message);
        // the Wi-Fi icon hides the log and shows it again
        wifi.view.findViewById(R.id.iv_wifi).performClick();
        assertEquals(View.GONE, message.getVisibility());
        wifi.view.findViewById(R.id.iv_wifi).performClick();
        assertEquals(View.VISIBLE, message.getVisibility());

        // a module named AZ.. that answers "MAC,IP" on its reply characteristic once it has the Wi-Fi
        BluetoothGattService service = new BluetoothGattService(BleLinker.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        // The app writes the SSID and password to this characteristic; the shadow GATT keeps the
        // last bytes written, which the end of the test checks.
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(BleLinker.WRITE_UUID, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic reply = new BluetoothGattCharacteristic(BleLinker.REPLY_UUID, BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        // The reply is set before the connection, so any read the app makes returns it;
        // ACCF23000005 is the MAC then looked for in the log and the cloud.
        reply.setValue("ACCF23000005,192.168.1.20".getBytes(StandardCharsets.UTF_8));
        service.addCharacteristic(write);
        service.addCharacteristic(reply);
        BluetoothDevice module = ShadowBluetoothDevice.newInstance("AC:CF:23:00:00:05");
        shadowOf(module).setName("AZ-0005");
        AtomicReference<BluetoothGatt> gatt = new AtomicReference<>();
        // Runs when the app connects: it keeps the BluetoothGatt for the final write check, offers
        // the service for discovery and reports the connection as successful.
        shadowOf(module).setGattConnectionInterceptor(g -> {
            gatt.set(g);
            shadowOf(g).addDiscoverableService(service);
            shadowOf(module).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        });
        // One scan result, RSSI -50, lets the scan find the module, so SmartLink is not used in
        // this test.
        shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).addScanResult(new ScanResult(module, null, -50, 0));

        ((TextView) wifi.view.findViewById(R.id.tv_contact_us_phone_number)).setText("pass1234");
        wifi.view.findViewById(R.id.btn_device_wifi_add).performClick();
        waitForToast("添加成功");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        page(main, HeatingControlFragment.class);
        // The module gets the SSID and the password in one write, separated by a newline.
        assertEquals(WIFI + "\npass1234",
                new String(shadowOf(gatt.get()).getLatestWrittenBytes(), StandardCharsets.UTF_8));
        assertTrue(message.getText().toString().contains("onModuleLinked: ACCF23000005"));
        assertTrue(detail("ACCF23000005").contains("\"room_id\":" + DataPrefrencesUtils.getAddress(main)));
    }
}
