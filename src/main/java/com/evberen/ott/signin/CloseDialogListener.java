/*
 * Listens to a popup for its SignInCallback4 parent. Any button press hides the progress view of
 * the parent's fragment, and dismissal does nothing.
 */
package com.evberen.ott.signin;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class CloseDialogListener implements PopupListener {
    public final SignInCallback4 parent;

    public CloseDialogListener(SignInCallback4 parent) {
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
