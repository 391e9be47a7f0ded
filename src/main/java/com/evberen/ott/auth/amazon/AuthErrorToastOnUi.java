/*
 * Runnable that shows an authorization error's message as a long toast; UserEmailListener.onError
 * passes it to runOnUiThread so the toast is created there.
 */
package com.evberen.ott.auth.amazon;

import android.widget.Toast;

import com.amazon.identity.auth.device.AuthError;

public class AuthErrorToastOnUi implements Runnable {
    /**
     * The listener is kept only to reach its fragment's activity.
     */
    public final UserEmailListener owner;
    public final AuthError error;

    public AuthErrorToastOnUi(UserEmailListener owner, AuthError ae) {
        this.owner = owner;
        this.error = ae;
    }

    @Override
    public void run() {
        //executed on UI thread
        Toast.makeText(owner.fragment.activity, error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
