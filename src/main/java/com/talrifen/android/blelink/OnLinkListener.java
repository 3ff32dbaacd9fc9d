/*
 * BleLinker posts each call to the main looper and reads the listener only when the post runs, so
 * with no listener set the call is dropped.
 */
package com.talrifen.android.blelink;

import android.net.wifi.WifiInfo;

/**
 * Callbacks of BleLinker, all on the main thread.
 */
public interface OnLinkListener {
    /** ssid and wifiInfo are null while Wi-Fi is not connected. */
    void onWifiConnectivityChanged(boolean connected, String ssid, WifiInfo wifiInfo);

    void onBluetoothEnabledChanged(boolean enabled);

    void onModuleLinked(LinkedModule module);

    /**
     * Sent when LINK_TIMEOUT passes after the module was found and no reply has been read.
     */
    void onModuleLinkTimeOut();

    /** Follows onModuleLinked. */
    void onFinished();

    void onError(LinkingError error);

    void onProgress(LinkingProgress progress);
}
