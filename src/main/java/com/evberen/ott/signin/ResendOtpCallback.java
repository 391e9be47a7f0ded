package com.evberen.ott.signin;

import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.User.UserManager;

/**
 * Callback for the OTP step in SignUpFragment. On success it advances to step 3 while the OTP
 * layout is visible.
 */
public class ResendOtpCallback implements UserManager.UserCallback {
    public final SignUpFragment fragment;

    public ResendOtpCallback(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // The inline error and the resend link appear only while the OTP layout is on screen.
        if (fragment.verifyOtpLayout.getVisibility() == View.VISIBLE) {
            fragment.otpError.setText(error.getMessage());
            fragment.otpError.setVisibility(View.VISIBLE);
            fragment.otpInput.setBackgroundResource(R.drawable.text_field_background_error);
            fragment.resendOtpView.setVisibility(View.VISIBLE);
        }
        // The progress bar is hidden on failure in every case.
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        fragment.progressBar.setVisibility(View.INVISIBLE);
        if (fragment.verifyOtpLayout.getVisibility() == View.VISIBLE) {
            fragment.showStep(3);
        }
    }
}
