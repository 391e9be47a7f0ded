/*
 * Receives the outcome of an Amazon sign-out request through the Login with Amazon listener
 * interface.
 */
package com.evberen.ott.auth.amazon;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

public class AmazonSignOutListener implements Listener<Void, AuthError>{
    /**
     * Fragment reference that both callbacks reach through; it is set once by the constructor.
     */
    public final SignupFragment.LoginFragmentRef owner;

    public AmazonSignOutListener(SignupFragment.LoginFragmentRef owner){
        this.owner = owner;
    }

    /* successfully completed sign out */
    @Override
    public void onSuccess(Void response) {
        owner.fragment.isAdded();
    }

    /* failed to sign out */
    @Override
    public void onError(AuthError ae) {
        owner.fragment.isAdded();
    }
}
