/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry here serves.
 * It signs nobody in: with no Amazon account on this device it answers as the service answers a
 * device where no account is signed in (no token, the profile call and sign-in fail), so the
 * app's own error and cancel paths run. Only the members the app calls.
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

    private AuthorizationManager() {
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** With no account on the device the sign-in cannot complete: each registered listener gets the error. */
    public static void authorize(AuthorizeRequest request) {
        post(() -> {
            for (AuthorizeListener listener : request.getRequestContext().getListeners()) {
                listener.onError(new AuthError(NO_ACCOUNT));
            }
        });
    }

    /** Nobody is signed in, so the answer carries no access token. */
    public static void getToken(Context context, Scope[] scopes, Listener<AuthorizeResult, AuthError> listener) {
        post(() -> listener.onSuccess(new AuthorizeResult(null)));
    }

    /** Signing out of no account succeeds. */
    public static void signOut(Context context, Listener<Void, AuthError> listener) {
        post(() -> listener.onSuccess(null));
    }
}
