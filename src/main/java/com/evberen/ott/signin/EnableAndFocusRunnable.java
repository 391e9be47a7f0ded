package com.evberen.ott.signin;

/**
 * Enables the next button, then gives it focus, so focus lands on an enabled view.
 */
public class EnableAndFocusRunnable implements Runnable
{
    public final OtpTextWatcher fragment;

    public EnableAndFocusRunnable(OtpTextWatcher fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        this.fragment.fragment.nextButton.setEnabled(true);
        this.fragment.fragment.nextButton.requestFocus();
    }
}
