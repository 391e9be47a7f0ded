package com.evberen.ott.signin;

/**
 * Enables the third-step container, then gives it focus, so focus lands on an enabled view.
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
        this.fragment.fragment.thirdStepContainer.setEnabled(true);
        this.fragment.fragment.thirdStepContainer.requestFocus();
    }
}
