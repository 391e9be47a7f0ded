/*
 * Runnable that requests input focus for the sign-up fragment's numeric keyboard, so the focus
 * change waits until the runnable executes.
 */
package com.evberen.ott.signin;

import com.evberen.ott.screens.fragments.signin.SignUpFragment;

public class FocusFieldRunnable implements Runnable
{
    public final SignUpFragment fragment;

    public FocusFieldRunnable(SignUpFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        this.fragment.numericKeyboard.requestFocus();
    }
}
