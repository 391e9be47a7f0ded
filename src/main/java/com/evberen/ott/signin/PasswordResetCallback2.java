/*
 * Handles the password-reset request made from SignUpFragment. On success it toasts the returned
 * message string and starts the resend timer. On failure it shows the error message in the
 * fragment's failure dialog and makes the resend button focusable. Neither path does anything once
 * the fragment is detached.
 */
package com.evberen.ott.signin;

import com.evberen.ott.screens.fragments.signin.SignUpFragment;

import android.widget.Toast;

import com.evberen.ottsdk.managers.User.UserManager;

public class PasswordResetCallback2 implements UserManager.UserCallback {
    public final SignUpFragment fragment;
    public PasswordResetCallback2(SignUpFragment selfFragment) {
        fragment = selfFragment;
    }

    @Override
    public void onSuccess(Object object) {
        if (!fragment.isAdded()) return;
        String message = (String) object;

        fragment.setProgressVisible(false);
        Toast.makeText(fragment.hostActivity, message, Toast.LENGTH_SHORT).show();
        fragment.resendTimer.start();
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error err) {
        if (!fragment.isAdded()) return;
        fragment.setProgressVisible(false);
        SignUpFragment.showFailureDialog(fragment, err.getMessage());
        fragment.resendOtpButton.setFocusable(true);

    }
}
