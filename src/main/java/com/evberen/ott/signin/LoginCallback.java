/*
 * Handles the SDK's sign-in result for the OTP verification screen and does nothing once that
 * fragment is no longer added. A returned user with status 1 or 3 counts as signed in: analytics
 * record completion and identity, and the screen exits to profiles. Any other status, or an SDK
 * error, hides progress and shows a failure popup with the returned message.
 */
package com.evberen.ott.signin;

import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

import java.util.HashMap;

public class LoginCallback implements UserManager.UserCallback {
    public final OtpVerificationFragment fragment;

    public LoginCallback(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        User user = (User) obj;
        if (fragment.isAdded()) {
            // Committed synchronously for every returned status, not only the ones that go on to
            // profiles.
            PrefsHelper.getInstance(fragment.activity).preferencesEditor.putBoolean("pref_key_reload_data", true).commit();

            // Example: status 1 or 3 proceeds to profiles; status 2 leads to the failure popup
            // showing the user's message.
            if (user.getStatus() == 3 || user.getStatus() == 1) {
                AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInCompletedEvent, AnalyticsParams.getInstance().getBaseParams(fragment.activity));
                AnalyticsTracker.getInstance().updateUserIdentity(fragment.getActivity());
                OtpVerificationFragment.exitToProfiles(fragment);
            } else {
                fragment.setProgressVisible(false);
                HashMap<String, String> dialogParams = new HashMap<>();
                dialogParams.put("dialog_key_message", user.getMessage());
                AppNavigator.showDialogFragment(fragment.getActivity(), PopupType.DIALOG_FAILURE_POPUP, dialogParams, null, new NoOpDialogListener(this));
            }
            fragment.setProgressVisible(false);
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // When still added, progress is hidden and the error's message goes into the failure
        // popup.
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            HashMap<String, String> dialogParams = new HashMap<>();
            dialogParams.put("dialog_key_message", error.getMessage());
            AppNavigator.showDialogFragment(fragment.getActivity(), PopupType.DIALOG_FAILURE_POPUP, dialogParams, null, new FailureDialogListener(this));
        }
    }
}
