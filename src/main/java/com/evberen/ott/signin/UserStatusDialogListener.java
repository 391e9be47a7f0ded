/*
 * Popup listener for the dialog shown when a user's status is neither 1 nor 3. It keeps no
 * callback, and both events do nothing.
 */
package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class UserStatusDialogListener implements PopupListener {

    public UserStatusDialogListener(LoginUserCallback callback) {
    }

    @Override
    public void onButtonClick(Button clickedButton, Object extraArguments) {
    }

    @Override
    public void onDismiss() {
    }
}
