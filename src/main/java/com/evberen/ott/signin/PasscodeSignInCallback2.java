/*
 * Receives each result of the passcode sign-in poll started by PasscodeSignInFragment. A success
 * stops polling for good, requests the user info through PostLoginCallback2 and then leaves the
 * screen. A failure either lets polling go on or ends it with an error toast.
 */
package com.evberen.ott.signin;

import android.app.Activity;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ott.util.OttApi;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

public class PasscodeSignInCallback2 implements UserManager.UserCallback {

    public final PasscodeSignInFragment fragment;

    public PasscodeSignInCallback2(PasscodeSignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        User user = (User) object;


        // Without an activity there is nothing to navigate from, so only polling is stopped.
        if (fragment.getActivity() == null) {


            //exit as fragment is not attached to an activity
            fragment.passcodeExpired = true;
            fragment.handler.removeCallbacks(fragment.pollRunnable);
            return;
        }
        // The passcode is used: polling stops and does not start again when the screen shows.
        fragment.passcodeExpired = true;
        fragment.handler.removeCallbacks(fragment.pollRunnable);

        OttApi.getUserInfo2(fragment.activity,new PostLoginCallback2(fragment));

        //region navigate next screen
        if (!(fragment.screenType == NavScreen.SIGNIN_FROM_INTRO
                || fragment.screenType == NavScreen.SIGNIN_SESSION_EXPIRE
                || fragment.screenType == NavScreen.SIGNIN_PLAYER_DIALOG
                || fragment.screenType == NavScreen.SIGNIN_PASSCODE)) {


            // Reached for any screenType outside the four listed, including null, so the host
            // closes with RESULT_OK and its caller carries on.
            fragment.activity.setResult(Activity.RESULT_OK);
            fragment.activity.finish();

        } else {


            // The four listed entry screens open user profiles, passing comingFrom, when profiles
            // are enabled; otherwise they open the main screen and finish this activity.
            if (AppConfig.profilesEnabled)
                AppNavigator.startFragmentHelperWithLanguages(fragment.activity, NavScreen.USER_PROFILES, NavScreen.SPLASH,
                        110, fragment.comingFrom, "");
            else {
                AppNavigator.openMainWithPartnerActivation(fragment.getActivity(), false);
                fragment.activity.finish();
            }
        }
        //endregion

    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {


        // Code -105 clears passcodeExpired, so the next scheduled run of pollRunnable tries again.
        // Any other code sets it, so that run takes the stop branch and does not post itself
        // again.
        if (error.getCode() != null && error.getCode() == -105) {

            fragment.passcodeExpired = false;

        } else {
            fragment.setProgressVisible(false);
            fragment.passcodeExpired = true;
            if (fragment.getActivity() == null) {

                //exit as fragment is not attached to an activity
                fragment.passcodeExpired = true;
                fragment.handler.removeCallbacks(fragment.pollRunnable);
                return;
            }

            Toast.makeText(fragment.getActivity(), R.string.sing_in_with_passcode_error, Toast.LENGTH_LONG).show();
        }
    }
}
