package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

/**
 * Popup listener that does nothing. The callback argument is ignored.
 */
public class EmptyDialogListener implements PopupListener {
    public EmptyDialogListener(ProfileSyncCallback callback) {
    }

    @Override
    public void onDismiss() {
        // No operation on dismiss
    }

    @Override
    public void onButtonClick(Button button, Object hint) {
        // No operation on button click
    }
}
