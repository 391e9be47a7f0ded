package com.evberen.ott.util;

/** The log under another name (see Logger2). */
public abstract class AppLogger {
    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }
}
