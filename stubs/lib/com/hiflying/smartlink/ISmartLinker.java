package com.hiflying.smartlink;

import android.content.Context;

/**
 * Stand-in for the HiFlying SmartLink linker: hands a Wi-Fi SSID and password to a module.
 */
public interface ISmartLinker {
    void setOnSmartLinkListener(OnSmartLinkListener listener);

    void start(Context context, String password, String... ssid) throws Exception;

    void stop();
}
