/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which no registry
 * here serves. It sends no report: the breadcrumb log, the custom keys and the user id are kept in
 * memory (the last 64 log lines) and written to the Android log. Only the members the app calls.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final int MAX_LOGS = 64;
    private static FirebaseCrashlytics instance;

    private final Deque<String> logs = new ArrayDeque<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId = "";

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    /** Adds a line to the log that a crash report would carry. */
    public synchronized void log(String message) {
        if (logs.size() == MAX_LOGS) logs.removeFirst();
        logs.addLast(String.valueOf(message));
        Log.d(TAG, String.valueOf(message));
    }

    public synchronized void setCustomKey(String key, String value) {
        customKeys.put(key, value);
    }

    public synchronized void setUserId(String id) {
        userId = id == null ? "" : id;
    }
}
