/*
 * Handles a user update from the OTP verification screen that returns a string. Failure hides
 * progress and shows a failure popup whose listener does nothing. Success logs a user-update
 * event, refreshes the analytics user identity, sets the reload-data flag and exits to profiles.
 */
package com.evberen.ott.signin;

import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.User.UserManager;

import java.util.HashMap;

public class ProfileSyncCallback implements UserManager.UserCallback {
    public final OtpVerificationFragment fragment;

    public ProfileSyncCallback(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // Both results are ignored once the fragment is detached.
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            HashMap map = new HashMap<>();
            map.put("dialog_key_message", error.getMessage());
            AppNavigator.showPopup(fragment.getActivity(), PopupType.DIALOG_FAILURE_POPUP, map, null,
                    new EmptyDialogListener(this));
        }
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        if (fragment.isAdded()) {
            AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().userUpdateEvent,
                    AnalyticsParams.getInstance().getProfileParams(fragment.hostActivity));
            AnalyticsTracker.getInstance().updateUserIdentity(fragment.getActivity());
            PrefsHelper.getInstance(fragment.hostActivity).preferencesEditor.putBoolean("pref_key_reload_data", true).commit();
            // Progress is left as it is on success, and only the failure path hides it.
            OtpVerificationFragment.exitToProfiles(fragment);
        }
    }
}
