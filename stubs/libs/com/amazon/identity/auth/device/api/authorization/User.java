/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry here serves.
 * The device's Amazon account is the system property amazon.account ("email" or "email:Name"):
 * with it, sign-in succeeds, the profile call answers that user and a token is given until the app
 * signs out; unset, it answers as the service answers a device where no account is signed in (no
 * token, the profile call and sign-in fail), so the app's own error and cancel paths run. Only the
 * members the app calls.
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

    /** The signed-in customer's profile; with none the call fails. */
    public static void fetch(Context context, Listener<User, AuthError> listener) {
        AuthorizationManager.post(() -> {
            User user = AuthorizationManager.account();
            if (user == null) listener.onError(new AuthError(AuthorizationManager.NO_ACCOUNT));
            else listener.onSuccess(user);
        });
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
