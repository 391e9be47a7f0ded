/*
 * Carries the profile fields captured in LoginListener over to the UI thread. It forwards them to
 * the login activity's welcome step in the order name, email, id, postal code.
 */
package com.evberen.ott.callbacks;

import com.evberen.ott.ui.activity.LoginWithAmazonActivity;

public class LoginProfileRunnable implements Runnable {

    public final LoginListener listener;
    /**
     * The fields are final, so forwardWelcome sees exactly the values captured when the runnable
     * was built.
     */
    public final String userName;
    public final String userEmail;
    public final String userId;
    public final String postalCode;

    public LoginProfileRunnable(LoginListener listener, String name, String email, String id, String postal) {
        this.listener = listener;
        this.userName = name;
        this.userEmail = email;
        this.userId = id;
        this.postalCode = postal;
    }

    @Override
    public void run() {
        LoginWithAmazonActivity.forwardWelcome(listener.activity, userName, userEmail, userId, postalCode);
    }
}
