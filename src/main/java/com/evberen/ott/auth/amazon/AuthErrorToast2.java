/*
 * Shows the AuthError's message as a long toast over the activity of the owner's fragment whenever
 * it is run.
 */
package com.evberen.ott.auth.amazon;

import android.widget.Toast;

import com.amazon.identity.auth.device.AuthError;

public class AuthErrorToast2 implements Runnable {
    public final AuthCallbackHelper owner;
    public final AuthError error;

    public AuthErrorToast2(AuthCallbackHelper owner, AuthError error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        // Requires the fragment's activity to be non-null at run time.
        Toast.makeText(owner.fragment.activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
