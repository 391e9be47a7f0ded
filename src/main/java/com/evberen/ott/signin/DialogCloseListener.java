/*
 * Popup listener that hides the progress indicator of its owner's fragment when any popup button
 * is pressed, whatever the button or result; dismissal does nothing.
 */
package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class DialogCloseListener implements PopupListener {
    public final SignInCallback3 owner;

    public DialogCloseListener(SignInCallback3 owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
    }

    @Override
    public void onButtonClick(Button btn, Object success) {
        owner.fragment.setProgressVisible(false);
    }
}
