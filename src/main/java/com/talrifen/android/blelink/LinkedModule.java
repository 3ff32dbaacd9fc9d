/*
 * Immutable holder that BleLinker fills from the module's reply: the text before the first comma
 * is the MAC, the text after it is the IP.
 */
package com.talrifen.android.blelink;

/**
 * The module that BleLinker provisioned: its MAC and, when it reported one, its IP.
 */
public class LinkedModule {
    private final String mac;
    private final String ip;

    public LinkedModule(String mac, String ip) {
        this.mac = mac;
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public String getIp() {
        return ip;
    }
}
