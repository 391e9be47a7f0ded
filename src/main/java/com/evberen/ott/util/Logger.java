package com.evberen.ott.util;

/** The log under its shorter name (see Logger2). */
public abstract class Logger {
    public static void debug(String tag, String message) {
        Logger2.debug(tag, message);
    }

    public static void info(String tag, String message) {
        Logger2.info(tag, message);
    }

    public static void log(String tag, String message) {
        Logger2.log(tag, message);
    }
}
