package com.BB.production.gcm_notification;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    public static String prefsName;
    public static Context context;

    /**
     * Returns "" both when context is unset and when the key is absent. Mode 0 is
     * Context.MODE_PRIVATE.
     */
    public String getPreference(String key) {

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(
                    prefsName, 0);
            return prefs.getString(key, "");
        }
        return "";
    }
}
