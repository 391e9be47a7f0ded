/*
 * Handles the sign-up result for SignUpFragment, which this class holds in a field named activity.
 * Both paths hide progress first. A created user goes to the profiles screen when profiles are
 * enabled; otherwise the main activity opens and the fragment is then removed. A failure shows the
 * SDK error as a short toast.
 */
package com.evberen.ott.signin;

import com.evberen.ott.screens.fragments.signin.SignUpFragment;

import android.widget.Toast;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

import app.util.AppUtils;

public class SignUpCallback implements UserManager.UserCallback {
    public final SignUpFragment activity;

    public SignUpCallback(SignUpFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        User user = (User) object;

        activity.setProgressVisible(false);

        if(AppConfig.profilesEnabled)
             AppNavigator.startFragmentHelperSimple(activity.hostActivity, NavScreen.USER_PROFILES, NavScreen.SPLASH,
                     110, null);
        else {
            AppNavigator.openMainActivity(activity.hostActivity);
            SignUpFragment.removeSelf(activity);
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {

        activity.setProgressVisible(false);
        AppUtils.showErrorToast(error, activity.hostActivity, Toast.LENGTH_SHORT);
    }


}
