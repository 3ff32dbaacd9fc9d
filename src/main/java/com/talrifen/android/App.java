/*
 * Sets up the HTTP client once when the process starts, before any screen exists: init first, then
 * the base URL.
 */
package com.talrifen.android;

import android.app.Application;

import com.vise.xsnow.http.ViseHttp;

/**
 * Points the HTTP client at the cloud service (setting cloud_base_url).
 */
public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ViseHttp.init(this);
        ViseHttp.CONFIG().baseUrl(getString(R.string.cloud_base_url));
    }
}
