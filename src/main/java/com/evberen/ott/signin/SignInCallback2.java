/*
 * Handles the sign-in result for SignUpFragment, which this class holds in a field named activity.
 * On success it opens the user profiles screen when profiles are enabled; otherwise it opens the
 * main activity and removes the fragment through SignUpFragment.removeSelf. On failure it hides
 * progress and shows the SDK error as a short toast.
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

public class SignInCallback2 implements UserManager.UserCallback {
    public final SignUpFragment activity;
    public SignInCallback2(SignUpFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object) {
        User user = (User) object;

        // The profiles branch leaves the fragment and its progress in place.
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
