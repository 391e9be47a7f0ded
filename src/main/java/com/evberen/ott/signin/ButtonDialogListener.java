/*
 * Implements the popup listener with empty click and dismiss handlers, and the constructor does
 * not keep the callback it receives.
 */
package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class ButtonDialogListener implements PopupListener {
    public ButtonDialogListener(ForgotPasswordCallback callback) {
    }

    @Override
    public void onButtonClick(Button button, Object eventInfo) {

    }

    @Override
    public void onDismiss() {

    }

}
