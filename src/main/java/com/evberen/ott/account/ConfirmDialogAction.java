/*
 * Handles the button on the message dialog shown after a session logout succeeds. On the
 * active-screens view it reloads the fragment's data; otherwise it passes the message to the
 * fragment's genericItem when one is set. Dismissing the dialog needs no action.
 */
package com.evberen.ott.account;

import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class ConfirmDialogAction implements PopupListener {

    public final LogoutCallback logoutCallback;
    public final String message;

    public ConfirmDialogAction(LogoutCallback logoutCallback, String message) {
        this.logoutCallback = logoutCallback;
        this.message = message;
    }

    @Override
    public void onDismiss() {
        // Do nothing
    }

    @Override
    public void onButtonClick(Button button, Object data) {
        if (!logoutCallback.owner.fragment.activeScreensSettings) {
            if (logoutCallback.owner.fragment.genericItem != null) {
                logoutCallback.owner.fragment.genericItem.onSuccess(message);
            }
        } else {
            logoutCallback.owner.fragment.loadData();
        }
    }
}
