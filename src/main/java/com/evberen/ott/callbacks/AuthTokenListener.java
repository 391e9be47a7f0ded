/*
 * Receives the Amazon authorization result for the splash screen and asks the splash activity to
 * fetch the Amazon user profile, but only when an access token came back.
 */
package com.evberen.ott.callbacks;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.evberen.ott.ui.activity.SplashActivity;

public class AuthTokenListener implements Listener<AuthorizeResult, AuthError> {
    public final SplashActivity activity;

    public AuthTokenListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AuthorizeResult authorizeResult) {
        // A success without a token ends silently, and onError below does nothing, so neither path
        // moves the splash screen on.
        if (authorizeResult.getAccessToken() != null) {
            SplashActivity.fetchAmazonUser(activity);
        }
    }

    @Override
    public void onError(AuthError ae) {
    }
}
