/*
 * Handles OTP verification on the forgot-password screen. Success hides the progress bar and moves
 * to step 3 when step 2 is showing. Failure, while step 2 is showing, puts the error under the OTP
 * field, styles that field as an error and reveals the resend button.
 */
package com.evberen.ott.signin;

import android.view.View;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.User.UserManager;

public class OtpVerifyCallback  implements UserManager.UserCallback {
    public final ForgotPasswordFragment fragment;

    public OtpVerifyCallback(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object responseData) {
        String message = (String) responseData;
        if (fragment.isAdded()) {
            fragment.progressBar.setVisibility(View.INVISIBLE);
            // The visibility check keeps a late response from changing steps once step 2 is no
            // longer on screen.
            if (fragment.secondStepContainer.getVisibility() == View.VISIBLE) {
                fragment.showStep(3);
            }
        }
    }
    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        if (fragment.isAdded()) {
            if (fragment.secondStepContainer.getVisibility() == View.VISIBLE) {
                fragment.otpErrorField.setText(error.getMessage());
                fragment.otpErrorField.setVisibility(View.VISIBLE);
                fragment.otpField.setBackgroundResource(R.drawable.text_field_background_error);
                fragment.resendOtpButton.setVisibility(View.VISIBLE);
            }
            fragment.progressBar.setVisibility(View.INVISIBLE);
        }
    }

}
