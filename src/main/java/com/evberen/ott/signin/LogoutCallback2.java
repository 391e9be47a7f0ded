/*
 * After a successful logout request, clears the stored logged-in user and preferred languages
 * through the passcode sign-in fragment's preference manager when it has one. Failures are
 * ignored.
 */
package com.evberen.ott.signin;

import com.evberen.ottsdk.managers.User.UserManager;

public class LogoutCallback2 implements UserManager.UserCallback {
    public final PasscodeSignInFragment fragment;

    public LogoutCallback2(PasscodeSignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseData) {
        String message = (String) responseData;
        // There is no isAdded check, so clearing happens even after the fragment detaches.
        if (null != fragment.preferenceManager) {
            fragment.preferenceManager.setLoggedInUser("");
            fragment.preferenceManager.setPreferedLanguages("");
        }
    }
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {

    }

}
