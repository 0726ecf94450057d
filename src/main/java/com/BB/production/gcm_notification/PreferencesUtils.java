package com.BB.production.gcm_notification;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    public static String prefsName;
    public static Context context;

    /**
     * Returns "" both when context is unset and when the key is absent.
     */
    public String getPreference(String key) {

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences(
                    prefsName, Context.MODE_PRIVATE);
            return prefs.getString(key, "");
        }
        return "";
    }
}
