/*
 * Handles the result of a user request started from the OTP verification screen. On success it
 * hides progress, logs a sign-in-completed analytics event, shows the server message as a long
 * toast and exits to profiles. On failure it hides progress and shows the error as a long toast.
 */
package com.evberen.ott.signin;

import android.widget.Toast;

import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ottsdk.managers.User.UserManager;

import app.util.AppUtils;

public class LoginSuccessCallback  implements UserManager.UserCallback {

    public final OtpVerificationFragment fragment;

    public LoginSuccessCallback(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseData) {
        String message = (String) responseData;
        // Results can arrive after the fragment has detached; the isAdded check skips all UI work
        // in that case.
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInCompletedEvent, AnalyticsParams.getInstance().getBaseParams(fragment.activity));
            Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
            OtpVerificationFragment.exitToProfiles(fragment);
        }
    }
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            AppUtils.showErrorToast(error, fragment.getActivity(), Toast.LENGTH_LONG);
        }
    }

}
