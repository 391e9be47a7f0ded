/*
 * Counts down while the resend button is disabled, showing its label with the seconds left. When
 * time runs out it enables the button again with the plain label.
 */
package com.evberen.ott.signin;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

public class OtpCountdownTimer extends CountDownTimer {
    public final SignInFragment fragment;

    public OtpCountdownTimer(SignInFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onFinish() {
        SignInFragment.updateResendButton(fragment, true);
        fragment.resendButton.setText(fragment.resendLabel);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String value;
        // Seconds left are truncated and zero-padded below ten. For example, 9,800 ms gives 9 and
        // shows "00:09", and 42,000 ms shows "00:42".
        int timerValue = ((int) millisUntilFinished) / 1000;
        if (timerValue < 10) {
            value = "00:0" + timerValue;
        } else {
            value = "00:" + timerValue;
        }
        SignInFragment.updateResendButton(fragment, false);
        fragment.resendButton.setText(String.format("%s %s", fragment.resendLabel, value));
        fragment.setResendButtonEnabled(false);
    }
}
