package com.evberen.ott.util;

import android.util.Log;

/**
 * The app's log: every call writes to the Android log under the tag while isEnabled is set.
 */
public abstract class Logger2 {
    public static boolean isEnabled = true;

    public static void debug(String tag, String message) {
        if (isEnabled) Log.d(String.valueOf(tag), String.valueOf(message));
    }

    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void d(String tag, String message) {
        debug(tag, message);
    }

    public static void a(String tag, String message) {
        debug(tag, message);
    }

    public static void b(String tag, String message) {
        debug(tag, message);
    }

    public static void logMessage(String tag, String message) {
        debug(tag, message);
    }

    public static void info(String tag, String message) {
        if (isEnabled) Log.i(String.valueOf(tag), String.valueOf(message));
    }

    public static void print(String tag, String message) {
        info(tag, message);
    }

    public static void verbose(String tag, String message) {
        if (isEnabled) Log.v(String.valueOf(tag), String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        if (isEnabled) Log.w(String.valueOf(tag), String.valueOf(message));
    }

    public static void error(String tag, String message) {
        if (isEnabled) Log.e(String.valueOf(tag), String.valueOf(message));
    }
}
