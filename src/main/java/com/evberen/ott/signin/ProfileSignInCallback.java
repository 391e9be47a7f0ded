/*
 * Completes sign-in started from ForgotPasswordFragment once the SDK returns a user. With profiles
 * enabled the user goes to the profiles screen, launched with SPLASH as its source. Otherwise the
 * main screen opens and ForgotPasswordFragment.showFragment is called with this fragment. A
 * failure hides progress and shows the SDK error as a short toast.
 */
package com.evberen.ott.signin;

import android.widget.Toast;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

import app.util.AppUtils;

public class ProfileSignInCallback implements UserManager.UserCallback {
    public final ForgotPasswordFragment fragment;
    public ProfileSignInCallback(ForgotPasswordFragment selfFragment) {
        fragment = selfFragment;
    }

    @Override
    public void onSuccess(Object object) {
        User user = (User) object;


        // Results that arrive after the fragment is detached are dropped, on both paths.
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);


            //region navigate next screen
            if (AppConfig.profilesEnabled)
                AppNavigator.startFragmentHelperWithLanguages(fragment.activity, NavScreen.USER_PROFILES, NavScreen.SPLASH,
                        110, null, "");
            else {
                AppNavigator.openMainWithPartnerActivation(fragment.activity,false);
                ForgotPasswordFragment.showFragment(fragment);
            }
            //endregion

        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {

        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            AppUtils.showErrorToast(error, fragment.activity, Toast.LENGTH_SHORT);
        }
    }
}
