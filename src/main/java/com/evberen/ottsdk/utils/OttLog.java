package com.evberen.ottsdk.utils;

import android.util.Log;

/**
 * The SDK's log calls. Messages go to the Android log under the given tag.
 */
public class OttLog {

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
