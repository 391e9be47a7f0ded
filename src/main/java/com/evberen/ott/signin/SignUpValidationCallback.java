/*
 * Handles the sign-up validation result for OtpVerificationFragment and logs both outcomes under
 * validateSignUpResponse. On success it copies the reference values from the validate-user details
 * into the fragment. On failure it toasts the error message when there is one.
 */
package com.evberen.ott.signin;

import android.widget.Toast;

import com.evberen.ott.util.Logger2;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.user.UserResponse;

import app.util.AppUtils;

public class SignUpValidationCallback implements UserManager.UserCallback {
    public final OtpVerificationFragment fragment;

    public SignUpValidationCallback(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {

        UserResponse response = (UserResponse) object;

        Logger2.log("validateSignUpResponse", AppUtils.newStringBuilder("response ").append(response.toString()).toString());

        // referenceKey and referenceId both receive the reference key, and otpReferenceIdText
        // receives the OTP reference id.
        fragment.referenceKey = response.getValidateUserDetails().getReferenceKey();
        fragment.referenceId = response.getValidateUserDetails().getReferenceKey();
        fragment.otpReferenceIdText = response.getValidateUserDetails().getOtpReferenceId();
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        Logger2.log("validateSignUpResponse", AppUtils.newStringBuilder("response ").append(error.toString()).toString());

        // The toast text is the message with a single leading space.
        if (error.getMessage() != null)
            Toast.makeText(fragment.activity, AppUtils.newStringBuilder(" ").append(error.getMessage()).toString(), Toast.LENGTH_SHORT).show();

    }
}
