/*
 * Sends an exit-button click to the static popup listener when one is registered, then cancels the
 * fragment's dialog if cancelOnClick is on.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Button;

public class ExitClickListener implements View.OnClickListener {
    private final BottomDialogFragment fragment;
    private final Button button;

    public ExitClickListener(BottomDialogFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if(BottomDialogFragment.popupListener != null) {
            BottomDialogFragment.popupListener.onButtonClick(button, null);
        }
        // When the flag is off, the dialog stays open and only the listener hears about the click.
        if(fragment.cancelOnClick)
            fragment.dialog.cancel();
    }
}
