package com.evberen.ott.auth.amazon;

import android.view.View;

/**
 * The click listener of SignupFragment's action buttons; the sign-up callback it starts reaches the
 * fragment through it.
 */
public abstract class SignUpHelper implements View.OnClickListener {
    public final SignupFragment fragment;

    public SignUpHelper(SignupFragment fragment) {
        this.fragment = fragment;
    }
}
