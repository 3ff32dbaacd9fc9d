/*
 * Each is sent through onProgress; CONNECTING repeats after a reconnect.
 */
package com.talrifen.android.blelink;

/**
 * Steps of a BleLinker run, in order.
 */
public enum LinkingProgress {
    SCANNING,
    CONNECTING,
    SENDING,
    WAITING_MAC
}
