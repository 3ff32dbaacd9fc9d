package com.talrifen.android.blelink;

/**
 * Why a BleLinker run ended without a module.
 */
public enum LinkingError {
    /** No usable Bluetooth (absent, off, no permission) or no module named bleName in the scan window. */
    BLE_NOT_FOUND,
    /** The GATT connection failed, or dropped twice. */
    CONNECT_FAILED,
    /** The module has no provisioning service or characteristics. */
    SERVICE_NOT_FOUND,
    /** Writing "ssid\npassword" failed. */
    WRITE_FAILED,
    /** Reading the module's reply failed. */
    READ_FAILED
}
