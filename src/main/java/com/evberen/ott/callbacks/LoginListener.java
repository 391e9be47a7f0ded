/*
 * Receives the Amazon user profile after authorization and hands its name, email, id and postal
 * code to the login screen. On error it shows a login error instead. Both outcomes are posted with
 * runOnUiThread, so the screen is only changed on the UI thread.
 */
package com.evberen.ott.callbacks;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.User;
import com.evberen.ott.ui.activity.LoginWithAmazonActivity;

public class LoginListener implements Listener<User, AuthError> {

    public final LoginWithAmazonActivity activity;

    public LoginListener(LoginWithAmazonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        // The four fields are read here on the callback's thread and handed to the runnable as
        // plain strings.
        String name, email, userId, postal;
        name = user.getUserName();
        email = user.getUserEmail();
        userId = user.getUserId();
        postal = user.getUserPostalCode();
        activity.runOnUiThread(new LoginProfileRunnable(this, name, email, userId, postal));
    }

    @Override
    public void onError(AuthError ae) {
        activity.runOnUiThread(new LoginErrorRunnable(this));
    }
}
