package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

/**
 * Popup listener for the login failure dialog; the callback passed in is not kept and both events
 * are ignored.
 */
public class FailureDialogListener implements PopupListener {
    /**
     * @param loginCallback the callback this failure listener is linked with.
     */
    public FailureDialogListener(LoginCallback loginCallback) {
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
