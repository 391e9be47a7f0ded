package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

/**
 * Popup listener for SignInCallback; it keeps no reference to the callback and every event is a
 * no-op.
 */
public class SignInSuccessListener implements PopupListener {

    public SignInSuccessListener(SignInCallback callback) {
    }

    @Override
    public void onButtonClick(Button button, Object extraArguments) {
    }

    @Override
    public void onDismiss() {
    }
}
