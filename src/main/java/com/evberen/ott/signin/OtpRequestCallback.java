/*
 * Handles the request that sends an OTP on the forgot-password screen. On success it hides the
 * progress bar, starts the resend countdown, toasts the server message, moves to step 2 if step 1
 * is showing, and stores the reference id in userId. On failure, while step 1 is visible, it shows
 * the error under the email field and styles that field as an error.
 */
package com.evberen.ott.signin;

import android.view.View;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.OTP;

public class OtpRequestCallback  implements UserManager.UserCallback {
    public final ForgotPasswordFragment fragment;

    public OtpRequestCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseData) {
        OTP otpResponse = (OTP)responseData;
        if (fragment.isAdded()) {
            fragment.progressBar.setVisibility(View.INVISIBLE);
            fragment.resendTimer.start();
            Toast.makeText(fragment.activity, otpResponse.getMessage(), Toast.LENGTH_SHORT).show();
            if (fragment.firstStepContainer.getVisibility() == View.VISIBLE) {
                fragment.showStep(2);
            }
            // Stored even when step 1 is not showing, so a later response replaces the earlier
            // reference id.
            fragment.userId = otpResponse.getReferenceId();
        }
    }
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            if (fragment.firstStepContainer.getVisibility() == View.VISIBLE) {
                fragment.emailErrorField.setText(error.getMessage());
                fragment.emailErrorField.setVisibility(View.VISIBLE);
                fragment.emailField.setBackgroundResource(R.drawable.text_field_background_error);
            }
            // Hidden on every failure, whichever step is on screen.
            fragment.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
