/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry here serves.
 * It signs nobody in: with no Amazon account on this device it answers as the service answers a
 * device where no account is signed in (no token, the profile call and sign-in fail), so the
 * app's own error and cancel paths run. Only the members the app calls.
 */
package com.amazon.identity.auth.device.api.authorization;

import android.content.Context;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

/** The signed-in customer's profile. */
public class User {
    private final String userId;
    private final String userName;
    private final String userEmail;
    private final String userPostalCode;

    public User(String userId, String userName, String userEmail, String userPostalCode) {
        this.userId = userId;
        this.userName = userName;
        this.userEmail = userEmail;
        this.userPostalCode = userPostalCode;
    }

    /** The profile needs a signed-in customer; with none the call fails. */
    public static void fetch(Context context, Listener<User, AuthError> listener) {
        AuthorizationManager.post(() -> listener.onError(new AuthError(AuthorizationManager.NO_ACCOUNT)));
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserPostalCode() {
        return userPostalCode;
    }
}
