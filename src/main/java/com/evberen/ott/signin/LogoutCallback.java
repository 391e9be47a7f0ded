/*
 * Completes the sign-in screen's logout of a stored user: on success, if the fragment is still
 * added and has a preference manager, the stored user and preferred languages are reset to empty
 * strings. A failure changes nothing.
 */
package com.evberen.ott.signin;

import com.evberen.ottsdk.managers.User.UserManager;

public class LogoutCallback implements UserManager.UserCallback {

    public final SignInFragment2 fragment;

    public LogoutCallback(SignInFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        String status = (String) obj;
        if (fragment.isAdded()) {
            if (fragment.preferenceManager != null) {
                fragment.preferenceManager.setLoggedInUser("");
                fragment.preferenceManager.setPreferedLanguages("");
            }
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        fragment.isAdded();
    }
}
