/*
 * Completes the encrypted login started after the forgot-password OTP step. On success it hides
 * progress. When profiles are enabled in the app config it opens the user profiles screen with the
 * splash screen and the other arguments shown. Otherwise it opens the main screen with partner
 * activation false and calls the fragment's showFragment. Failures hide progress and show a short
 * error toast.
 */
package com.evberen.ott.signin;

import android.widget.Toast;

import com.evberen.ott.constants.NavScreen;
import com.evberen.ott.util.AppConfig;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.User;

import app.util.AppUtils;

public class PostLoginCallback  implements UserManager.UserCallback {
    public final ForgotPasswordFragment fragment;

    public PostLoginCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseData) {
        User user = (User) responseData;
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            if (AppConfig.profilesEnabled) {
                AppNavigator.startFragmentHelperWithLanguages(fragment.activity, NavScreen.USER_PROFILES, NavScreen.SPLASH, 110, null, "");
            } else {
                AppNavigator.openMainWithPartnerActivation(fragment.activity, false);
                ForgotPasswordFragment.showFragment(fragment);
            }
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
