/*
 * On a successful response, writes empty strings for the signed-in user and preferred languages
 * through the host fragment's preference manager, only when that manager exists. A failure changes
 * nothing.
 */
package com.evberen.ott.signin;

import com.evberen.ottsdk.managers.User.UserManager;

/**
 * Clears the stored user and language preferences once the request succeeds.
 */
public class LogoutCallback4 implements UserManager.UserCallback {
    public final SignInFragment host;

    public LogoutCallback4(SignInFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object o) {

        String response = (String) o;

        if (host.preferenceManager != null) {
            host.preferenceManager.setLoggedInUser("");
            host.preferenceManager.setPreferedLanguages("");
        }
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
    }

}
