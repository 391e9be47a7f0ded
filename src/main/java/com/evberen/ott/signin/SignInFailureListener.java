/*
 * Popup listener for the sign-in failure dialog. It ignores the given callback, and button clicks
 * and dismissal do nothing.
 */
package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class SignInFailureListener implements PopupListener {

    public SignInFailureListener(SignInCallback callback) {
    }

    @Override
    public void onButtonClick(Button clickedButton, Object extraArguments) {

    }

    @Override
    public void onDismiss() {

    }
}
