package com.vise.xsnow.http.request;

import android.os.Handler;
import android.os.Looper;

import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for XSnow's request builder: headers and query parameters, then one HttpURLConnection
 * call on a background thread; the answer goes to the callback on the main thread.
 */
public abstract class BaseHttpRequest<R extends BaseHttpRequest<R>> {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ViseHttp");
        thread.setDaemon(true);
        return thread;
    });

    private final String method;
    private final String path;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();

    protected BaseHttpRequest(String method, String path) {
        this.method = method;
        this.path = path;
    }

    @SuppressWarnings("unchecked")
    public R addHeader(String name, String value) {
        headers.put(name, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addParam(String name, String value) {
        params.put(name, value);
        return (R) this;
    }

    /** The request body, or null for none. */
    protected byte[] body() {
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> void request(ACallback<T> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url()).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod(method);
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        conn.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                byte[] body = body();
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
                int status = conn.getResponseCode();
                String text = read(status < 400 ? conn.getInputStream() : conn.getErrorStream());
                conn.disconnect();
                if (status >= 200 && status < 300) {
                    // The response text is cast to T and handed over as it stands, so onSuccess
                    // always receives a String in this stub, unlike XSnow, which converts the body
                    // into the callback's type parameter before calling onSuccess.
                    main.post(() -> callback.onSuccess((T) text));
                } else {
                    String message = messageOf(text);
                    main.post(() -> callback.onFail(status, message));
                }
            } catch (IOException e) {
                String message = e.getMessage() != null ? e.getMessage() : "网络错误";
                main.post(() -> callback.onFail(-1, message));
            }
        });
    }

    private String url() throws IOException {
        StringBuilder url = new StringBuilder(ViseHttp.CONFIG().getBaseUrl() + path);
        char separator = path.contains("?") ? '&' : '?';
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append(separator)
                    .append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(param.getValue() == null ? "" : param.getValue(), "UTF-8"));
            separator = '&';
        }
        return url.toString();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** The "message" of a JSON error body, or the raw body when it has none. */
    private static String messageOf(String text) {
        try {
            return new JSONObject(text).optString("message", text);
        } catch (Exception e) {
            return text;
        }
    }
}
