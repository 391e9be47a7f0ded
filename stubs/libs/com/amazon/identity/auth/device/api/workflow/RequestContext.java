/*
 * Stand-in for Login with Amazon (com.amazon.identity.auth.device), which no registry here serves.
 * The device's Amazon account is the system property amazon.account ("email" or "email:Name"):
 * with it, sign-in succeeds, the profile call answers that user and a token is given until the app
 * signs out; unset, it answers as the service answers a device where no account is signed in (no
 * token, the profile call and sign-in fail), so the app's own error and cancel paths run. Only the
 * members the app calls.
 */
package com.amazon.identity.auth.device.api.workflow;

import android.content.Context;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

import java.util.ArrayList;
import java.util.List;

/** Ties sign-in requests to the screen that made them and to the listeners it registered. */
public class RequestContext {
    private final List<AuthorizeListener> listeners = new ArrayList<>();

    public static RequestContext create(Context context) {
        return new RequestContext();
    }

    public void registerListener(AuthorizeListener listener) {
        listeners.add(listener);
    }

    /** The real service delivers the result of a browser sign-in here; this one has none pending. */
    public void onResume() {
    }

    public List<AuthorizeListener> getListeners() {
        return listeners;
    }
}
