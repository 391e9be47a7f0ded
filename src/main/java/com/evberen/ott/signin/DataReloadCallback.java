/*
 * Handles the result of a user request made from the OTP verification screen. On failure it hides
 * progress and shows the error message as a short toast. On success it sets the reload-data
 * preference, hides progress, logs a user-update analytics event and leaves for the profiles
 * screen.
 */
package com.evberen.ott.signin;

import android.widget.Toast;

import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.user.UserResponse;

public class DataReloadCallback implements UserManager.UserCallback {
    public final OtpVerificationFragment fragment;

    public DataReloadCallback(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // Both branches do nothing once the fragment is detached, because they need its host
        // activity and views.
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            Toast.makeText(fragment.hostActivity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object obj) {
        UserResponse response = (UserResponse) obj;
        if (fragment.isAdded()) {
            // commit() writes synchronously, so the reload flag is stored before
            // exitToProfiles navigates away.
            PrefsHelper.getInstance(fragment.hostActivity).preferencesEditor.putBoolean("pref_key_reload_data", true).commit();
            fragment.setProgressVisible(false);
            AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().userUpdateEvent,
                    AnalyticsParams.getInstance().getProfileParams(fragment.hostActivity));
            OtpVerificationFragment.exitToProfiles(fragment);
        }
    }
}
