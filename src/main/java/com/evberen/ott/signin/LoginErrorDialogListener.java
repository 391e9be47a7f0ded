/*
 * Popup listener handed to the failure dialog after a failed login. The constructor drops the
 * callback, and the click and dismiss handlers do nothing.
 */
package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class LoginErrorDialogListener implements PopupListener {

    public LoginErrorDialogListener(LoginUserCallback callback) {
    }


//    Action on Click of  Failure Dialog
    @Override
    public void onButtonClick(Button clickedButton, Object extraArguments) {

    }

    @Override
    public void onDismiss() {

    }
}
