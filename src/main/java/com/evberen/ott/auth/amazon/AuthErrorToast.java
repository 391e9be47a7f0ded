/*
 * Runnable that shows an Amazon authorization error's message as a long toast on the activity of
 * the fragment reached through the stored reference.
 */
package com.evberen.ott.auth.amazon;

import android.widget.Toast;

import com.amazon.identity.auth.device.AuthError;

public class AuthErrorToast implements Runnable {
    public final SignupFragment.LoginFragmentRef owner;
    public final AuthError error;

    public AuthErrorToast(SignupFragment.LoginFragmentRef owner, AuthError ae) {
        this.owner = owner;
        this.error = ae;
    }

    @Override
    public void run() {
        // The activity is read when the toast runs, not when this object is built.
        Toast.makeText(owner.fragment.activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
