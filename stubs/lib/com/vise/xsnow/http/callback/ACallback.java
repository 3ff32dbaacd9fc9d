package com.vise.xsnow.http.callback;

/**
 * Stand-in for XSnow's request callback: one answer per request, delivered on the main thread.
 */
public abstract class ACallback<T> {
    public abstract void onSuccess(T data);

    public abstract void onFail(int errCode, String errMsg);
}
