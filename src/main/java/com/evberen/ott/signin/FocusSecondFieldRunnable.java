/*
 * Runnable that requests input focus for the sign-up fragment's email keyboard, so the focus
 * change is deferred until the runnable executes.
 */
package com.evberen.ott.signin;

import com.evberen.ott.screens.fragments.signin.SignUpFragment;

public class FocusSecondFieldRunnable implements Runnable
{
    public final SignUpFragment fragment;

    public FocusSecondFieldRunnable(SignUpFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        this.fragment.emailKeyboard.requestFocus();
    }
}
