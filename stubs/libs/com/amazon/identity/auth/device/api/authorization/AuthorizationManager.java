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
import android.os.Handler;
import android.os.Looper;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

/** Sign-in, token and sign-out calls; each answers on the main thread, later, as the service does. */
public final class AuthorizationManager {
    static final String NO_ACCOUNT = "No Amazon account is signed in on this device";
    /** Whether the app signed the device's account out; its next sign-in ends that. */
    static boolean signedOut;

    private AuthorizationManager() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** The device's account, null when the setting names none or the app signed it out. */
    static User account() {
        String setting = System.getProperty("amazon.account", "").trim();
        if (setting.isEmpty() || signedOut) return null;
        String[] parts = setting.split(":", 2);
        String email = parts[0].trim();
        return new User("amzn1.account." + Integer.toHexString(email.toLowerCase().hashCode()),
                parts.length > 1 ? parts[1].trim() : email.split("@")[0], email, null);
    }

    /** The device's account signs in, and each registered listener gets its token; with no account each gets the error. */
    public static void authorize(AuthorizeRequest request) {
        post(() -> {
            signedOut = false;
            User user = account();
            for (AuthorizeListener listener : request.getRequestContext().getListeners()) {
                if (user == null) listener.onError(new AuthError(NO_ACCOUNT));
                else listener.onSuccess(new AuthorizeResult(token(user)));
            }
        });
    }

    static String token(User user) {
        return "Atza|" + user.getUserId() + "|" + Long.toHexString(System.nanoTime());
    }

    /** The signed-in account's access token; with nobody signed in the answer carries none. */
    public static void getToken(Context context, Scope[] scopes, Listener<AuthorizeResult, AuthError> listener) {
        post(() -> listener.onSuccess(new AuthorizeResult(account() == null ? null : token(account()))));
    }

    /** Signs the device's account out of the app; signing out of no account succeeds too. */
    public static void signOut(Context context, Listener<Void, AuthError> listener) {
        post(() -> {
            signedOut = true;
            listener.onSuccess(null);
        });
    }
}
