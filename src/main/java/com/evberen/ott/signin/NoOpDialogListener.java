/*
 * Listens to a popup but ignores both dismissal and button presses. The LoginCallback passed to
 * the constructor is not kept.
 */
package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class NoOpDialogListener implements PopupListener {
    public NoOpDialogListener(LoginCallback callback) {
    }

    @Override
    public void onDismiss() {
        // no-op
    }

    @Override
    public void onButtonClick(Button button, Object data) {
        // no-op
    }
}
