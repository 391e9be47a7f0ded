/*
 * Handles the result of a user-manager call made for an OTP verification fragment. A failure hides
 * the progress indicator and shows a failure popup with the error message, and a success flags
 * data for reload, logs a sign-in-completed analytics event and exits to profiles. Both paths do
 * nothing once the fragment is no longer added, so a late result can't touch a detached screen.
 */
package com.evberen.ott.signin;

import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

import java.util.HashMap;

public class ForgotPasswordCallback implements UserManager.UserCallback {

    public final OtpVerificationFragment fragment;

    public ForgotPasswordCallback(OtpVerificationFragment loginFragment) {
        this.fragment = loginFragment;
    }

    @Override
    public void onFailure(Error error) {
        // The popup needs the fragment's activity, which is only valid while the fragment is
        // added.
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("dialog_key_message", error.getMessage());
            AppNavigator.showDialogFragment(fragment.getActivity(),
                    PopupType.DIALOG_FAILURE_POPUP, params, null, new ButtonDialogListener(this));
        }
    }

    @Override
    public void onSuccess(Object message) {
        if (fragment.isAdded()) {

            // commit writes the flag synchronously, so it is stored before the screen is left
            // below.
            PrefsHelper.getInstance(fragment.activity).preferencesEditor
                    .putBoolean("pref_key_reload_data", true).commit();
            AnalyticsTracker.getInstance().trackEvent(
                    AnalyticsParams.getInstance().signInCompletedEvent,
                    AnalyticsParams.getInstance().getBaseParams(fragment.activity));

            OtpVerificationFragment.exitToProfiles(fragment);
        }
    }
}
