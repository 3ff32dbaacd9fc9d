/*
 * Removes every key in the shared data file, both the access token and the selected room. After
 * this, getAccessToken returns empty and getAddress returns -1.
 */
package com.talrifen.android.utils;

import android.content.Context;

/**
 * Clears everything DataPrefrencesUtils keeps (used when the login has expired).
 */
public class PreferencesUtil {
    public static void clearPreferences(Context context) {
        context.getSharedPreferences(DataPrefrencesUtils.PREFERENCES_NAME, Context.MODE_PRIVATE).edit().clear().apply();
    }
}
