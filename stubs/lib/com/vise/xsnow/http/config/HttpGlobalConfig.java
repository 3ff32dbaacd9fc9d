package com.vise.xsnow.http.config;

/**
 * Stand-in for XSnow's global HTTP settings; only the base URL is used by the app.
 */
public class HttpGlobalConfig {
    private String baseUrl = "";

    public HttpGlobalConfig baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
