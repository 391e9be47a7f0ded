/*
 * After a successful post-login API call, applies the app configurations to the host activity and
 * opens the main screen with partner activation, passing false. On failure it shows the error on
 * the splash screen.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ottsdk.model.Error;

public class PostLoginCallback implements OttApi.ApiCallback {
    public final SplashActivity activity;

    public PostLoginCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        // Configurations are applied before navigation starts.
        OttApi.applyAppConfigurations(activity.hostActivity);
        AppNavigator.openMainWithPartnerActivation(activity, false);
    }

    @Override
    public void onFailure(Error error) {
        SplashActivity.showError(activity, error);
    }
}
