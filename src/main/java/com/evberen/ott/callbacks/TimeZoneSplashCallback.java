/*
 * Finishes the splash time-zone update. On success it stores the new zone id under
 * pref_key_time_zone_id. Both outcomes then move on to applying the app configuration, so startup
 * continues even if the update fails.
 */
package com.evberen.ott.callbacks;

import android.content.SharedPreferences;

import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.model.Error;

public class TimeZoneSplashCallback implements OttApi.ApiCallback {
    public final SplashActivity activity;
    public final PrefsHelper preferences;
    public final String timeZone;

    public TimeZoneSplashCallback(SplashActivity activity, PrefsHelper preferences, String timeZone) {
        this.activity = activity;
        this.preferences = preferences;
        this.timeZone = timeZone;
    }

    @Override
    public void onFailure(Error error) {
        SplashActivity.applyAppConfigFor(activity);
    }

    @Override
    public void onSuccess(Object object) {
        SharedPreferences.Editor pref = preferences.preferencesEditor;
        // The id is saved only after the call succeeds and before the configuration step; commit
        // writes synchronously.
        pref.putString("pref_key_time_zone_id", timeZone).commit();
        SplashActivity.applyAppConfigFor(activity);
    }
}
