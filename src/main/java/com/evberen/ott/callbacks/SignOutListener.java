/*
 * Sign-out result handler: on success it posts ClearProfileRunnable to the login activity's UI
 * thread; sign-out errors are ignored and leave the screen unchanged.
 */
package com.evberen.ott.callbacks;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public class SignOutListener implements Listener<Void, AuthError> {
    public final SignOutClickListener parent;

    public SignOutListener(SignOutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Void aVoid) {
        parent.activity.runOnUiThread(new ClearProfileRunnable(this));
    }

    @Override
    public void onError(AuthError ae) {

    }
}
