package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

/**
 * Passes the button click to the popup listener and cancels the dialog when it dismisses on tap
 */
public class ButtonActionClickListener implements View.OnClickListener {
    public final BottomDialogFragment owner;
    public final Button button;

    public ButtonActionClickListener(BottomDialogFragment owner, Button button) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        // The listener is read from a static field at click time, so a listener swapped in after
        // construction is the one notified; when none is set, only the cancel step runs.
        PopupListener popupListener = BottomDialogFragment.popupListener;
        if (popupListener != null) {
            popupListener.onButtonClick(button, null);
        }
        // Cancel runs after the listener, so the listener sees the dialog still open.
        if (owner.dismissOnTap)
            owner.dialog.cancel();
    }
}
