package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

/**
 * Passes the button click to the popup listener and cancels the dialog when it dismisses on tap
 */
public class ActionButtonClickListener implements View.OnClickListener {
    public final BottomDialogFragment owner;
    public final Button button;

    public ActionButtonClickListener(BottomDialogFragment owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The static listener is read at click time and null-checked before notifying.
        PopupListener popupListener = BottomDialogFragment.popupListener;
        if (popupListener != null) {
            popupListener.onButtonClick(button, null);
        }
        // Cancel runs only when dismissOnTap is set, after the listener is notified.
        if (owner.dismissOnTap)
            owner.dialog.cancel();
    }
}
