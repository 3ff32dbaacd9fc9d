/*
 * Static accessors over one private SharedPreferences file. Each call fetches the file by name and
 * reads or writes a single key. Writes use apply, which updates the in-memory value at once and
 * writes to disk in the background.
 */
package com.talrifen.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the app keeps between starts: the login token and the selected room (address).
 */
public class DataPrefrencesUtils {
    /**
     * Public so that PreferencesUtil can clear the same file.
     */
    public static final String PREFERENCES_NAME = "talrifen_data";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String ADDRESS = "address";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static String getAccessToken(Context context) {
        // Returns an empty string, never null, when no token is stored, which is what
        // StartActivity tests for.
        return preferences(context).getString(ACCESS_TOKEN, "");
    }

    public static void putAccessToken(Context context, String token) {
        preferences(context).edit().putString(ACCESS_TOKEN, token).apply();
    }

    /**
     * The selected room id, -1 when none is selected yet.
     */
    public static int getAddress(Context context) {
        return preferences(context).getInt(ADDRESS, -1);
    }

    public static void putAddress(Context context, int roomId) {
        preferences(context).edit().putInt(ADDRESS, roomId).apply();
    }
}
