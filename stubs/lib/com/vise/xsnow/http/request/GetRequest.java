package com.vise.xsnow.http.request;

/**
 * Stand-in for XSnow's GET request builder.
 */
public class GetRequest extends BaseHttpRequest<GetRequest> {
    public GetRequest(String path) {
        super("GET", path);
    }
}
