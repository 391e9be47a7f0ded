/*
 * Keeps one process-wide holder for the private "App_Preferences" SharedPreferences file. The
 * holder is created on the first getInstance call; later calls return the same holder and ignore
 * their context.
 */
package com.evberen.ott.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    public static PrefsHelper instance;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    /**
     * The lint commit warning is suppressed because edit() is called here; writes through
     * preferencesEditor take effect only after apply or commit.
     */
    @SuppressLint("CommitPrefEdits")
    public PrefsHelper(Context context) {
        preferences = context.getSharedPreferences("App_Preferences", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
    }
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsHelper(context);
        }
        return instance;
    }

}
