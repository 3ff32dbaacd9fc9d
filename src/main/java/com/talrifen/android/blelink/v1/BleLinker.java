/*
 * Provisioning runs as one attempt at a time, driven by callbacks that all hand their work to the
 * main looper. Setters store the credentials and name prefix, init() begins watching system
 * broadcasts, and start() goes through scan, connect, discover and write, then reads until a reply
 * arrives. The attempt's state is mLinking, mScanner and mGatt: stop() and bleClose() clear it,
 * and each posted step checks it first, so late work of an ended attempt or a closed GATT does
 * nothing. Every outcome passes through end(), which tears down before it reports.
 */
package com.talrifen.android.blelink.v1;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import com.talrifen.android.blelink.LinkedModule;
import com.talrifen.android.blelink.LinkingError;
import com.talrifen.android.blelink.LinkingProgress;
import com.talrifen.android.blelink.OnLinkListener;
import com.talrifen.android.observer.NotifyListenerManager;
import com.talrifen.android.observer.NotifyObject;
import com.talrifen.android.ui.devciesetting.DeviceWifiFragment;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Provisions a module over BLE: start() scans for a device named bleName (or bleName...), connects its
 * GATT, writes "ssid\npassword" (UTF-8) to WRITE_UUID of SERVICE_UUID and reads REPLY_UUID until the
 * module answers "MAC" or "MAC,IP". The module goes to the listener and, as NotifyObject(1, module), to
 * DeviceWifiFragment. Listener callbacks are posted to the main thread.
 */
public class BleLinker {
    public static final UUID SERVICE_UUID = UUID.fromString("7a1f0001-8c3e-4b5d-9e2a-5c4f1b6d0e01");
    public static final UUID WRITE_UUID = UUID.fromString("7a1f0002-8c3e-4b5d-9e2a-5c4f1b6d0e01");
    public static final UUID REPLY_UUID = UUID.fromString("7a1f0003-8c3e-4b5d-9e2a-5c4f1b6d0e01");
    public static final long SCAN_TIMEOUT = 10000; // ms to find the module, else BLE_NOT_FOUND
    public static final long LINK_TIMEOUT = 30000; // ms from the module found to its reply, else onModuleLinkTimeOut
    /**
     * With 1000 ms between reads and a 30000 ms link window, an empty reply is read again at most
     * about 30 times before onModuleLinkTimeOut.
     */
    public static final long READ_INTERVAL = 1000; // ms between reads while the reply is empty

    private static BleLinker instance;
    private final Context mContext;
    private final BluetoothAdapter mAdapter;
    /**
     * Scan results, GATT work, time-outs and listener calls all run on the main looper through
     * this handler.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnLinkListener mListener;
    /**
     * None of these three is copied at start(): mBleName is read per scan result and the
     * credentials when services are found, so a change mid-attempt reaches the next such step,
     * including the write after a reconnect.
     */
    private String mSsid = "";
    private String mPassword = "";
    private String mBleName = "";
    /**
     * Guards the receiver so repeated init() calls register it once, and destroy() without init()
     * never unregisters a receiver that was not registered.
     */
    private boolean mRegistered;
    /**
     * True from start() until stop(); onMain and mReadReply drop their work while it is false.
     */
    private boolean mLinking;
    /** True once the current run reconnected after its GATT connection dropped. */
    private boolean mBlReLink;
    /** Set while scanning. */
    private BluetoothLeScanner mScanner;
    /**
     * The current connection; onMain compares each callback's GATT against it, so callbacks of a
     * replaced or closed GATT are ignored.
     */
    private BluetoothGatt mGatt;

    /**
     * A deferred listener call, which lets report() look up mListener when the post runs rather
     * than when it is made.
     */
    private interface Call {
        void on(OnLinkListener listener);
    }

    /** One linker per application (a new application context, as in each Robolectric test, gets a new one). */
    public static synchronized BleLinker getInstance(Context context) {
        if (instance == null || instance.mContext != context.getApplicationContext()) {
            instance = new BleLinker(context.getApplicationContext());
        }
        return instance;
    }

    private BleLinker(Context context) {
        mContext = context;
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // With no Bluetooth service the adapter is null: start() then ends at once with
        // BLE_NOT_FOUND and init() reports Bluetooth as disabled.
        mAdapter = manager == null ? null : manager.getAdapter();
    }

    public void setOnLinkListener(OnLinkListener listener) {
        mListener = listener;
    }

    public void setSsid(String ssid) {
        mSsid = ssid;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void setBleName(String bleName) {
        mBleName = bleName;
    }

    public boolean isLinking() {
        return mLinking;
    }

    public boolean getBlBLeReLink() {
        return mBlReLink;
    }

    /** Watches Wi-Fi and Bluetooth, and reports both states now. */
    public void init() {
        if (!mRegistered) {
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            mContext.registerReceiver(mReceiver, filter);
            mRegistered = true;
        }
        reportWifi();
        boolean enabled = mAdapter != null && mAdapter.isEnabled();
        report(l -> l.onBluetoothEnabledChanged(enabled));
    }

    public void destroy() {
        if (mRegistered) {
            mContext.unregisterReceiver(mReceiver);
            mRegistered = false;
        }
        stop();
        bleClose();
    }

    public void start() {
        // Tears down any earlier attempt first, so its timers, scan and GATT cannot keep running
        // next to the new one.
        stop();
        bleClose();
        mBlReLink = false;
        // mLinking is raised before the checks below; each end() there clears it again through
        // stop().
        mLinking = true;
        mScanner = mAdapter != null && mAdapter.isEnabled() ? mAdapter.getBluetoothLeScanner() : null;
        if (mScanner == null) {
            end(l -> l.onError(LinkingError.BLE_NOT_FOUND));
            return;
        }
        // The scan window opens before startScan; if nothing matching is reported, BLE_NOT_FOUND
        // follows after 10000 ms.
        mHandler.postDelayed(mScanTimeout, SCAN_TIMEOUT);
        report(l -> l.onProgress(LinkingProgress.SCANNING));
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            mScanner.startScan(null, settings, mScanCallback);
        } catch (SecurityException e) { // BLUETOOTH_SCAN not granted (API 31+)
            end(l -> l.onError(LinkingError.BLE_NOT_FOUND));
        }
    }

    /** Ends the run: no scan, no time-out, no further callback of it. The GATT stays until bleClose(). */
    public void stop() {
        mHandler.removeCallbacks(mScanTimeout);
        mHandler.removeCallbacks(mLinkTimeout);
        mHandler.removeCallbacks(mReadReply);
        if (mScanner != null) {
            try {
                mScanner.stopScan(mScanCallback);
            } catch (RuntimeException e) { // adapter already off, or no BLUETOOTH_SCAN
                e.printStackTrace();
            }
            mScanner = null;
        }
        mLinking = false;
    }

    public void bleClose() {
        // The field is cleared before disconnect and close, so anything this GATT still delivers
        // fails onMain's gatt == mGatt check.
        BluetoothGatt gatt = mGatt;
        mGatt = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    private void report(Call call) {
        mHandler.post(() -> {
            if (mListener != null) {
                call.on(mListener);
            }
        });
    }

    /** Ends the run, closes the GATT and reports how it ended. */
    private void end(Call call) {
        // Stopping and closing come before the report, so when the listener hears the outcome
        // mLinking is already false and later callbacks of the attempt are dropped.
        stop();
        bleClose();
        report(call);
    }

    private void reportWifi() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected active network of Wi-Fi type counts; mobile data or no network reports
        // false with a null SSID and WifiInfo.
        boolean connected = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        WifiManager wm = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = connected && wm != null ? wm.getConnectionInfo() : null;
        // getSSID() wraps a UTF-8 name in double quotes; removing every quote turns "Home", quotes
        // included, into Home.
        String ssid = wifiInfo == null || wifiInfo.getSSID() == null ? null : wifiInfo.getSSID().replace("\"", "");
        report(l -> l.onWifiConnectivityChanged(connected, ssid, wifiInfo));
    }

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
            // Both connectivity actions trigger a fresh Wi-Fi report; for Bluetooth only the
            // settled ON and OFF states are reported, and TURNING_ON and TURNING_OFF are ignored.
            if (!BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                reportWifi();
            } else if (state == BluetoothAdapter.STATE_ON || state == BluetoothAdapter.STATE_OFF) {
                report(l -> l.onBluetoothEnabledChanged(state == BluetoothAdapter.STATE_ON));
            }
        }
    };

    private final Runnable mScanTimeout = () -> end(l -> l.onError(LinkingError.BLE_NOT_FOUND));
    /**
     * Only stop() removes it, so a single 30000 ms window covers connecting, one reconnect, the
     * write and every read.
     */
    private final Runnable mLinkTimeout = () -> end(OnLinkListener::onModuleLinkTimeOut);
    /**
     * Runs directly after a successful write, then again every READ_INTERVAL while the reply is
     * empty; if readCharacteristic returns false, the read could not be started.
     */
    private final Runnable mReadReply = () -> {
        if (mLinking && mGatt != null
                && !mGatt.readCharacteristic(mGatt.getService(SERVICE_UUID).getCharacteristic(REPLY_UUID))) {
            end(l -> l.onError(LinkingError.READ_FAILED));
        }
    };

    /** Scan results arrive on the main thread. A failed scan finds nothing: its window ends in BLE_NOT_FOUND. */
    private final ScanCallback mScanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            try {
                String name = result.getDevice().getName();
                // A null mScanner means scanning has already stopped, so results still queued
                // after that are ignored; the advertised name only has to start with mBleName.
                if (mScanner == null || name == null || !name.startsWith(mBleName)) {
                    return;
                }
                mHandler.removeCallbacks(mScanTimeout);
                mScanner.stopScan(this);
                mScanner = null;
                mHandler.postDelayed(mLinkTimeout, LINK_TIMEOUT);
                connect(result.getDevice());
            } catch (SecurityException e) { // BLUETOOTH_SCAN or BLUETOOTH_CONNECT not granted (API 31+)
                end(l -> l.onError(LinkingError.BLE_NOT_FOUND));
            }
        }
    };

    private void connect(BluetoothDevice device) {
        // The single reconnect also goes through here.
        report(l -> l.onProgress(LinkingProgress.CONNECTING));
        // autoConnect false asks for a direct connection now, and TRANSPORT_LE keeps dual-mode
        // devices on LE; the new GATT becomes mGatt so that its callbacks pass onMain.
        mGatt = device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);
    }

    /** GATT callbacks come on binder threads: their work runs on the main thread, for the current GATT only. */
    private void onMain(BluetoothGatt gatt, Runnable work) {
        mHandler.post(() -> {
            // The check runs when the posted work runs, not when the callback arrives, so a stop()
            // or bleClose() in between also discards the work.
            if (mLinking && gatt == mGatt) {
                work.run();
            }
        });
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            onMain(gatt, () -> {
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    if (!gatt.discoverServices()) {
                        end(l -> l.onError(LinkingError.CONNECT_FAILED));
                    }
                } else if (status != BluetoothGatt.GATT_SUCCESS || newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // the first loss before the reply is made good by one reconnect, a second one fails
                    mHandler.removeCallbacks(mReadReply);
                    bleClose();
                    // After the first drop, mBlReLink is set and connect() runs again; discovery
                    // on the new GATT then writes the credentials a second time. A second drop in
                    // the same attempt ends with CONNECT_FAILED.
                    if (mBlReLink) {
                        end(l -> l.onError(LinkingError.CONNECT_FAILED));
                    } else {
                        mBlReLink = true;
                        connect(gatt.getDevice());
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            onMain(gatt, () -> {
                BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS ? gatt.getService(SERVICE_UUID) : null;
                BluetoothGattCharacteristic write = service == null ? null : service.getCharacteristic(WRITE_UUID);
                // Both characteristics are checked on this GATT before writing, which is what lets
                // mReadReply look up REPLY_UUID later without a check.
                if (write == null || service.getCharacteristic(REPLY_UUID) == null) {
                    end(l -> l.onError(LinkingError.SERVICE_NOT_FOUND));
                    return;
                }
                report(l -> l.onProgress(LinkingProgress.SENDING));
                // one write with response; Android sends values longer than the MTU as a long write
                write.setValue((mSsid + "\n" + mPassword).getBytes(StandardCharsets.UTF_8));
                write.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                // A false return means the write was not queued, so no onCharacteristicWrite can
                // report it.
                if (!gatt.writeCharacteristic(write)) {
                    end(l -> l.onError(LinkingError.WRITE_FAILED));
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            onMain(gatt, () -> {
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    end(l -> l.onError(LinkingError.WRITE_FAILED));
                } else {
                    report(l -> l.onProgress(LinkingProgress.WAITING_MAC));
                    // This already runs on the main thread inside onMain, so the first read starts
                    // at once instead of being posted.
                    mReadReply.run();
                }
            });
        }

        /** Every API level: from API 33 the default of the byte[] variant calls this, after setValue. */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The value is taken when the callback fires, before the work is posted, so the posted
            // work handles the bytes of this read.
            byte[] value = characteristic.getValue();
            onMain(gatt, () -> {
                // "MAC" or "MAC,IP"; empty while the module has not joined the Wi-Fi yet: read again
                String text = value == null ? "" : new String(value, StandardCharsets.UTF_8).trim();
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    end(l -> l.onError(LinkingError.READ_FAILED));
                } else if (text.isEmpty()) {
                    mHandler.postDelayed(mReadReply, READ_INTERVAL);
                } else {
                    // Example: reply "A, B" gives MAC A and IP B; reply "A" gives a null IP; text
                    // after a second comma is dropped.
                    String[] parts = text.split(",");
                    LinkedModule module = new LinkedModule(parts[0].trim(), parts.length > 1 ? parts[1].trim() : null);
                    // end() posts onModuleLinked first and the two posts below queue behind it, so
                    // the order is onModuleLinked, the DeviceWifiFragment notification, then
                    // onFinished.
                    end(l -> l.onModuleLinked(module));
                    // DeviceWifiFragment binds the device from this notification, listener or not
                    mHandler.post(() -> NotifyListenerManager.getInstance()
                            .notifyListener(new NotifyObject(1, module), DeviceWifiFragment.class));
                    report(OnLinkListener::onFinished);
                }
            });
        }
    };
}
