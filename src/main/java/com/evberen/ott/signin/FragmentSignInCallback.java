/*
 * Handles the sign-in result for an OTP verification fragment. On success it flags a data reload
 * in preferences, sends the sign-in-completed analytics event and refreshes the analytics user
 * identity. It then either returns RESULT_OK to a FragmentHelperActivity host or exits to the
 * profiles screen. On failure it hides progress and shows a failure popup whose retry listener
 * holds this callback. Both paths do nothing once the fragment is no longer attached to its
 * activity.
 */
package com.evberen.ott.signin;

import android.app.Activity;

import com.evberen.ott.constants.PopupType;
import com.evberen.ott.ui.activity.FragmentHelperActivity;
import com.evberen.ott.util.AnalyticsParams;
import com.evberen.ott.util.AnalyticsTracker;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.PrefsHelper;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;

import java.util.HashMap;

public class FragmentSignInCallback implements UserManager.UserCallback {
    private final OtpVerificationFragment fragment;

    public FragmentSignInCallback(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // Success data must be a String; any other type throws ClassCastException here, before the
        // attachment check.
        String resultId = (String) data;

        // The result can arrive after the fragment was detached, when its activity must no longer
        // be touched.
        if (fragment.isAdded()) {
            // commit() writes synchronously, so the reload flag is saved before the activity can
            // finish below.
            PrefsHelper.getInstance(fragment.activity).preferencesEditor
                    .putBoolean("pref_key_reload_data", true)
                    .commit();
            AnalyticsTracker.getInstance().trackEvent(AnalyticsParams.getInstance().signInCompletedEvent, AnalyticsParams.getInstance().getBaseParams(fragment.activity));
            AnalyticsTracker.getInstance().updateUserIdentity(fragment.getActivity());

            // A FragmentHelperActivity host gets RESULT_OK so that its caller learns sign-in
            // succeeded; any other host is sent on to the profiles screen.
            if (fragment.activity instanceof FragmentHelperActivity) {
                fragment.activity.setResult(Activity.RESULT_OK);
                fragment.activity.finish();
            } else {
                OtpVerificationFragment.exitToProfiles(fragment);
            }
        }
    }

    @Override
    public void onFailure(Error error) {
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            HashMap<String, String> params = new HashMap<>();
            params.put("dialog_key_message", error.getMessage());

            // The popup shows the error's message, and the retry listener is given this same
            // callback.
            AppNavigator.showDialogFragment(fragment.getActivity(), PopupType.DIALOG_FAILURE_POPUP, params,
                    null, new RetryDialogListener(this));
        }
    }

}
