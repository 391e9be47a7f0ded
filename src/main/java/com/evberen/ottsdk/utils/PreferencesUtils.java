package com.evberen.ottsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in the named SharedPreferences file.
 */
public class PreferencesUtils {

    public static final String SDK_PREFERENCE_NAME = "ott_sdk_preferences";

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String name, String key, String defaultValue) {
        return prefs(context, name).getString(key, defaultValue);
    }

    /** Reads a string without a default of the caller's: an absent key gives "". */
    public static String getString(Context context, String name, String key) {
        return getString(context, name, key, "");
    }

    public static void putString(Context context, String name, String key, String value) {
        prefs(context, name).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String name, String key, boolean defaultValue) {
        return prefs(context, name).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String name, String key, boolean value) {
        prefs(context, name).edit().putBoolean(key, value).apply();
    }

    public static Long getLong(Context context, String name, String key, long defaultValue) {
        return prefs(context, name).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String name, String key, Long value) {
        prefs(context, name).edit().putLong(key, value == null ? 0L : value).apply();
    }
}
