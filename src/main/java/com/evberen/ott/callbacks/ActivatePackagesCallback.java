/*
 * Handles the splash screen's package-activation request: a non-null ActivatePackagesResponse
 * first runs the splash update-dismissed step, and success or failure alike then goes on to
 * deeplink parsing.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.api.callback.ResponseCallback;
import com.evberen.ott.model.base.ActivatePackagesResponse;
import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.model.Error;

public class ActivatePackagesCallback implements ResponseCallback {
    public final SplashActivity activity;

    public ActivatePackagesCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // Casting a null result gives null, so a null response skips only the update step.
        if ((ActivatePackagesResponse) object != null) {
            SplashActivity.onUpdateDismissedTalk(activity);
        }
        SplashActivity.parseDeeplinkIntentFor(activity);
    }

    @Override
    public void onFailure(Error error) {
        Logger2.log(activity.logTag, "getActivatePackages > onFailure");
        // Failure also continues to deeplink handling, through the instance method.
        activity.parseDeeplinkIntent();
    }
}
