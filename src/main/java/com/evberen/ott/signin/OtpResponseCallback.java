/*
 * Handles the result of an OTP request for the sign-in fragment, and both outcomes hide the
 * progress indicator. A failure calls the resend-button update with true and shows an error toast.
 * A success clears and hides the OTP field, shows the returned message and starts the resend
 * timer.
 */
package com.evberen.ott.signin;

import android.view.View;
import android.widget.Toast;

import com.tvapp.vesta.R;
import com.evberen.ottsdk.managers.User.UserManager;

import app.util.AppUtils;

public class OtpResponseCallback implements UserManager.UserCallback
{
    public final SignInFragment fragment;

    public OtpResponseCallback(SignInFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(com.evberen.ottsdk.model.Error error)
    {
        // The response can arrive after the fragment is detached, and isAdded then skips all UI
        // work.
        if (fragment.isAdded()) {
            fragment.setProgressVisible(false);
            SignInFragment.updateResendButton(fragment, true);
            AppUtils.showErrorToast(error, fragment.activity, 0);
        }
    }

    @Override
    public void onSuccess(Object obj)
    {
        String str = (String) obj;
        if (fragment.isAdded()) {
            this.fragment.setProgressVisible(false);
            this.fragment.otpField.setText("");
            this.fragment.otpField.setVisibility(View.INVISIBLE);
            this.fragment.otpField.setBackgroundResource(R.drawable.text_field_background_focused);
            Toast.makeText(this.fragment.activity, str, Toast.LENGTH_SHORT).show();
            this.fragment.resendTimer.start();
        }
    }
}
