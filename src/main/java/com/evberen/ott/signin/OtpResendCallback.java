/*
 * Handles a resent OTP on the forgot-password screen with the same steps as the first request.
 * Success hides the progress bar, restarts the countdown, toasts the message, advances to step 2
 * only from step 1 and saves the new reference id as userId. Failure shows the error on the email
 * field only while step 1 is visible.
 */
package com.evberen.ott.signin;

import android.view.View;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.OTP;

public class OtpResendCallback implements UserManager.UserCallback {
    public final ForgotPasswordFragment fragment;
    public OtpResendCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onSuccess(Object responseData) {
        OTP otpResponse = (OTP)responseData;
        if (fragment.isAdded()) {
            fragment.progressBar.setVisibility(View.INVISIBLE);
            fragment.resendTimer.start();
            Toast.makeText(fragment.activity, otpResponse.getMessage(), Toast.LENGTH_SHORT).show();
            // Step 2 is entered only from step 1; a resend made from step 2 leaves the step
            // unchanged.
            if (fragment.firstStepContainer.getVisibility() == View.VISIBLE) {
                fragment.showStep(2);
            }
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
            // The progress bar is hidden on every failure, whichever step is showing.
            fragment.progressBar.setVisibility(View.INVISIBLE);
        }
    }
}
