/*
 * Handles an SDK result for sign-up step two and hides the progress bar either way. Failure shows
 * the error under the OTP field and shows the resend button. Success moves to step three.
 */
package com.evberen.ott.signin;

import com.evberen.ott.screens.fragments.signin.SignUpFragment;

import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.User.UserManager;

public class ResendOtpCallback implements UserManager.UserCallback {
    public final SignUpFragment fragment;

    public ResendOtpCallback(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // The error display and the resend button are applied only while step two is visible.
        if (fragment.secondStepContainer.getVisibility() == View.VISIBLE) {
            fragment.otpErrorField.setText(error.getMessage());
            fragment.otpErrorField.setVisibility(View.VISIBLE);
            fragment.otpField.setBackgroundResource(R.drawable.text_field_background_error);
            fragment.resendOtpButton.setVisibility(View.VISIBLE);
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(Object obj) {
        String result = (String) obj;
        fragment.progressBar.setVisibility(View.INVISIBLE);
        // The move to step three happens only if step two is still showing.
        if (fragment.secondStepContainer.getVisibility() == View.VISIBLE) {
            fragment.showStep(3);
        }
    }
}
