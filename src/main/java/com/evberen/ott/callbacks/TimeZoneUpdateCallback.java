/*
 * Handles the result of a time-zone update started from the main screen. Either outcome clears
 * MainActivity's timeZoneChanged and needsRefresh flags and drops its cached userChannels. Only
 * success also stores the new zone id under pref_key_time_zone_id.
 */
package com.evberen.ott.callbacks;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.evberen.ott.ui.activity.MainActivity;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

public class TimeZoneUpdateCallback implements UserManager.UserCallback {
    public final MainActivity activity;
    public final PrefsHelper preferences;
    public final String timeZoneId;

    public TimeZoneUpdateCallback(MainActivity activity, PrefsHelper preferences, String timeZoneId) {
        this.activity = activity;
        this.preferences = preferences;
        this.timeZoneId = timeZoneId;
    }

    @Override
    @SuppressLint({"NewApi", "WrongConstant"})
    public void onSuccess(Object response) {
        // The response is cast to String first, so any other type throws before any state below
        // changes.
        String result = (String) response;
        activity.timeZoneChanged = false;
        SharedPreferences.Editor pref = preferences.preferencesEditor;
        // commit writes the zone id synchronously before the flags are cleared.
        pref.putString("pref_key_time_zone_id", timeZoneId).commit();
        activity.needsRefresh = false;
        activity.userChannels = null;
    }

    @Override
    public void onFailure(Error sdkError) {
        activity.timeZoneChanged = false;
        activity.needsRefresh = false;
        activity.userChannels = null;
    }
}
