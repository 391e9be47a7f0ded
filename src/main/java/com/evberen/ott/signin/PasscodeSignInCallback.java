/*
 * Handles the result of each passcode sign-in poll for SignInFragment. On success it removes the
 * poller from the fragment's handler and requests fresh user info through UserRefreshCallback. It
 * then opens the profiles screen on TV builds, or starts the main activity and finishes this one.
 * Error code -105 blocks submission and leaves polling untouched. Other errors hide progress,
 * allow resubmission and show a toast. If the fragment has lost its activity, both paths stop
 * polling and return.
 */
package com.evberen.ott.signin;

import android.app.Activity;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.Error;
import com.evberen.ottsdk.model.User;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;

public class PasscodeSignInCallback implements UserManager.UserCallback {
    private final SignInFragment fragment;

    public PasscodeSignInCallback(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        User user = (User) data;

        // With no activity left there is no UI to update, so submission is re-allowed and the
        // poller removed before returning.
        if (fragment.getActivity() == null) {
            fragment.canSubmit = true;
            fragment.handler.removeCallbacks(fragment.passcodePoller);
            return;
        }

        // Setting SIGNIN_PASSCODE here makes the check below take its first branch.
        fragment.targetScreen = NavScreen.SIGNIN_PASSCODE;
        // Signed in: the code is used up, so the polling ends here.
        fragment.handler.removeCallbacks(fragment.passcodePoller);

        // Navigation below starts right after this request and does not depend on its result.
        OttApi.getUserInfo2(fragment.activity, new UserRefreshCallback(fragment));

        if (fragment.targetScreen == NavScreen.SIGNIN_FROM_INTRO
                || fragment.targetScreen == NavScreen.SIGNIN_SESSION_EXPIRE
                || fragment.targetScreen == NavScreen.SIGNIN_PLAYER_DIALOG
                || fragment.targetScreen == NavScreen.SIGNIN_PASSCODE) {
            // TV builds open the profiles screen through the helper activity with SPLASH as the
            // second screen; other builds start the main activity and finish this one.
            if (AppConfig.isTv) {
                // 110 is the request code for the user profiles screen
                AppNavigator.startFragmentHelperWithLanguages(fragment.activity, NavScreen.USER_PROFILES, NavScreen.SPLASH, 110, fragment.comingFrom, "");
            } else {
                AppNavigator.startMainActivity(fragment.getActivity(), false);
                fragment.activity.finish();
            }
        } else {
            fragment.activity.setResult(Activity.RESULT_OK);
            fragment.activity.finish();
        }

    }

    @Override
    public void onFailure(Error error) {
        // Code -105 returns early: progress stays visible, canSubmit is false and the poller is
        // not removed.
        if (error.getCode() != null && error.getCode() == -105) {
            fragment.canSubmit = false;
            return;
        }
        // Any other error hides progress and allows the user to submit again.
        fragment.setProgressVisible(false);
        fragment.canSubmit = true;

        if (fragment.getActivity() == null) {
            fragment.canSubmit = true;
            fragment.handler.removeCallbacks(fragment.passcodePoller);
            return;
        }

        Toast.makeText(fragment.getActivity(), R.string.sing_in_with_passcode_error, Toast.LENGTH_LONG).show();
    }
}
