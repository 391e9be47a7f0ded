/*
 * Handles the answer to an OTP request from the sign-up screen. Failure shows the error under the
 * first input if step one is visible. Success starts the resend timer. If the OTP says to show its
 * screen, it toasts the message and moves from step one to step two. Otherwise it toasts the
 * message and opens a forgot-password-via-web popup, with text taken from the OTP or from default
 * strings. The OTP reference ID is then stored in otpRequestId.
 */
package com.evberen.ott.signin;

import com.evberen.ott.screens.fragments.signin.SignUpFragment;

import android.view.View;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ott.constants.PopupType;
import com.evberen.ott.util.AppNavigator;
import com.evberen.ottsdk.managers.User.UserManager;
import com.evberen.ottsdk.model.OTP;

import java.util.HashMap;

public class OtpRequestCallback3 implements UserManager.UserCallback {
    public final SignUpFragment fragment;

    public OtpRequestCallback3(SignUpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error) {
        // The error text and error background are applied only while step one is visible. The
        // progress bar is hidden in every case.
        if (fragment.firstStepContainer.getVisibility() == View.VISIBLE) {
            fragment.firstInputErrorField.setText(error.getMessage());
            fragment.firstInputErrorField.setVisibility(View.VISIBLE);
            fragment.firstInputField.setBackgroundResource(R.drawable.text_field_background_error);
        }
        fragment.progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onSuccess(Object obj) {
        OTP otp = (OTP) obj;
        this.fragment.progressBar.setVisibility(View.INVISIBLE);
        this.fragment.resendTimer.start();
        // getShowOTPScreen returns a Boolean, so it is null-checked before unboxing, and null
        // counts as false.
        if (otp != null && otp.getShowOTPScreen() != null && otp.getShowOTPScreen()) {
            Toast.makeText(this.fragment.hostActivity, otp.getMessage(), Toast.LENGTH_SHORT).show();
            if (this.fragment.firstStepContainer.getVisibility() == View.VISIBLE) {
                this.fragment.showStep(2);
            }
        } else {
            Toast.makeText(this.fragment.hostActivity, otp.getMessage(), Toast.LENGTH_SHORT).show();
            SignUpFragment fragment = this.fragment;
            HashMap map = new HashMap<>();
            if (fragment.getActivity() != null) {
                String defaultTitle = fragment.getActivity().getResources().getString(R.string.forgotpassword_reset_mail_title);
                String defaultMessage = fragment.getActivity().getResources().getString(R.string.forgotpassword_reset_mail_subtitle);
                // Blank or whitespace-only server text falls back to the default title and
                // subtitle strings.
                String title = otp.getMessage() != null && !otp.getMessage().trim().isEmpty() ? otp.getMessage() : defaultTitle;
                String message = otp.getOtpCodeMessage() != null && !otp.getOtpCodeMessage().trim().isEmpty()
                        ? otp.getOtpCodeMessage() : defaultMessage;
                map.put("dialog_title", title);
                map.put("dialog_msg", message);
                AppNavigator.showPopup(fragment.hostActivity, PopupType.FORGOT_PWD_VIA_WEB_DIALOG, map, null,
                        new BackPressDialogListener(fragment));
            }
        }
        this.fragment.otpRequestId = otp.getReferenceId();
    }
}
