/*
 * Counts down the resend wait on the OTP verification screen. Each tick writes the resend label
 * plus the remaining time on the resend button. When the count ends, it applies the resend state
 * with true and restores the plain label.
 */
package com.evberen.ott.signin;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

import com.tvapp.vesta.R;

public class ResendCountdownTimer extends CountDownTimer {
    public final OtpVerificationFragment fragment;

    public ResendCountdownTimer(OtpVerificationFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onFinish() {
        OtpVerificationFragment.applyResendState(fragment, true);
        fragment.resendButton.setText(fragment.getString(R.string.resendOTP));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 45900 ms left gives 45 seconds and "00:45". 7200 ms gives 7 seconds and
        // "00:07", where the added zero keeps two digits.
        int seconds = (int) millisUntilFinished / 1000;
        String time = (seconds < 10) ? "00:0" + seconds : "00:" + seconds;
        fragment.resendButton.setText(String.format("%s %s", fragment.getString(R.string.resendOTP), time));
    }
}
