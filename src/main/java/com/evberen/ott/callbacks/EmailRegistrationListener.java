/*
 * Takes the Amazon user profile on the splash screen and stores a non-empty email in shared
 * preferences under pref_key_device_register_email_id. RegisterPurchasingTask reads that key and
 * fetches a token again when it is empty.
 */
package com.evberen.ott.callbacks;

import android.content.SharedPreferences;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;
import com.amazon.identity.auth.device.api.authorization.User;
import com.evberen.ott.ui.activity.SplashActivity;
import com.evberen.ott.util.PrefsHelper;

public class EmailRegistrationListener implements Listener<User, AuthError> {
    public final SplashActivity activity;

    public EmailRegistrationListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(User user) {
        String email = user.getUserEmail();
        try {
            // A null or empty email leaves any stored value untouched; commit writes
            // synchronously, and any exception in this block is swallowed.
            if (email != null) {
                if (!email.equalsIgnoreCase("")) {
                    SharedPreferences.Editor edit = PrefsHelper.getInstance(activity.hostActivity).preferencesEditor;
                    edit.putString("pref_key_device_register_email_id", email).commit();
                }
            }
        } catch (Exception e) { }
    }

    /**
     * Profile errors are ignored and store nothing.
     */
    @Override
    public void onError(AuthError ae) {

    }
}
