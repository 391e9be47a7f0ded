/*
 * Passes a close-button click to the static popup listener when one exists, then cancels the
 * fragment's dialog if the fragment asks for that.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Button;

public class CloseClickListener implements View.OnClickListener {
    private final BottomDialogFragment fragment;
    private final Button button;

    public CloseClickListener(BottomDialogFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        if(BottomDialogFragment.popupListener != null) {
            // The second argument is null here, whereas the dismiss runnable passes "exit".
            BottomDialogFragment.popupListener.onButtonClick(button, null);
        }
        if(fragment.cancelOnClick)
            fragment.dialog.cancel();
    }
}
