package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

/**
 * The error dialog listener.
 */
public class ErrorDialogListener implements PopupListener {
    /**
     * @param phoneVerificationCallback The connected instance.
     */
    public ErrorDialogListener(OtpSignInCallback phoneVerificationCallback) {
    }

    @Override
    public void onDismiss() {
        // No op.
    }

    @Override
    public void onButtonClick(Button button, Object extra) {
        // No op.
    }
}
