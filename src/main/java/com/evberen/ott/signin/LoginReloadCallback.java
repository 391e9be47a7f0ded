/*
 * Receives the outcome of a user request from the OTP verification screen. Failure hides progress
 * and toasts the error message. Success logs a user-update event, refreshes the analytics user
 * identity, writes the reload-data flag, hides progress and moves to the profiles screen.
 */
package com.evberen.ott.signin;

import android.widget.Toast;

import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.user.UserResponse;

public class LoginReloadCallback implements UserManager.UserCallback {
    public final OtpVerificationFragment fragment;

    public LoginReloadCallback(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            Toast.makeText(fragment.hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        UserResponse response = (UserResponse) obj;
        // The work runs only while the fragment is attached, since it reads hostActivity and then
        // navigates.
        if (fragment.isAdded()) {
            AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().userUpdateEvent,
                    AnalyticsParams.getInstance().getProfileParams(fragment.hostActivity));
            AnalyticsTracker.getInstance().updateUserIdentity(fragment.getActivity());
            // commit() writes synchronously, so the flag is saved before exitToProfiles runs.
            PrefsHelper.getInstance(fragment.hostActivity).preferencesEditor.putBoolean("pref_key_reload_data", true).commit();
            fragment.setProgressVisible(false);
            OtpVerificationFragment.exitToProfiles(fragment);
        }
    }
}
