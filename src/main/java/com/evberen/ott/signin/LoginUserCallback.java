/*
 * Handles the login result for the OTP verification screen. Every success first sets the
 * reload-data preference to true. A user status of 1 or 3 then logs the sign-in-completed event
 * and exits to profiles, while any other status shows a failure dialog carrying the user's
 * message. A failed request shows the error message in the same kind of failure dialog.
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

public class LoginUserCallback implements UserManager.UserCallback {

    public final OtpVerificationFragment fragment;

    public LoginUserCallback(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseData) {
        User user = (User) responseData;
        if (fragment.isAdded()) {
            // commit writes the flag synchronously, so it is stored before any navigation below
            // can take the screen away.
            PrefsHelper.getInstance(fragment.activity).preferencesEditor
                    .putBoolean("pref_key_reload_data", true)
                    .commit();
            if (user.getStatus() == 1 || user.getStatus() == 3) {
                AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInCompletedEvent, AnalyticsParams.getInstance().getBaseParams(fragment.activity));
                OtpVerificationFragment.exitToProfiles(fragment);
            } else {
                fragment.setProgressVisible(false);
                HashMap<String, Object> args = new HashMap<>();
                args.put("dialog_key_message", user.getMessage());
                // UserStatusDialogListener has empty handlers, so closing this dialog starts no
                // further step from here.
                AppNavigator.showDialogFragment(fragment.getActivity(), PopupType.DIALOG_FAILURE_POPUP, args, null,new UserStatusDialogListener(this));
            }
            fragment.setProgressVisible(false);
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            HashMap<String, Object> args = new HashMap<>();
            args.put("dialog_key_message", error.getMessage());
            AppNavigator.showDialogFragment(fragment.getActivity(), PopupType.DIALOG_FAILURE_POPUP, args, null, new LoginErrorDialogListener(this));
        }
    }
}
