/*
 * Handles a request to send the OTP again from the OTP verification screen. Success hides
 * progress, clears and hides the OTP error text, gives the OTP field its focused background,
 * toasts the server message and restarts the resend countdown. Failure hides progress, applies the
 * resend state with true and toasts the error message.
 */
package com.evberen.ott.signin;

import android.view.View;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.User.UserManager;

public class PasswordResetCallback implements UserManager.UserCallback {
    public final OtpVerificationFragment fragment;

    public PasswordResetCallback(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseData) {
        String message = (String) responseData;
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            fragment.otpErrorText.setText("");
            fragment.otpErrorText.setVisibility(View.INVISIBLE);
            fragment.otpInput.setBackgroundResource(R.drawable.text_field_background_focused);
            Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
            fragment.resendTimer.start();
        }
    }
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            OtpVerificationFragment.applyResendState(fragment, true);
            Toast.makeText(fragment.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
