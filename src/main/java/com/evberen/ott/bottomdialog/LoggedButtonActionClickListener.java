/*
 * Click handler for a dialog button. It writes a debug log line and forwards the button to the
 * static popup listener if one is set. It then cancels the owner's dialog when dismissOnTap is
 * true.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Button;

import com.evberen.ott.util.Logger2;
import com.evberen.ott.player.callback.PopupListener;

/**
 * Passes the button click to the popup listener and cancels the dialog when it dismisses on tap
 */
public class LoggedButtonActionClickListener implements View.OnClickListener {
    public final BottomDialogFragment owner;
    public final Button button;

    public LoggedButtonActionClickListener(BottomDialogFragment owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        Logger2.debug("jordan","dialogAction2");
        PopupListener popupListener = BottomDialogFragment.popupListener;
        if (popupListener != null) {
            // The second argument to onButtonClick is always null here.
            popupListener.onButtonClick(button, null);
        }
        // This check is independent of the listener check, so the dialog is cancelled even when no
        // popup listener is set.
        if (owner.dismissOnTap)
            owner.dialog.cancel();
    }
}
