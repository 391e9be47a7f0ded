/*
 * Receives the result of an Amazon user profile request for the sign-up fragment. On success the
 * email is written into the fragment's email field, which is made non-focusable; on failure the
 * error message is toasted. In both cases the progress indicator is hidden, but only while the
 * fragment is still added.
 */
package com.evberen.ott.auth.amazon;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.User;

public class UserEmailListener implements Listener<User, AuthError>{
    public final SignupFragment fragment;

    public UserEmailListener(final SignupFragment sf){
        fragment = sf;
    }

    /* successfully fetched email */
    @Override
    public void onSuccess(final User user) {
        if (fragment.isAdded()) {
            // The email is read here, before posting to the UI thread.
            final String email = user.getUserEmail();
            // A missing or finishing activity skips the field update, but progress is still
            // hidden.
            if(fragment.activity != null && !fragment.activity.isFinishing()){
                fragment.activity.runOnUiThread(() -> {
                    //executed on UI thread
                    fragment.emailField.setFocusable(false);
                    fragment.emailField.setText(email);
                });
            }
            fragment.setProgressVisible(false);
        }
    }

    /* failed to fetch email */
    @Override
    public void onError(final AuthError ae) {
        if (fragment.isAdded()) {
            if(fragment.activity != null){
                fragment.activity.runOnUiThread(new AuthErrorToastOnUi(this, ae));
            }
            fragment.setProgressVisible(false);
        }
    }
}
