/*
 * Handles the sign-up validation response for the OTP verification fragment, and both outcomes are
 * logged. A failure with a message shows it in a short toast. A success stores reference values
 * from the validated user details on the fragment.
 */
package com.evberen.ott.signin;

import android.widget.Toast;

import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.user.UserResponse;

import com.evberen.ott.util.Logger2;

public class ValidateSignUpCallback implements UserManager.UserCallback
{
    public final OtpVerificationFragment fragment;

    public ValidateSignUpCallback(OtpVerificationFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error obj)
    {
        Logger2.debug("validateSignUpResponse", new StringBuilder("response ").append(obj.toString()).toString());
        // A failure without a message is only logged, so the user sees nothing.
        if (obj.getMessage() != null) {
            Toast.makeText(this.fragment.activity, new StringBuilder().append(" ").append(obj.getMessage()).toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object obj)
    {
        final UserResponse userResponse = (UserResponse) obj;
        Logger2.debug("validateSignUpResponse", new StringBuilder("response ").append(userResponse.toString()).toString());
        // Both referenceKey and referenceId receive the reference key, while otpReferenceIdText
        // gets the separate OTP reference id.
        this.fragment.referenceKey = userResponse.getValidateUserDetails().getReferenceKey();
        this.fragment.referenceId = userResponse.getValidateUserDetails().getReferenceKey();
        this.fragment.otpReferenceIdText = userResponse.getValidateUserDetails().getOtpReferenceId();
    }
}
