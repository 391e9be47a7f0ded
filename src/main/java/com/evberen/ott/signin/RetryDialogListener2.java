/*
 * Listens to the failure popup raised by PasscodeLoginCallback. Any button press hides the
 * progress view of that callback's sign-in fragment, and dismissal does nothing.
 */
package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class RetryDialogListener2 implements PopupListener {
    public final PasscodeLoginCallback parent;

    public RetryDialogListener2(PasscodeLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onDismiss() {
        // No operation on dismiss
    }

    @Override
    public void onButtonClick(Button button, Object hint) {
        this.parent.fragment.setProgressVisible(false);
    }
}
