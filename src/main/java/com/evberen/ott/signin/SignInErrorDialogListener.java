/*
 * Implements the popup listener for sign-in error dialogs with empty handlers, and the constructor
 * does not keep the callback.
 */
package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class SignInErrorDialogListener implements PopupListener {
    public SignInErrorDialogListener(OtpSignInCallback otpSignInCallback) {
    }

    @Override
    public void onButtonClick(Button button, Object eventInfo) {

    }

    @Override
    public void onDismiss() {
    }

}
