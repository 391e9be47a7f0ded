package com.evberen.ott.auth.amazon;

import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;

/**
 * The authorization listener that SignupFragment registers; the error toast and the permission
 * prompt it starts reach the fragment through it.
 */
public abstract class AuthCallbackHelper extends AuthorizeListener {
    public final SignupFragment fragment;

    public AuthCallbackHelper(SignupFragment fragment) {
        this.fragment = fragment;
    }
}
