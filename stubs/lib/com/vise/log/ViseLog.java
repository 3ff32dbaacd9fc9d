package com.vise.log;

import android.util.Log;

/**
 * Stand-in for the ViseLog logger: error lines go to android.util.Log.
 */
public class ViseLog {
    private static final String TAG = "ViseLog";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
