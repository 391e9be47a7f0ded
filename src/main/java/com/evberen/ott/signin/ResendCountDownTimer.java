/*
 * Counts down on a sign-up fragment's resend button, showing the remaining whole seconds as 00:SS
 * text on each tick, then restores the resend label and makes the button focusable when time runs
 * out.
 */
package com.evberen.ott.signin;

import com.evberen.ott.screens.fragments.signin.SignUpFragment;

import android.os.CountDownTimer;

import com.tvapp.vesta.R;

public class ResendCountDownTimer extends CountDownTimer {

    public final SignUpFragment fragment;

    public ResendCountDownTimer(SignUpFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 9,500 ms left gives 9 seconds and the label 00:09.
        int seconds = (int) millisUntilFinished / 1000;
        String text;

        if (seconds < 10){
            text = "00:0" + +seconds;
        }
        else {
            text = "00:" + seconds;
        }
        fragment.resendOtpButton.setText(text);
    }

    @Override
    public void onFinish() {
        fragment.resendOtpButton.setText(fragment.getString(R.string.resendOTP));
        fragment.resendOtpButton.setFocusable(true);
    }

}
