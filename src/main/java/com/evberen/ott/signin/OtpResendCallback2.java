/*
 * Handles the result of an OTP resend for OtpVerificationFragment and updates the fragment's
 * public fields directly. A new OTP hides progress, toasts the server message, shows the
 * sent-details text, restarts the resend timer and replaces the stored reference id. A failure
 * hides progress and calls applyResendState with true. Codes -4 and -1000 then go to
 * validateSignup.
 */
package com.evberen.ott.signin;

import android.view.View;
import android.widget.Toast;

import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.OTP;

public class OtpResendCallback2 implements UserManager.UserCallback {
    public final OtpVerificationFragment fragment;
    public OtpResendCallback2(OtpVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        OTP otpData = (OTP) object;
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            Toast.makeText(fragment.activity, otpData.getMessage(), Toast.LENGTH_SHORT).show();
            fragment.sentDetailsText.setVisibility(View.VISIBLE);

            fragment.resendTimer.start();
            fragment.otpReferenceId = otpData.getReferenceId() == null ? null : otpData.getReferenceId().longValue();
        }
    }


    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // Results that arrive after the fragment is detached are dropped.
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);

            OtpVerificationFragment.applyResendState(fragment,true);
            if (error != null && error.getMessage() != null && (error.getCode() == null || error.getCode() != -4))
                Toast.makeText(fragment.activity, error.getMessage(), Toast.LENGTH_SHORT).show();

            // The branch below also needs an activity, both from getActivity and from the cached
            // field.
            if (fragment.getActivity() != null && fragment.activity != null) {
                if (error != null && error.getCode() != null && ((error.getCode() == -4) || error.getCode() == -1000)) {
                    OtpVerificationFragment.validateSignup(fragment);
                } else if (error != null && error.getMessage() != null && (error.getCode() == null || error.getCode() != -4)) {
                    Toast.makeText(fragment.activity, error.getMessage(), Toast.LENGTH_SHORT).show();


                }
            }
        }
    }
}
