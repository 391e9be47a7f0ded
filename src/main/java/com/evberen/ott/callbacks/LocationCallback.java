/*
 * Passes a location lookup result to the splash country check, together with the configs given at
 * construction. If the lookup fails, the check runs on the location info cached in the preference
 * manager, with null configs instead.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ottsdk.managers.Application.AppManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.LocationInfo;
import com.evberen.ottsdk.model.user.Configs;

public class LocationCallback implements AppManager.AppManagerCallback {
    public final SplashActivity activity;
    public final Configs configs;

    public LocationCallback(SplashActivity activity, Configs configs) {
        this.activity = activity;
        this.configs = configs;
    }

    @Override
    public void onSuccess(Object object) {
        // The result must be a LocationInfo, or the cast throws ClassCastException before the
        // check runs.
        LocationInfo locationInfo = (LocationInfo) object;
        SplashActivity.checkCountryAllowedFor(activity, locationInfo, configs);
    }

    @Override
    public void onFailure(Error sdkError) {
        activity.checkCountryAllowed(activity.preferenceManager.getLocationInfo(), null);
    }
}
