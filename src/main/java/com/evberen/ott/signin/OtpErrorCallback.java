/*
 * Handles an OTP send request from the forgot-password screen. Success hides progress, toasts the
 * server message and restarts the resend countdown. Failure hides progress, shows a failure dialog
 * with the error message and makes the resend button focusable again.
 */
package com.evberen.ott.signin;

import android.widget.Toast;

import com.evberen.ottsdk.managers.User.UserManager;

public class OtpErrorCallback  implements UserManager.UserCallback {
    public final ForgotPasswordFragment fragment;

    public OtpErrorCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseData) {
        String message = (String) responseData;
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            Toast.makeText(fragment.activity, message, Toast.LENGTH_SHORT).show();
            fragment.resendTimer.start();
        }
    }
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {

        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            ForgotPasswordFragment.showFailureDialog(fragment, error.getMessage());
            // Making the button focusable again lets D-pad or keyboard focus reach it for another
            // try.
            fragment.resendOtpButton.setFocusable(true);
        }

    }
}
