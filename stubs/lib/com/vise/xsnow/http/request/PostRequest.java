package com.vise.xsnow.http.request;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for XSnow's POST request builder: sends the JSON body, or an empty body.
 */
public class PostRequest extends BaseHttpRequest<PostRequest> {
    private String json = "";

    public PostRequest(String path) {
        super("POST", path);
    }

    public PostRequest setJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected byte[] body() {
        return (json == null ? "" : json).getBytes(StandardCharsets.UTF_8);
    }
}
