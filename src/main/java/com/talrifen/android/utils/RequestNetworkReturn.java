/*
 * Callback for one request: a success result of type T, or an error code with a message.
 */
package com.talrifen.android.utils;

/**
 * Answer of a UserNetWorkRequest call.
 */
public interface RequestNetworkReturn<T> {
    void onSuccessResult(T result);

    void onFailError(int errorCode, String message);
}
