/*
 * Cancels the bottom dialog after telling the shared static popup listener, when one is set, which
 * button was clicked. A null message is passed with it.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Button;

import com.evberen.ott.player.callback.PopupListener;

public class CancelClickListener3 implements View.OnClickListener {
    private final BottomDialogFragment dialog;
    private final Button button;

    public CancelClickListener3(BottomDialogFragment dialog, Button button) {
        this.dialog = dialog;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        PopupListener listener = BottomDialogFragment.popupListener;
        if (listener != null) {
            listener.onButtonClick(button, null);
        }
        // The cancel runs whether or not a listener was registered.
        dialog.dialog.cancel();
    }
}
