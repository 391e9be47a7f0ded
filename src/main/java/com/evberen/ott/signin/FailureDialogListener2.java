/*
 * Listens to the failure popup raised by PhoneSignInCallback. Any button press hides the sign-in
 * fragment's progress view, and dismissal is ignored.
 */
package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class FailureDialogListener2 implements PopupListener {
    public final PhoneSignInCallback parent;

    public FailureDialogListener2(PhoneSignInCallback parent) {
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
