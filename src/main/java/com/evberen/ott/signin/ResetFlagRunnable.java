/*
 * Runnable that clears the verifying flag on the OTP verification fragment it reaches through the
 * resend task.
 */
package com.evberen.ott.signin;

public class ResetFlagRunnable implements Runnable
{
    public final OtpVerificationFragment.ResendTask owner;

    public ResetFlagRunnable(OtpVerificationFragment.ResendTask owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        this.owner.fragment.verifying = false;
    }
}
