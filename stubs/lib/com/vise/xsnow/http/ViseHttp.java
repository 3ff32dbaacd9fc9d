package com.vise.xsnow.http;

import android.content.Context;

import com.vise.xsnow.http.config.HttpGlobalConfig;
import com.vise.xsnow.http.request.GetRequest;
import com.vise.xsnow.http.request.PostRequest;

/**
 * Stand-in for the XSnow HTTP library: entry point for GET/POST requests to baseUrl + path.
 */
public class ViseHttp {
    private static final HttpGlobalConfig CONFIG = new HttpGlobalConfig();

    /** Nothing to set up: requests use HttpURLConnection, which needs no context. */
    public static void init(Context appContext) {
    }

    public static HttpGlobalConfig CONFIG() {
        return CONFIG;
    }

    public static GetRequest GET(String path) {
        return new GetRequest(path);
    }

    public static PostRequest POST(String path) {
        return new PostRequest(path);
    }
}
