/*
 * Reports a back-button click to the static popup listener when one is registered, then cancels
 * the owning fragment's dialog if its cancel-on-click flag is set.
 */
package com.evberen.ott.bottomdialog;

import android.view.View;
import android.widget.Button;

public class BackClickListener implements View.OnClickListener {
    private final BottomDialogFragment fragment;
    private final Button button;

    public BackClickListener(BottomDialogFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        // The listener is a static field shared by the whole class, so it is null-checked on every
        // click.
        if(BottomDialogFragment.popupListener != null) {
            BottomDialogFragment.popupListener.onButtonClick(button, null);
        }
        if(fragment.cancelOnClick)
            fragment.dialog.cancel();
    }
}
