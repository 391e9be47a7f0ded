package com.evberen.ott.bottomdialog;

import android.view.View;

import com.evberen.ott.util.Logger2;
import com.evberen.ott.player.callback.PopupListener;

/**
 * Notifies the popup listener of the dismissal and cancels the dialog when it dismisses on tap
 */
public class DismissClickListener implements View.OnClickListener {
    public final BottomDialogFragment owner;

    public DismissClickListener(BottomDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Logs a debug tag before notifying.
        Logger2.debug("jordan","dialogAction3");
        // Read at click time from a static field; when null, only the cancel step runs.
        PopupListener popupListener = BottomDialogFragment.popupListener;
        if (popupListener != null) {
            popupListener.onDismiss();
        }
        // Cancel follows onDismiss, so the listener runs while the dialog is still open.
        if (owner.dismissOnTap)
            owner.dialog.cancel();
    }
}
